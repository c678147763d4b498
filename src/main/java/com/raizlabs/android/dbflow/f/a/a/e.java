/*
 * Applies one per-model action to each model in a list during a single database call, and reports
 * progress after each one. The nested builder a_2 collects the models and the action, and a()
 * turns it into an e. When a(DatabaseWrapper) runs, models go through action c in list order. If
 * listener a is set, it gets the index, the list size and the model, either directly or posted to
 * the main thread, depending on d.
 */
package com.raizlabs.android.dbflow.f.a.a;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Description: A {@link com.raizlabs.android.dbflow.f.a.a.c} that applies an action to each of the models in a list.
 */
public class e<TModel> implements com.raizlabs.android.dbflow.f.a.a.c {

    /**
     * Listener notified after each model has been processed.
     */
    public interface b_2<TModel> {
        void a(long current, long total, TModel modifiedModel);
    }

    public interface c<TModel> {

        void a(TModel model, DatabaseWrapper databaseWrapper);
    }

    final b_2<TModel> a;
    final List<TModel> b;
    final c<TModel> c;

    final boolean d;

    e(a_2<TModel> builder) {
        a = builder.a;
        b = builder.b;
        c = builder.c;
        d = builder.d;
    }

    @Override
    public void a(DatabaseWrapper databaseWrapper) {
        if (b != null) {
            final int size = b.size();
            for (int i = 0; i < size; i++) {
                final TModel model = b.get(i);
                c.a(model, databaseWrapper);
                if (a != null) {
                    // The index is copied into a final local so the posted Runnable keeps this
                    // pass's value. For a 3-item list the listener sees (0,3), (1,3), (2,3), so
                    // current never reaches total.
                    final int index = i;
                    if (d) {
                        a.a(index, size, model);
                    } else {
                        f.a().post(new Runnable() {
                            @Override
                            public void run() {
                                a.a(index, size, model);
                            }
                        });
                    }
                }
            }
        }
    }

    public static final class a_2<TModel> {

        b_2<TModel> a;

        List<TModel> b = new ArrayList<>();

        private final c<TModel> c;

        private boolean d;

        public a_2(c<TModel> modelAction) {
            this.c = modelAction;
        }

        /**
         * A null collection is ignored. Models are appended, so repeated calls add up and
         * duplicates are kept.
         */
        public a_2<TModel> a(Collection<? extends TModel> models) {
            if (models != null) {
                this.b.addAll(models);
            }
            return this;
        }

        public e<TModel> a() {
            return new e<>(this);
        }
    }
}
