package com.raizlabs.android.dbflow.f.a.a;

/**
 * Description: Represents the queue that runs {@link f} instances for {@link com.raizlabs.android.dbflow.runtime.BaseTransactionManager}
 */
public interface d {

    /**
     * Queues a transaction for later execution.
     */
    void a(f transaction);

    /**
     * Starts processing the queue.
     */
    void a();
}
