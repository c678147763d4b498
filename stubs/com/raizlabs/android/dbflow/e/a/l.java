// Stand-in for DBFlow's OperatorGroup: conditions joined with AND.
package com.raizlabs.android.dbflow.e.a;

import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

public final class l implements m {
    private final List<m> conditions = new ArrayList<>();

    public static l h() {
        return new l();
    }

    public l a(m condition) {
        conditions.add(condition);
        return this;
    }

    @Override
    public String sql(List<String> args) {
        StringJoiner sql = new StringJoiner(" AND ");
        for (m condition : conditions)
            sql.add(condition.sql(args));
        return sql.toString();
    }
}
