// Stand-in for DBFlow's SQLOperator: one condition of a WHERE clause.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {
    /** Returns the condition's SQL with ? placeholders and appends the values to bind to args. */
    String sql(List<String> args);
}
