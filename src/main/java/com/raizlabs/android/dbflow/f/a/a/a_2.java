package com.raizlabs.android.dbflow.f.a.a;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

/**
 * Description: Runs all {@link f} off of the same thread.
 */
public class a_2 extends com.raizlabs.android.dbflow.runtime.BaseTransactionManager {

    public a_2(DatabaseDefinition databaseConfig) {
        // Each instance creates its own named queue thread, so its transactions run one at a time.
        super(new b_2("DBFlow Transaction Queue"), databaseConfig);
    }
}
