// Stand-in for DBFlow's ModelAdapter: a subclass maps one model class to its table and binds its
// statements; this base runs them.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public abstract class ModelAdapter {
    private final DatabaseDefinition database;

    public ModelAdapter(DatabaseDefinition database) {
        this.database = database;
    }

    /** A new empty model. */
    public abstract Object newInstance();

    /** Binds the statement of getUpdateStatementQuery(). */
    public abstract void bindToUpdateStatement(DatabaseStatement statement, Object model);

    /** Binds the model's values from position start + 1 on (the INSERT uses start 0). */
    public abstract void bindToInsertStatement(DatabaseStatement statement, Object model, int start);

    /** Loads the model's fields from the cursor's current row. */
    public abstract void loadFromCursor(FlowCursor cursor, Object model);

    /** Binds the statement of getDeleteStatementQuery(). */
    public abstract void bindToDeleteStatement(DatabaseStatement statement, Object model);

    /** The condition on the model's primary key. */
    public abstract OperatorGroup getPrimaryConditionClause(Object model);

    public abstract boolean exists(Object model, DatabaseWrapper database);

    public abstract Class<?> getModelClass();

    /** The quoted table name. */
    public abstract String getTableName();

    /** CREATE TABLE. */
    public abstract String getCreationQuery();

    /** INSERT. */
    public abstract String getInsertStatementQuery();

    /** UPDATE by primary key. */
    public abstract String getUpdateStatementQuery();

    /** DELETE by primary key. */
    public abstract String getDeleteStatementQuery();

    boolean save(Object model) {
        DatabaseWrapper wrapper = database.getWritableDatabase();
        if (exists(model, wrapper)) {
            try (DatabaseStatement statement = wrapper.compileStatement(getUpdateStatementQuery())) {
                bindToUpdateStatement(statement, model);
                return statement.executeUpdateDelete() > 0;
            }
        }
        try (DatabaseStatement statement = wrapper.compileStatement(getInsertStatementQuery())) {
            bindToInsertStatement(statement, model, 0);
            // The new row id is dropped here; DBFlow writes it back to the model's autoincrement
            // key.
            return statement.executeInsert() != -1;
        }
    }

    boolean exists(Object model) {
        return exists(model, database.getWritableDatabase());
    }

    boolean delete(Object model) {
        try (DatabaseStatement statement = database.getWritableDatabase().compileStatement(getDeleteStatementQuery())) {
            bindToDeleteStatement(statement, model);
            return statement.executeUpdateDelete() > 0;
        }
    }
}
