// Stand-in for DBFlow's BaseTransactionManager: hands each transaction to its queue and starts it.
package com.raizlabs.android.dbflow.runtime;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.f.a.a.d;
import com.raizlabs.android.dbflow.f.a.a.f;

public class BaseTransactionManager {
    private final d queue;

    public BaseTransactionManager(d queue, DatabaseDefinition database) {
        this.queue = queue;
    }

    public void addTransaction(f transaction) {
        queue.a(transaction);
        queue.a();
    }
}
