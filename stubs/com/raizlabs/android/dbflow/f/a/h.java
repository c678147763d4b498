// Stand-in for DBFlow's DatabaseWrapper: the open SQLite database.
package com.raizlabs.android.dbflow.f.a;

import android.database.sqlite.SQLiteDatabase;

public final class h {
    private final SQLiteDatabase database;

    public h(SQLiteDatabase database) {
        this.database = database;
    }

    /** Executes SQL that returns nothing. */
    public void a(String sql) {
        database.execSQL(sql);
    }

    public g compileStatement(String sql) {
        return new g(database.compileStatement(sql));
    }

    public i rawQuery(String sql, String[] args) {
        return new i(database.rawQuery(sql, args));
    }
}
