package sparrow.peter.applockapplicationlocker.database;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.e.a.l;
import com.raizlabs.android.dbflow.e.a.m;
import com.raizlabs.android.dbflow.e.a.n;
import com.raizlabs.android.dbflow.f.a.g;
import com.raizlabs.android.dbflow.f.a.h;
import com.raizlabs.android.dbflow.f.a.i;
import com.raizlabs.android.dbflow.f.f;

import sparrow.peter.applockapplicationlocker.database.Tables.LockStateRecord;

/**
 * Adapter for LockStateRecord. packageName maps to the PackageName column of LockState, which is
 * also the primary key, so each package has at most one row.
 */
public final class LockStateTable extends f {
    /**
     * Primary Key: PackageName
     */
    public static final com.raizlabs.android.dbflow.e.a.a.b_2<String> packageNameProperty = new com.raizlabs.android.dbflow.e.a.a.b_2<>(LockStateRecord.class, "PackageName");

    @Override
    public Object a() {
        return newRecord();
    }

    @Override
    public void a(g statement, Object model) {
        bindToStatement(statement, (Tables.LockStateRecord) model);
    }

    @Override
    public void a(g statement, Object model, int start) {
        bindAtOffset(statement, (Tables.LockStateRecord) model, start);
    }

    @Override
    public void a(i cursor, Object model) {
        loadFromCursor(cursor, (Tables.LockStateRecord) model);
    }

    @Override
    public void b(g statement, Object model) {
        bindToDeleteStatement(statement, (Tables.LockStateRecord) model);
    }

    @Override
    public l c(Object model) {
        return getPrimaryKeyCondition((Tables.LockStateRecord) model);
    }

    @Override
    public boolean c(Object model, h wrapper) {
        return exists((Tables.LockStateRecord) model, wrapper);
    }

    public static final com.raizlabs.android.dbflow.e.a.a.a_2[] allColumnProperties = new com.raizlabs.android.dbflow.e.a.a.a_2[]{packageNameProperty};

    public LockStateTable(DatabaseDefinition databaseConfig) {
        super(databaseConfig);
    }

    @Override
    public final Class<LockStateRecord> n() {
        return LockStateRecord.class;
    }

    public final LockStateRecord newRecord() {
        return new LockStateRecord();
    }

    public final void bindAtOffset(g statement, LockStateRecord model, int start) {
        // Positions are 1-based, and start offsets the single column when earlier values occupy
        // the statement. For example, start 1 binds at position 2.
        statement.b(1 + start,model.packageName);
    }

    public final void bindToStatement(g statement, LockStateRecord model) {
        // Both placeholders of k() receive packageName: the SET value first, then the WHERE key.
        statement.b(1,model.packageName);
        statement.b(2,model.packageName);
    }

    public final void bindToDeleteStatement(g statement, LockStateRecord model) {
        // Binds the key for the single placeholder in l().
        statement.b(1,model.packageName);
    }

    public final void loadFromCursor(i cursor, LockStateRecord model) {
        // The column name must stay in step with h() and packageNameProperty.
        model.packageName = cursor.a("PackageName");
    }

    public final boolean exists(LockStateRecord model, h wrapper) {
        return n.b().a(LockStateRecord.class).a(new m[]{getPrimaryKeyCondition(model)}).c(wrapper);
    }

    /**
     * Equality on PackageName, which is the same condition isPackageLocked builds.
     */
    public final l getPrimaryKeyCondition(LockStateRecord model) {
        l group = l.h();
        group.a(packageNameProperty.a(model.packageName));
        return group;
    }

    @Override
    public final String b() {
        return "`LockState`";
    }

    @Override
    public final String h() {
        // IF NOT EXISTS keeps creation repeatable. The primary key prevents adding the same
        // package twice.
        return "CREATE TABLE IF NOT EXISTS `LockState`(`PackageName` TEXT, PRIMARY KEY(`PackageName`))";
    }

    @Override
    public final String j() {
        // One placeholder, for packageName.
        return "INSERT INTO `LockState`(`PackageName`) VALUES (?)";
    }

    @Override
    public final String k() {
        return "UPDATE `LockState` SET `PackageName`=? WHERE `PackageName`=?";
    }

    @Override
    public final String l() {
        return "DELETE FROM `LockState` WHERE `PackageName`=?";
    }
}
