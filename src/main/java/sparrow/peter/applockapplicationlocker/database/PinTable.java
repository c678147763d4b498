package sparrow.peter.applockapplicationlocker.database;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.e.a.l;
import com.raizlabs.android.dbflow.e.a.m;
import com.raizlabs.android.dbflow.e.a.n;
import com.raizlabs.android.dbflow.f.a.g;
import com.raizlabs.android.dbflow.f.a.h;
import com.raizlabs.android.dbflow.f.a.i;
import com.raizlabs.android.dbflow.f.f;

import sparrow.peter.applockapplicationlocker.database.Tables.PinRecord;

/**
 * Adapter for PinRecord. Its single value field maps to the Pin column of KeyPin, which is also
 * the primary key.
 */
public final class PinTable extends f {
    /**
     * Primary Key: Pin
     */
    public static final com.raizlabs.android.dbflow.e.a.a.b_2<String> pinProperty = new com.raizlabs.android.dbflow.e.a.a.b_2<>(PinRecord.class, "Pin");

    @Override
    public Object a() {
        return newRecord();
    }

    @Override
    public void a(g statement, Object model) {
        bindToStatement(statement, (Tables.PinRecord) model);
    }

    @Override
    public void a(g statement, Object model, int start) {
        bindAtOffset(statement, (Tables.PinRecord) model, start);
    }

    @Override
    public void a(i cursor, Object model) {
        loadFromCursor(cursor, (Tables.PinRecord) model);
    }

    @Override
    public void b(g statement, Object model) {
        bindToDeleteStatement(statement, (Tables.PinRecord) model);
    }

    @Override
    public l c(Object model) {
        return getPrimaryKeyCondition((Tables.PinRecord) model);
    }

    @Override
    public boolean c(Object model, h wrapper) {
        return exists((Tables.PinRecord) model, wrapper);
    }

    public static final com.raizlabs.android.dbflow.e.a.a.a_2[] allColumnProperties = new com.raizlabs.android.dbflow.e.a.a.a_2[]{pinProperty};

    public PinTable(DatabaseDefinition databaseConfig) {
        super(databaseConfig);
    }

    @Override
    public final Class<PinRecord> n() {
        return PinRecord.class;
    }

    public final PinRecord newRecord() {
        return new PinRecord();
    }

    public final void bindAtOffset(g statement, PinRecord model, int start) {
        // Positions are 1-based. With start 0 value goes to position 1; with start 2 it goes to
        // position 3.
        statement.b(1 + start,model.value);
    }

    public final void bindToStatement(g statement, PinRecord model) {
        // Binds value twice to match the two placeholders in k(): the new Pin first, then the Pin
        // in the WHERE clause.
        statement.b(1,model.value);
        statement.b(2,model.value);
    }

    public final void bindToDeleteStatement(g statement, PinRecord model) {
        // Matches the single placeholder in l().
        statement.b(1,model.value);
    }

    public final void loadFromCursor(i cursor, PinRecord model) {
        // Reads back the column named in h(). Renaming either side breaks loading.
        model.value = cursor.a("Pin");
    }

    public final boolean exists(PinRecord model, h wrapper) {
        return n.b().a(PinRecord.class).a(new m[]{getPrimaryKeyCondition(model)}).c(wrapper);
    }

    public final l getPrimaryKeyCondition(PinRecord model) {
        // Equality on the primary key column, used by exists() to find this row.
        l group = l.h();
        group.a(pinProperty.a(model.value));
        return group;
    }

    @Override
    public final String b() {
        return "`KeyPin`";
    }

    @Override
    public final String h() {
        // Repeatable creation. The primary key on Pin allows each value only once.
        return "CREATE TABLE IF NOT EXISTS `KeyPin`(`Pin` TEXT, PRIMARY KEY(`Pin`))";
    }

    @Override
    public final String j() {
        // One placeholder, for value.
        return "INSERT INTO `KeyPin`(`Pin`) VALUES (?)";
    }

    @Override
    public final String k() {
        return "UPDATE `KeyPin` SET `Pin`=? WHERE `Pin`=?";
    }

    @Override
    public final String l() {
        return "DELETE FROM `KeyPin` WHERE `Pin`=?";
    }
}
