/*
 * Runs queued transactions one at a time on one background thread. a(f) adds a transaction to a
 * blocking queue unless that same one is already waiting, and a() starts the thread when it is not
 * alive. run() blocks on take() and calls c() on each transaction in arrival order. An interrupt
 * ends the loop only when flag b is set, and pending work is then cleared.
 */
package com.raizlabs.android.dbflow.f.a.a;

import android.os.Looper;
import android.os.Process;

import com.raizlabs.android.dbflow.config.FlowLog;

import java.util.concurrent.LinkedBlockingQueue;

public class b_2 extends Thread implements d {

    private boolean b = false;

    private final LinkedBlockingQueue<f> a;

    public b_2(String name) {
        super(name);
        a = new LinkedBlockingQueue<>();
    }

    @Override
    public void run() {
        Looper.prepare();
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        while (true) {
            f transaction;
            try {
                transaction = a.take();
            } catch (InterruptedException e) {
                synchronized (this) {
                    if (b) {
                        synchronized (a) {
                            a.clear();
                        }
                        return;
                    }
                }
                continue;
            }
            if (!b) {
                transaction.c();
            }
        }
    }

    @Override
    public void a(f transaction) {
        // Locking on the queue makes the contains check and the add one step, so two callers
        // cannot both pass the check with the same transaction.
        synchronized (a) {
            if (!a.contains(transaction)) {
                a.add(transaction);
            }
        }
    }

    @Override
    public void a() {
        synchronized (this) {
            if (!isAlive()) {
                try {
                    // A thread that has already finished cannot be started again; start() then
                    // throws IllegalThreadStateException, which is only logged here.
                    start();
                } catch (IllegalThreadStateException e) {
                    FlowLog.log(FlowLog.Level.E, e);
                }
            }
        }
    }
}
