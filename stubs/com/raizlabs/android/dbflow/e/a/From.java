// Stand-in for DBFlow's From and Where: runs the select on a model's table, values bound as parameters.
package com.raizlabs.android.dbflow.e.a;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.f.a.h;
import com.raizlabs.android.dbflow.f.a.i;
import com.raizlabs.android.dbflow.f.f;

import java.util.ArrayList;
import java.util.List;

public final class From<T> {
    private final boolean count;
    private final Class<T> modelClass;
    private final l where = l.h();

    From(boolean count, Class<T> modelClass) {
        this.count = count;
        this.modelClass = modelClass;
    }

    /** WHERE all the conditions hold. */
    public From<T> a(m[] conditions) {
        for (m condition : conditions)
            where.a(condition);
        return this;
    }

    /** All matching models. */
    public List<T> b() {
        return query("");
    }

    /** The first matching model, or null. */
    public T c() {
        List<T> models = query(" LIMIT 1");
        return models.isEmpty() ? null : models.get(0);
    }

    /** Whether a row matches; for a count, whether the count is above 0. */
    public boolean c(h database) {
        try (i cursor = run(database, "")) {
            return cursor.moveToFirst() && (!count || cursor.getLong(0) > 0);
        }
    }

    private List<T> query(String limit) {
        f adapter = FlowManager.getModelAdapter(modelClass);
        List<T> models = new ArrayList<>();
        try (i cursor = run(FlowManager.getDatabase().l(), limit)) {
            while (cursor.moveToNext()) {
                T model = modelClass.cast(adapter.a());
                adapter.a(cursor, model);
                models.add(model);
            }
        }
        return models;
    }

    private i run(h database, String limit) {
        List<String> args = new ArrayList<>();
        String condition = where.sql(args);
        String sql = "SELECT " + (count ? "COUNT(*)" : "*")
                + " FROM " + FlowManager.getModelAdapter(modelClass).b()
                + (condition.isEmpty() ? "" : " WHERE " + condition) + limit;
        return database.rawQuery(sql, args.toArray(new String[0]));
    }
}
