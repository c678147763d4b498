// Stand-in for DBFlow's From and Where: runs the select on a model's table, values bound as parameters.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public final class From<T> {
    private final boolean count;
    private final Class<T> modelClass;
    private final OperatorGroup where = OperatorGroup.clause();

    From(boolean count, Class<T> modelClass) {
        this.count = count;
        this.modelClass = modelClass;
    }

    /** WHERE all the conditions hold. */
    public From<T> where(SQLOperator... conditions) {
        for (SQLOperator condition : conditions)
            where.and(condition);
        return this;
    }

    /** All matching models. */
    public List<T> queryList() {
        return query("");
    }

    /** The first matching model, or null. */
    public T querySingle() {
        List<T> models = query(" LIMIT 1");
        return models.isEmpty() ? null : models.get(0);
    }

    /** Whether a row matches; for a count, whether the count is above 0. */
    public boolean hasData(DatabaseWrapper database) {
        try (FlowCursor cursor = run(database, "")) {
            return cursor.moveToFirst() && (!count || cursor.getLong(0) > 0);
        }
    }

    private List<T> query(String limit) {
        ModelAdapter adapter = FlowManager.getModelAdapter(modelClass);
        List<T> models = new ArrayList<>();
        try (FlowCursor cursor = run(FlowManager.getDatabase().getWritableDatabase(), limit)) {
            while (cursor.moveToNext()) {
                T model = modelClass.cast(adapter.newInstance());
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        }
        return models;
    }

    private FlowCursor run(DatabaseWrapper database, String limit) {
        List<String> args = new ArrayList<>();
        String condition = where.sql(args);
        String sql = "SELECT " + (count ? "COUNT(*)" : "*")
                + " FROM " + FlowManager.getModelAdapter(modelClass).getTableName()
                + (condition.isEmpty() ? "" : " WHERE " + condition) + limit;
        return database.rawQuery(sql, args.toArray(new String[0]));
    }
}
