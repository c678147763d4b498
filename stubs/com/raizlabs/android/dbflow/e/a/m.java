// Stand-in for DBFlow's SQLOperator: one condition of a WHERE clause.
package com.raizlabs.android.dbflow.e.a;

import java.util.List;

public interface m {
    /** Returns the condition's SQL with ? placeholders and appends the values to bind to args. */
    String sql(List<String> args);
}
