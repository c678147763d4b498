/*
 * Maps PinRecord objects to the KeyPin table, a single TEXT column named Pin that is also the
 * primary key. The untyped adapter overrides cast to PinRecord and call typed helpers. These bind
 * value into the SQL from the query methods, read it back from cursors and build the key
 * condition. A stored PIN is therefore found only by its exact string. PatternStore.savePin
 * deletes each loaded row through this key before inserting the new one.
 */
package sparrow.peter.applockapplicationlocker.database;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import sparrow.peter.applockapplicationlocker.database.Tables.PinRecord;

public final class PinTable extends ModelAdapter {
    /**
     * Primary Key: Pin
     */
    public static final Property<String> pinProperty = new Property<>(PinRecord.class, "Pin");

    @Override
    public Object newInstance() {
        return newRecord();
    }

    @Override
    public void bindToUpdateStatement(DatabaseStatement statement, Object model) {
        bindToStatement(statement, (Tables.PinRecord) model);
    }

    @Override
    public void bindToInsertStatement(DatabaseStatement statement, Object model, int start) {
        // value fills placeholder 1 + start, so with start 0 it fills the single placeholder of
        // getInsertStatementQuery().
        bindAtOffset(statement, (Tables.PinRecord) model, start);
    }

    @Override
    public void loadFromCursor(FlowCursor cursor, Object model) {
        loadFromCursor(cursor, (Tables.PinRecord) model);
    }

    @Override
    public void bindToDeleteStatement(DatabaseStatement statement, Object model) {
        bindToDeleteStatement(statement, (Tables.PinRecord) model);
    }

    @Override
    public OperatorGroup getPrimaryConditionClause(Object model) {
        return getPrimaryKeyCondition((Tables.PinRecord) model);
    }

    @Override
    public boolean exists(Object model, DatabaseWrapper wrapper) {
        return exists((Tables.PinRecord) model, wrapper);
    }

    /**
     * Contains only pinProperty, the table's one column.
     */
    public static final IProperty[] allColumnProperties = new IProperty[]{pinProperty};

    public PinTable(DatabaseDefinition databaseConfig) {
        super(databaseConfig);
    }

    @Override
    public final Class<PinRecord> getModelClass() {
        return PinRecord.class;
    }

    public final PinRecord newRecord() {
        return new PinRecord();
    }

    public final void bindAtOffset(DatabaseStatement statement, PinRecord model, int start) {
        statement.bindStringOrNull(1 + start,model.value);
    }

    public final void bindToStatement(DatabaseStatement statement, PinRecord model) {
        // Binds value twice to match the two placeholders in getUpdateStatementQuery(): the new Pin
        // first, then the Pin in the WHERE clause.
        statement.bindStringOrNull(1,model.value);
        statement.bindStringOrNull(2,model.value);
    }

    public final void bindToDeleteStatement(DatabaseStatement statement, PinRecord model) {
        // Matches the single placeholder in getDeleteStatementQuery().
        statement.bindStringOrNull(1,model.value);
    }

    public final void loadFromCursor(FlowCursor cursor, PinRecord model) {
        // Reads back the column named in getCreationQuery(). Renaming either side breaks loading.
        model.value = cursor.getStringOrDefault("Pin");
    }

    public final boolean exists(PinRecord model, DatabaseWrapper wrapper) {
        // Selects a count of rows whose Pin equals value on the given wrapper; the result is true
        // when that count is above zero.
        return SQLite.selectCountOf().from(PinRecord.class).where(getPrimaryKeyCondition(model)).hasData(wrapper);
    }

    public final OperatorGroup getPrimaryKeyCondition(PinRecord model) {
        OperatorGroup group = OperatorGroup.clause();
        // One AND term only, Pin = value. Because Pin is the primary key, the condition matches at
        // most one row.
        group.and(pinProperty.eq(model.value));
        return group;
    }

    @Override
    public final String getTableName() {
        return "`KeyPin`";
    }

    @Override
    public final String getCreationQuery() {
        // Runs without error if KeyPin already exists. The primary key refuses a second row with
        // the same PIN string.
        return "CREATE TABLE IF NOT EXISTS `KeyPin`(`Pin` TEXT, PRIMARY KEY(`Pin`))";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `KeyPin`(`Pin`) VALUES (?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `KeyPin` SET `Pin`=? WHERE `Pin`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `KeyPin` WHERE `Pin`=?";
    }
}
