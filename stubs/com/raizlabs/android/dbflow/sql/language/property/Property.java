// Stand-in for DBFlow's Property: one column of a model's table.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.SQLOperator;

public class Property<T> implements IProperty {
    private final String column;

    public Property(Class<?> table, String column) {
        // The table is ignored here; DBFlow's Property keeps it with the column name.
        this.column = column;
    }

    /** column = value, with the value bound as a parameter. */
    public SQLOperator eq(T value) {
        return args -> {
            args.add(value.toString());
            return "`" + column + "`=?";
        };
    }
}
