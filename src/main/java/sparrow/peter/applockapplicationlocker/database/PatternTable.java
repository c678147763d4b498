package sparrow.peter.applockapplicationlocker.database;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.e.a.l;
import com.raizlabs.android.dbflow.e.a.m;
import com.raizlabs.android.dbflow.e.a.n;
import com.raizlabs.android.dbflow.f.a.g;
import com.raizlabs.android.dbflow.f.a.h;
import com.raizlabs.android.dbflow.f.a.i;
import com.raizlabs.android.dbflow.f.f;

import sparrow.peter.applockapplicationlocker.database.Tables.PatternRecord;

/**
 * Adapter for PatternRecord. Its single value field maps to the Pattern column of KeyPattern,
 * which is also the primary key.
 */
public final class PatternTable extends f {
    /**
     * Primary Key: Pattern
     */
    public static final com.raizlabs.android.dbflow.e.a.a.b_2<String> patternProperty = new com.raizlabs.android.dbflow.e.a.a.b_2<>(PatternRecord.class, "Pattern");

    @Override
    public Object a() {
        return newRecord();
    }

    @Override
    public void a(g statement, Object model) {
        bindToStatement(statement, (Tables.PatternRecord) model);
    }

    @Override
    public void a(g statement, Object model, int start) {
        bindAtOffset(statement, (Tables.PatternRecord) model, start);
    }

    @Override
    public void a(i cursor, Object model) {
        loadFromCursor(cursor, (Tables.PatternRecord) model);
    }

    @Override
    public void b(g statement, Object model) {
        bindToDeleteStatement(statement, (Tables.PatternRecord) model);
    }

    @Override
    public l c(Object model) {
        return getPrimaryKeyCondition((Tables.PatternRecord) model);
    }

    @Override
    public boolean c(Object model, h wrapper) {
        return exists((Tables.PatternRecord) model, wrapper);
    }

    public static final com.raizlabs.android.dbflow.e.a.a.a_2[] allColumnProperties = new com.raizlabs.android.dbflow.e.a.a.a_2[]{patternProperty};

    public PatternTable(DatabaseDefinition databaseConfig) {
        super(databaseConfig);
    }

    @Override
    public final Class<Tables.PatternRecord> n() {
        return PatternRecord.class;
    }

    public final Tables.PatternRecord newRecord() {
        return new Tables.PatternRecord();
    }

    public final void bindAtOffset(g statement, Tables.PatternRecord model, int start) {
        // Statement positions are 1-based, and start shifts this column when other values come
        // first. For example, start 2 binds value at position 3.
        statement.b(1 + start,model.value);
    }

    public final void bindToStatement(g statement, Tables.PatternRecord model) {
        // Fills both placeholders of k() with the same value: the SET value first, then the WHERE
        // key.
        statement.b(1,model.value);
        statement.b(2,model.value);
    }

    public final void bindToDeleteStatement(g statement, Tables.PatternRecord model) {
        // One placeholder, the key in the WHERE of l().
        statement.b(1,model.value);
    }

    public final void loadFromCursor(i cursor, Tables.PatternRecord model) {
        // The column name must match the one created in h().
        model.value = cursor.a("Pattern");
    }

    public final boolean exists(Tables.PatternRecord model, h wrapper) {
        return n.b().a(PatternRecord.class).a(new m[]{getPrimaryKeyCondition(model)}).c(wrapper);
    }

    public final l getPrimaryKeyCondition(Tables.PatternRecord model) {
        // Condition on the primary key column, used by exists() and to address a single row.
        l group = l.h();
        group.a(patternProperty.a(model.value));
        return group;
    }

    @Override
    public final String b() {
        return "`KeyPattern`";
    }

    @Override
    public final String h() {
        // IF NOT EXISTS keeps creation repeatable. The primary key rejects inserting an identical
        // pattern twice.
        return "CREATE TABLE IF NOT EXISTS `KeyPattern`(`Pattern` TEXT, PRIMARY KEY(`Pattern`))";
    }

    @Override
    public final String j() {
        // One placeholder, for value.
        return "INSERT INTO `KeyPattern`(`Pattern`) VALUES (?)";
    }

    @Override
    public final String k() {
        return "UPDATE `KeyPattern` SET `Pattern`=? WHERE `Pattern`=?";
    }

    @Override
    public final String l() {
        return "DELETE FROM `KeyPattern` WHERE `Pattern`=?";
    }
}
