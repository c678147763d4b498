// Stand-in for DBFlow's DatabaseDefinition: opens the SQLite database, creates the registered
// adapters' tables, runs the migrations of each newer version and runs transactions.
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.e.b.a_2;
import com.raizlabs.android.dbflow.f.a.a.c;
import com.raizlabs.android.dbflow.f.a.h;
import com.raizlabs.android.dbflow.f.f;

import java.util.HashMap;
import java.util.Map;

public abstract class DatabaseDefinition extends SQLiteOpenHelper {
    final Map<Class<?>, f> adapters = new HashMap<>();
    private final Map<Integer, a_2> migrations = new HashMap<>();
    private com.raizlabs.android.dbflow.d.a_2 transactionManager;

    protected DatabaseDefinition(Context context, String name, int version) {
        super(context, name + ".db", null, version);
    }

    protected void addModelAdapter(f adapter) {
        adapters.put(adapter.n(), adapter);
    }

    protected void addMigration(int version, a_2 migration) {
        migrations.put(version, migration);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        h wrapper = new h(database);
        for (f adapter : adapters.values())
            wrapper.a(adapter.h());
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        onCreate(database);
        for (int version = oldVersion + 1; version <= newVersion; version++) {
            a_2 migration = migrations.get(version);
            if (migration != null)
                migration.a(new h(database));
        }
    }

    public synchronized com.raizlabs.android.dbflow.d.a_2 g() {
        if (transactionManager == null)
            transactionManager = new com.raizlabs.android.dbflow.f.a.a.a_2(this);
        return transactionManager;
    }

    /** Runs the action inside one SQL transaction: all of it is kept, or none when it throws. */
    public void b(c transaction) {
        SQLiteDatabase database = getWritableDatabase();
        database.beginTransaction();
        try {
            transaction.a(new h(database));
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public h l() {
        return new h(getWritableDatabase());
    }
}
