/*
 * Maps LockStateRecord objects to the LockState table, whose single TEXT column, PackageName, is
 * also the primary key. The untyped overrides cast the model and forward to typed helpers. These
 * bind statement parameters, read cursors and build the key condition, while the query methods
 * supply the SQL text that the bindings fill. Every binding and lookup here is keyed on the
 * package name, so two records with the same name address the same row.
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

import sparrow.peter.applockapplicationlocker.database.Tables.LockStateRecord;

public final class LockStateTable extends ModelAdapter {
    /**
     * Primary Key: PackageName
     */
    public static final Property<String> packageNameProperty = new Property<>(LockStateRecord.class, "PackageName");

    @Override
    public Object newInstance() {
        return newRecord();
    }

    @Override
    public void bindToUpdateStatement(DatabaseStatement statement, Object model) {
        bindToStatement(statement, (Tables.LockStateRecord) model);
    }

    @Override
    public void bindToInsertStatement(DatabaseStatement statement, Object model, int start) {
        // The caller supplies start, and the name fills placeholder 1 + start. With start 0 it
        // fills the only placeholder of getInsertStatementQuery().
        bindAtOffset(statement, (Tables.LockStateRecord) model, start);
    }

    @Override
    public void loadFromCursor(FlowCursor cursor, Object model) {
        loadFromCursor(cursor, (Tables.LockStateRecord) model);
    }

    @Override
    public void bindToDeleteStatement(DatabaseStatement statement, Object model) {
        bindToDeleteStatement(statement, (Tables.LockStateRecord) model);
    }

    @Override
    public OperatorGroup getPrimaryConditionClause(Object model) {
        return getPrimaryKeyCondition((Tables.LockStateRecord) model);
    }

    @Override
    public boolean exists(Object model, DatabaseWrapper wrapper) {
        return exists((Tables.LockStateRecord) model, wrapper);
    }

    /**
     * Lists every column of the table; with one column it holds only packageNameProperty.
     */
    public static final IProperty[] allColumnProperties = new IProperty[]{packageNameProperty};

    public LockStateTable(DatabaseDefinition databaseConfig) {
        super(databaseConfig);
    }

    @Override
    public final Class<LockStateRecord> getModelClass() {
        return LockStateRecord.class;
    }

    public final LockStateRecord newRecord() {
        return new LockStateRecord();
    }

    public final void bindAtOffset(DatabaseStatement statement, LockStateRecord model, int start) {
        statement.bindStringOrNull(1 + start,model.packageName);
    }

    public final void bindToStatement(DatabaseStatement statement, LockStateRecord model) {
        // Both placeholders of getUpdateStatementQuery() receive packageName: the SET value first,
        // then the WHERE key.
        statement.bindStringOrNull(1,model.packageName);
        statement.bindStringOrNull(2,model.packageName);
    }

    public final void bindToDeleteStatement(DatabaseStatement statement, LockStateRecord model) {
        // Binds the key for the single placeholder in getDeleteStatementQuery().
        statement.bindStringOrNull(1,model.packageName);
    }

    public final void loadFromCursor(FlowCursor cursor, LockStateRecord model) {
        // The column name must stay in step with getCreationQuery() and packageNameProperty.
        model.packageName = cursor.getStringOrDefault("PackageName");
    }

    public final boolean exists(LockStateRecord model, DatabaseWrapper wrapper) {
        // Runs a SELECT COUNT with the primary key condition against the given wrapper. The result
        // is true when at least one row has this package name.
        return SQLite.selectCountOf().from(LockStateRecord.class).where(getPrimaryKeyCondition(model)).hasData(wrapper);
    }

    public final OperatorGroup getPrimaryKeyCondition(LockStateRecord model) {
        // Builds a clause with one AND term, PackageName = model.packageName. For a record named
        // "com.example.app", it matches only that package's row.
        OperatorGroup group = OperatorGroup.clause();
        group.and(packageNameProperty.eq(model.packageName));
        return group;
    }

    @Override
    public final String getTableName() {
        return "`LockState`";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS lets this statement run again without error when the table already exists.
        // The primary key rejects a second row with the same package name.
        return "CREATE TABLE IF NOT EXISTS `LockState`(`PackageName` TEXT, PRIMARY KEY(`PackageName`))";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `LockState`(`PackageName`) VALUES (?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `LockState` SET `PackageName`=? WHERE `PackageName`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `LockState` WHERE `PackageName`=?";
    }
}
