// Stand-in for Crashlytics: the Fabric kit; reports go to logcat instead of a crash server.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    public static void logException(Throwable e) {
        Log.e("Crashlytics", "non-fatal", e);
    }

    public static void log(int priority, String tag, String msg) {
        Log.println(priority, tag, String.valueOf(msg)); // Log.println refuses a null message
    }
}
