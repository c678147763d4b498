// Stand-in for DBFlow's transaction manager base: hands each transaction to its queue and starts it.
package com.raizlabs.android.dbflow.d;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.f.a.a.d;
import com.raizlabs.android.dbflow.f.a.a.f;

public class a_2 {
    private final d queue;

    public a_2(d queue, DatabaseDefinition database) {
        this.queue = queue;
    }

    public void a(f transaction) {
        queue.a(transaction);
        queue.a();
    }
}
