// Stand-in for DBFlow's SQLite: select() selects rows, selectCountOf() counts them.
package com.raizlabs.android.dbflow.sql.language;

public final class SQLite {
    private final boolean count;

    private SQLite(boolean count) {
        this.count = count;
    }

    public static SQLite select() {
        return new SQLite(false);
    }

    public static SQLite selectCountOf() {
        return new SQLite(true);
    }

    /** FROM the table of the model class. */
    public <T> From<T> from(Class<T> modelClass) {
        return new From<>(count, modelClass);
    }
}
