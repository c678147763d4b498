/*
 * Reports whether this app's own uid is allowed the usage-stats app op; any mode other than
 * MODE_ALLOWED, the default mode included, counts as not granted.
 */
package sparrow.peter.applockapplicationlocker.utils;

import android.app.AppOpsManager;
import android.content.Context;

import sparrow.peter.applockapplicationlocker.MyApp;

public class UsageStatsPermission {
    public static boolean isGranted() {
        AppOpsManager appOps = (AppOpsManager) MyApp.getInstance().getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), MyApp.getInstance().getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }
}
