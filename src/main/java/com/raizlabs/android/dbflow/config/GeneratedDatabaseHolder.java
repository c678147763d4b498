// What DBFlow's annotation processor would have generated for the app's database.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import sparrow.peter.applockapplicationlocker.database.LockStateTable;
import sparrow.peter.applockapplicationlocker.database.PatternTable;
import sparrow.peter.applockapplicationlocker.database.PinTable;
import sparrow.peter.applockapplicationlocker.database.Tables;

public final class GeneratedDatabaseHolder extends DatabaseDefinition {
    public GeneratedDatabaseHolder(Context context) {
        // The name picks the database file, so renaming it opens a new, empty database. Raising
        // the version needs a migration registered for it.
        super(context, "AppLock", 2);
        addModelAdapter(new PatternTable(this));
        addModelAdapter(new PinTable(this));
        addModelAdapter(new LockStateTable(this));
        // This runs only when an existing version-1 database is opened at version 2.
        addMigration(2, new Tables.DropRecordMigration());
    }
}
