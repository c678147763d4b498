// Stand-in for DBFlow's OperatorGroup: conditions joined with AND.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

public final class OperatorGroup implements SQLOperator {
    private final List<SQLOperator> conditions = new ArrayList<>();

    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    public OperatorGroup and(SQLOperator condition) {
        conditions.add(condition);
        return this;
    }

    @Override
    public String sql(List<String> args) {
        StringJoiner sql = new StringJoiner(" AND ");
        for (SQLOperator condition : conditions)
            sql.add(condition.sql(args));
        return sql.toString();
    }
}
