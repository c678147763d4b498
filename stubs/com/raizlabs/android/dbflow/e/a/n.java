// Stand-in for DBFlow's Select: n.a() selects rows, n.b() counts them.
package com.raizlabs.android.dbflow.e.a;

public final class n {
    private final boolean count;

    private n(boolean count) {
        this.count = count;
    }

    public static n a() {
        return new n(false);
    }

    public static n b() {
        return new n(true);
    }

    /** FROM the table of the model class. */
    public <T> From<T> a(Class<T> modelClass) {
        return new From<>(count, modelClass);
    }
}
