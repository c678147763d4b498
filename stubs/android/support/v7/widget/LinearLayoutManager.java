// Stand-in for the support library's LinearLayoutManager: the RecyclerView stand-in is always a
// vertical list, so there is nothing for it to hold.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager {

    public LinearLayoutManager(Context context) {
    }
}
