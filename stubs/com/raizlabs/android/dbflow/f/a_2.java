// Stand-in for DBFlow's BaseModel: a record that saves, checks and deletes itself through its adapter.
package com.raizlabs.android.dbflow.f;

import com.raizlabs.android.dbflow.config.FlowManager;

public class a_2 {
    /** Updates the row when it exists, else inserts it; true when a row was written. */
    public boolean a() {
        return adapter().save(this);
    }

    public boolean b() {
        return adapter().exists(this);
    }

    /** Deletes the row; true when one was deleted. */
    public boolean c() {
        return adapter().delete(this);
    }

    private f adapter() {
        return FlowManager.getModelAdapter(getClass());
    }
}
