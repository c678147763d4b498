/*
 * Starts LockService for any broadcast it receives. On Android 8.0+ it is started as a foreground
 * service, which LockService satisfies by calling startForeground when it initializes. Below 8.0
 * it is started through a wake lock, which LockService releases via completeWakefulIntent.
 */
package sparrow.peter.applockapplicationlocker.services;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.WakefulBroadcastReceiver;

public class BootReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        final Intent service = new Intent(context, LockService.class);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // 啟動前景服務
            context.startForegroundService(service);
        }
        else
            startWakefulService(context, service);
    }
}
