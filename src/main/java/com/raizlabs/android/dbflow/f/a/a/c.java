package com.raizlabs.android.dbflow.f.a.a;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Description: Used to interact on a {@link f}
 */
public interface c {
    /**
     * Called when the transaction should be executed
     *
     * @param databaseWrapper the database to use to access it
     */
    void a(DatabaseWrapper databaseWrapper);
}
