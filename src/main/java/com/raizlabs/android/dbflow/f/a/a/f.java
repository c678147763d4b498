package com.raizlabs.android.dbflow.f.a.a;

import android.os.Handler;
import android.os.Looper;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowLog;

/**
 * Description: Wraps a database action so it can be enqueued and run off the UI thread, with its callbacks
 * delivered on the UI thread.
 * <p/>
 * Use the {@link a_2} to create a new transaction. You must use
 * {@link f#b()} to initiate this operation.
 */
public final class f {

    private static Handler h;

    /**
     * Created lazily on first use and bound to the main looper, so posted callbacks run on the UI
     * thread.
     */
    static Handler a() {
        if (h == null) {
            h = new Handler(Looper.getMainLooper());
        }
        return h;
    }

    /**
     * Used to run callbacks when the transaction is finished
     */
    public interface c {
        /**
         * Called when a {@link f} is finished.
         */
        void a(f transaction);
    }

    /**
     * Used to regain control of the UI thread or handle the error accordingly.
     */
    public interface b_2 {
        void a(f transaction, Throwable error);
    }

    final c b;

    final b_2 a;

    final com.raizlabs.android.dbflow.f.a.a.c c;

    final boolean f_2;
    final DatabaseDefinition d;

    final String e;

    final boolean g;

    f(a_2 builder) {
        d = builder.b;
        a = builder.c;
        b = builder.d;
        c = builder.a;
        e = builder.e;
        f_2 = builder.f;
        g = builder.g;
    }

    /**
     * Enqueues this transaction with the database's transaction manager.
     */
    public void b() {
        // Only hands this transaction on. The work itself runs when c() is called later.
        d.getTransactionManager()
            .addTransaction(this);
    }


    /**
     * Executes the transaction.
     */
    public void c() {
        try {
            // f_2 defaults to true in a_2, so by default the action goes through
            // d.executeTransaction. Otherwise it runs directly against d.getWritableDatabase().
            if (f_2) {
                d.executeTransaction(c);
            } else {
                c.a(d.getWritableDatabase());
            }

            // Success is reported only after the action returned without throwing.
            if (b != null) {
                // When g is set, the callback runs on the executing thread. Otherwise it is posted
                // to the main thread.
                if (g) {
                    b.a(f.this);
                }
                else {
                    f.a().post(new Runnable() {
                        @Override
                        public void run() {
                            b.a(f.this);
                        }
                    });
                }
            }
        } catch (final Throwable exception) {
            // Every failure is logged before it is reported or rethrown. When g is set, a
            // Throwable from the success callback also lands here.
            FlowLog.logError(exception);

            if (a == null) {
                // Without an error callback, the failure is rethrown wrapped and escapes c() on
                // the running thread.
                throw new RuntimeException("An exception occurred while executing a transaction", exception);
            } else {
                // Same threading rule as the success callback.
                if (this.g) {
                    a.a(f.this, exception);
                } else {
                    f.a().post(new Runnable() {
                        @Override
                        public void run() {
                            a.a(f.this, exception);
                        }
                    });
                }
            }
        }
    }

    public static final class a_2 {

        b_2 c;

        c d;

        /**
         * Defaults to true, so the action takes the d.executeTransaction path unless this is changed.
         */
        boolean f = true;

        final com.raizlabs.android.dbflow.f.a.a.c a;

        String e;

        private boolean g;

        final DatabaseDefinition b;

        /**
         * Creates a transaction with the specified action at its core.
         *
         * @param transactionAction The database interaction to perform on the transaction
         */
        public a_2(com.raizlabs.android.dbflow.f.a.a.c transactionAction, DatabaseDefinition databaseConfig) {
            // Neither argument is checked for null here. c() and b() dereference both.
            this.a = transactionAction;
            this.b = databaseConfig;
        }

        public a_2 a(b_2 errorCallback) {
            this.c = errorCallback;
            return this;
        }

        public a_2 a(c successCallback) {
            this.d = successCallback;
            return this;
        }

        /**
         * Generate this {@link f}
         *
         * @return This transaction that can be {@link f#b()}
         */
        public f a() {
            // Builder fields are copied once here, so later changes to the builder do not affect
            // the built f.
            return new f(this);
        }
    }

}
