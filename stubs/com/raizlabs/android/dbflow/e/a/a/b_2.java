// Stand-in for DBFlow's Property: one column of a model's table.
package com.raizlabs.android.dbflow.e.a.a;

import com.raizlabs.android.dbflow.e.a.m;

public class b_2<T> implements a_2 {
    private final String column;

    public b_2(Class<?> table, String column) {
        this.column = column;
    }

    /** column = value, with the value bound as a parameter. */
    public m a(T value) {
        return args -> {
            args.add(value.toString());
            return "`" + column + "`=?";
        };
    }
}
