// Stand-in for DBFlow's migration base: work run when the database reaches its version.
package com.raizlabs.android.dbflow.e.b;

import com.raizlabs.android.dbflow.f.a.h;

public abstract class a_2 {
    public abstract void a(h database);
}
