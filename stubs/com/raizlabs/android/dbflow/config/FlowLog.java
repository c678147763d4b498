// Stand-in for DBFlow's FlowLog: writes errors to logcat.
package com.raizlabs.android.dbflow.config;

import android.util.Log;

public final class FlowLog {
    public enum Level { E }

    public static void log(Level level, Throwable throwable) {
        Log.e("FlowLog", throwable.toString(), throwable);
    }

    public static void logError(Throwable throwable) {
        log(Level.E, throwable);
    }
}
