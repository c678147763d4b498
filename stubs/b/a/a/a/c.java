// Stand-in for Fabric (c): with(Context, kits...) is a(...); the kits need no setup here.
package b.a.a.a;

import android.content.Context;
import android.util.Log;

public class c {
    public static void a(Context context, Object... kits) {
        Log.i("Fabric", "started with " + kits.length + " kit(s)");
    }
}
