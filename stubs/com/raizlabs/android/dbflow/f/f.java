// Stand-in for DBFlow's ModelAdapter: a subclass maps one model class to its table and binds its
// statements; this base runs them.
package com.raizlabs.android.dbflow.f;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.e.a.l;
import com.raizlabs.android.dbflow.f.a.g;
import com.raizlabs.android.dbflow.f.a.h;
import com.raizlabs.android.dbflow.f.a.i;

public abstract class f {
    private final DatabaseDefinition database;

    public f(DatabaseDefinition database) {
        this.database = database;
    }

    /** A new empty model. */
    public abstract Object a();

    /** Binds the UPDATE statement of k(). */
    public abstract void a(g statement, Object model);

    /** Binds the model's values from position start + 1 on (the INSERT of j() uses start 0). */
    public abstract void a(g statement, Object model, int start);

    /** Loads the model's fields from the cursor's current row. */
    public abstract void a(i cursor, Object model);

    /** Binds the DELETE statement of l(). */
    public abstract void b(g statement, Object model);

    /** The condition on the model's primary key. */
    public abstract l c(Object model);

    public abstract boolean c(Object model, h database);

    public abstract Class<?> n();

    /** The quoted table name. */
    public abstract String b();

    /** CREATE TABLE. */
    public abstract String h();

    /** INSERT. */
    public abstract String j();

    /** UPDATE by primary key. */
    public abstract String k();

    /** DELETE by primary key. */
    public abstract String l();

    boolean save(Object model) {
        h wrapper = database.l();
        if (c(model, wrapper)) {
            try (g statement = wrapper.compileStatement(k())) {
                a(statement, model);
                return statement.executeUpdateDelete() > 0;
            }
        }
        try (g statement = wrapper.compileStatement(j())) {
            a(statement, model, 0);
            return statement.executeInsert() != -1;
        }
    }

    boolean exists(Object model) {
        return c(model, database.l());
    }

    boolean delete(Object model) {
        try (g statement = database.l().compileStatement(l())) {
            b(statement, model);
            return statement.executeUpdateDelete() > 0;
        }
    }
}
