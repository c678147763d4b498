// Stand-in for DBFlow's DatabaseDefinition: opens the SQLite database, creates the registered
// adapters' tables, runs the migrations of each newer version and runs transactions.
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.f.a.a.a_2;
import com.raizlabs.android.dbflow.f.a.a.c;
import com.raizlabs.android.dbflow.runtime.BaseTransactionManager;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.HashMap;
import java.util.Map;

public abstract class DatabaseDefinition {
    final Map<Class<?>, ModelAdapter> adapters = new HashMap<>();
    private final Map<Integer, BaseMigration> migrations = new HashMap<>();
    private final SQLiteOpenHelper helper;
    private BaseTransactionManager transactionManager;

    protected DatabaseDefinition(Context context, String name, int version) {
        helper = new SQLiteOpenHelper(context, name + ".db", null, version) {
            @Override
            public void onCreate(SQLiteDatabase database) {
                DatabaseWrapper wrapper = new DatabaseWrapper(database);
                for (ModelAdapter adapter : adapters.values())
                    wrapper.execSQL(adapter.getCreationQuery());
            }

            @Override
            public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
                onCreate(database);
                for (int version = oldVersion + 1; version <= newVersion; version++) {
                    BaseMigration migration = migrations.get(version);
                    if (migration != null)
                        migration.migrate(new DatabaseWrapper(database));
                }
            }
        };
    }

    protected void addModelAdapter(ModelAdapter adapter) {
        adapters.put(adapter.getModelClass(), adapter);
    }

    protected void addMigration(int version, BaseMigration migration) {
        // A second migration for the same version replaces the first; DBFlow runs all of them.
        migrations.put(version, migration);
    }

    public synchronized BaseTransactionManager getTransactionManager() {
        if (transactionManager == null)
            transactionManager = new a_2(this);
        return transactionManager;
    }

    /** Runs the action inside one SQL transaction: all of it is kept, or none when it throws. */
    public void executeTransaction(c transaction) {
        SQLiteDatabase database = helper.getWritableDatabase();
        database.beginTransaction();
        try {
            transaction.a(new DatabaseWrapper(database));
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public DatabaseWrapper getWritableDatabase() {
        return new DatabaseWrapper(helper.getWritableDatabase());
    }
}
