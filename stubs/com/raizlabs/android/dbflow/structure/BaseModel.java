// Stand-in for DBFlow's BaseModel: a record that saves, checks and deletes itself through its adapter.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

public class BaseModel {
    /** Updates the row when it exists, else inserts it; true when a row was written. */
    public boolean save() {
        return adapter().save(this);
    }

    public boolean exists() {
        return adapter().exists(this);
    }

    /** Deletes the row; true when one was deleted. */
    public boolean delete() {
        return adapter().delete(this);
    }

    private ModelAdapter adapter() {
        return FlowManager.getModelAdapter(getClass());
    }
}
