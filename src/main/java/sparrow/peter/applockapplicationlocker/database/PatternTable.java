/*
 * Maps PatternRecord objects to the KeyPattern table, whose only TEXT column, Pattern, is also its
 * primary key. The untyped overrides cast the model to PatternRecord and forward to typed helpers.
 * These bind the record's value into the SQL returned by the query methods, read it back from
 * cursors and build the key condition for lookups. Because the value is its own key, a row can
 * only be found, updated or deleted by the exact string it holds. PatternStore relies on this when
 * it deletes each old pattern row before saving a new one.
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

import sparrow.peter.applockapplicationlocker.database.Tables.PatternRecord;

public final class PatternTable extends ModelAdapter {
    /**
     * Primary Key: Pattern
     */
    public static final Property<String> patternProperty = new Property<>(PatternRecord.class, "Pattern");

    @Override
    public Object newInstance() {
        return newRecord();
    }

    @Override
    public void bindToUpdateStatement(DatabaseStatement statement, Object model) {
        bindToStatement(statement, (Tables.PatternRecord) model);
    }

    @Override
    public void bindToInsertStatement(DatabaseStatement statement, Object model, int start) {
        // The caller chooses start, and value goes into placeholder 1 + start. With start 0 it
        // fills the only placeholder of getInsertStatementQuery().
        bindAtOffset(statement, (Tables.PatternRecord) model, start);
    }

    @Override
    public void loadFromCursor(FlowCursor cursor, Object model) {
        loadFromCursor(cursor, (Tables.PatternRecord) model);
    }

    @Override
    public void bindToDeleteStatement(DatabaseStatement statement, Object model) {
        bindToDeleteStatement(statement, (Tables.PatternRecord) model);
    }

    @Override
    public OperatorGroup getPrimaryConditionClause(Object model) {
        return getPrimaryKeyCondition((Tables.PatternRecord) model);
    }

    @Override
    public boolean exists(Object model, DatabaseWrapper wrapper) {
        return exists((Tables.PatternRecord) model, wrapper);
    }

    /**
     * Holds the table's single column property.
     */
    public static final IProperty[] allColumnProperties = new IProperty[]{patternProperty};

    public PatternTable(DatabaseDefinition databaseConfig) {
        super(databaseConfig);
    }

    @Override
    public final Class<Tables.PatternRecord> getModelClass() {
        return PatternRecord.class;
    }

    public final Tables.PatternRecord newRecord() {
        return new Tables.PatternRecord();
    }

    public final void bindAtOffset(DatabaseStatement statement, Tables.PatternRecord model, int start) {
        statement.bindStringOrNull(1 + start,model.value);
    }

    public final void bindToStatement(DatabaseStatement statement, Tables.PatternRecord model) {
        // Fills both placeholders of getUpdateStatementQuery() with the same value: the SET value
        // first, then the WHERE key.
        statement.bindStringOrNull(1,model.value);
        statement.bindStringOrNull(2,model.value);
    }

    public final void bindToDeleteStatement(DatabaseStatement statement, Tables.PatternRecord model) {
        // One placeholder, the key in the WHERE of getDeleteStatementQuery().
        statement.bindStringOrNull(1,model.value);
    }

    public final void loadFromCursor(FlowCursor cursor, Tables.PatternRecord model) {
        // The column name must match the one created in getCreationQuery().
        model.value = cursor.getStringOrDefault("Pattern");
    }

    public final boolean exists(Tables.PatternRecord model, DatabaseWrapper wrapper) {
        // Counts rows whose Pattern equals value on the given wrapper; any count above zero gives
        // true.
        return SQLite.selectCountOf().from(PatternRecord.class).where(getPrimaryKeyCondition(model)).hasData(wrapper);
    }

    public final OperatorGroup getPrimaryKeyCondition(Tables.PatternRecord model) {
        OperatorGroup group = OperatorGroup.clause();
        // The whole condition is one equality on the stored string. For example, a record whose
        // value is "abc" yields Pattern = 'abc'.
        group.and(patternProperty.eq(model.value));
        return group;
    }

    @Override
    public final String getTableName() {
        // Backticks quote the name so the generated SQL uses it exactly as written.
        return "`KeyPattern`";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS lets this run again on an existing table without error. The primary key
        // rejects storing the same string twice.
        return "CREATE TABLE IF NOT EXISTS `KeyPattern`(`Pattern` TEXT, PRIMARY KEY(`Pattern`))";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `KeyPattern`(`Pattern`) VALUES (?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `KeyPattern` SET `Pattern`=? WHERE `Pattern`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `KeyPattern` WHERE `Pattern`=?";
    }
}
