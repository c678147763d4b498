// Stand-in for Fabric: the kits need no setup here.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {
    public static void with(Context context, Object... kits) {
        // This only logs; Fabric itself initializes each kit.
        Log.i("Fabric", "started with " + kits.length + " kit(s)");
    }
}
