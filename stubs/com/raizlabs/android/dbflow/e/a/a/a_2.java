// Stand-in for DBFlow's IProperty: the common type of a table's column properties.
package com.raizlabs.android.dbflow.e.a.a;

public interface a_2 {
}
