/*
 * Background service that samples the foreground package every 350 ms on the main thread and
 * stores it in a 10-entry history. It launches the lock screen through LockLauncher only when the
 * newest package is in PatternStore's locked list, differs from the previous sample, and SkipFlag
 * is not set. The package comes from UsageStatsManager on Android 5.0+ and from running tasks
 * below that. On 8.0+ the service runs in the foreground with a notification. start() issues a
 * start request only when the service is not already listed as running.
 */
package sparrow.peter.applockapplicationlocker.services;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.Tracker;
import com.technocare.applock.R;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.inject.Inject;

import sparrow.peter.applockapplicationlocker.EntryActivity;
import sparrow.peter.applockapplicationlocker.MyApp;
import sparrow.peter.applockapplicationlocker.database.PatternStore;
import sparrow.peter.applockapplicationlocker.utils.LockLauncher;

public class LockService extends Service {

    /**
     * Tracks recent foreground packages and decides when a lock is due; its methods are
     * synchronized on the monitor instance.
     */
    private class ForegroundAppMonitor {
        private final int capacity = 10;
        private LimitedList<String> history = new LimitedList<>(capacity); // 先建立空歷史記錄，防止產生NullPointerException

        public ForegroundAppMonitor() {
            // Prefilling keeps the size at 10 from the start, so peekLast never returns null and
            // get(size - 2) is always a valid index (8).
            for (int i = 0; i < capacity; i++) history.add("");
        }

        public synchronized void record(String foregroundPackage) {
            // A failed lookup repeats the last entry, so it never counts as an app change. For
            // example, history ending "a" plus a reading of "" appends another "a", and
            // hasForegroundChanged is then false.
            if (foregroundPackage.equals("")) // 如果信息不完整(foregroundPackage == "")，則著用前一個
                foregroundPackage = history.peekLast();
            history.add(foregroundPackage);
        }

        public synchronized boolean hasForegroundChanged() {
            String last = history.peekLast();
            // Compares the two newest samples; a change means a different package moved to the
            // front between polls.
            String prevLast = history.get(history.size() - 2);
            return !last.equals(prevLast);
        }

        public synchronized boolean shouldLock() {
            try { // lock need occurs when:
                // Example: history ending "launcher","x" with x locked gives true, so the lock
                // screen opens once. The next tick gives "x","x", which is unchanged, so it is not
                // relaunched while x stays in front. A set skip flag suppresses one such
                // transition and is cleared only then.
                boolean isLastLocked = PatternStore.getLockedPackages().contains(history.peekLast());
                boolean hasForegroundChanged = hasForegroundChanged();
                boolean hasSkipped = SkipFlag.skipNextCheck;
                if (!isLastLocked) return false;
                else if (!hasForegroundChanged) return false;
                else if (hasSkipped) {
                    SkipFlag.skipNextCheck = false;
                    return false;
                }
                else return true;
            }
            catch (Exception e) { Crashlytics.logException(e); }
            return false;
        }
    }

    @Inject
    public Tracker tracker;
    @Inject
    public LockLauncher launcher;

    private ActivityManager activityManager;
    private UsageStatsManager usageStatsManager;

    private ForegroundAppMonitor monitor;
    private final Handler handler = new Handler();

    /**
     * Runs on every onStartCommand, so each start re-injects and replaces the monitor, resetting
     * the history. On 8.0+ it also calls startForeground, which a service started with
     * startForegroundService must do promptly.
     */
    private void initialize() {
        MyApp.getInstance().getAppComponent().inject(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            usageStatsManager = (UsageStatsManager) getSystemService(USAGE_STATS_SERVICE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundNotification();
        }
        activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        monitor = new ForegroundAppMonitor();
    }

    public static void start(Context context) {
        // A start request to a running service would still reach onStartCommand and reinitialize
        // it; this check avoids that.
        if (!LockService.isRunning(context)) {
            Intent service = new Intent(context, LockService.class);
            context.startService(service);
        }
    }

    public static boolean isRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE puts no limit on how many running services are listed, so the search
        // covers all of them.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (LockService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        initialize(); // 初始化

        // Releases the wake lock BootReceiver takes below 8.0; a restart after a kill has no intent.
        if (intent != null)
            WakefulBroadcastReceiver.completeWakefulIntent(intent);

        // The handler is bound to the main looper, so polling runs on the UI thread and must stay
        // fast. A repeated start replaces the running loop instead of adding one.
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                String foregroundPackage = getForegroundPackage();
                monitor.record(foregroundPackage);
                if (monitor.shouldLock()) {
                    launcher.launch(LockService.this, 0, foregroundPackage);
                }
                // Reschedules itself after each run finishes, so the spacing is 350 ms plus the
                // time the run took.
                handler.postDelayed(this, 350);
            }
        });

        // Lets the system restart the service after it is killed; in that case the intent is null,
        // which is handled above.
        return START_STICKY_COMPATIBILITY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the polling loop along with the service.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void startForegroundNotification() {
        // only support for android version >= 26
        final NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        final String channelId = "";
        NotificationChannel channel = new NotificationChannel(channelId, "nc", NotificationManager.IMPORTANCE_LOW);
        manager.createNotificationChannel(channel);
        Intent intent = new Intent(this, EntryActivity.class);
        // Tapping the notification opens EntryActivity in a fresh task, clearing any existing one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        // Notification ID 1 is used; startForeground requires a nonzero ID.
        startForeground(1, new Notification.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_stat_verified)
            .setContentTitle(getString(R.string.foreground_title))
            .setContentIntent(pendingIntent)
            .setColor(Color.GREEN)
            .build()
        );
    }

    /**
     * determine top of task
     */
    private String getForegroundPackage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            long time = System.currentTimeMillis();
            // Asks for daily usage buckets touched within the last 10 s (10 * 1000 ms) up to now.
            List<UsageStats> statsList = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, time - 1000 * 10, time);
            if (statsList != null) {
                SortedMap<Long, UsageStats> statsSortedMap = new TreeMap<>();
                for (UsageStats stats : statsList) {
                    // Keyed by last-used time so lastKey gives the most recently used package.
                    // With equal timestamps, the later entry in the list overwrites the earlier
                    // one.
                    statsSortedMap.put(stats.getLastTimeUsed(), stats);
                }
                if (!statsSortedMap.isEmpty()) {
                    return statsSortedMap.get(statsSortedMap.lastKey()).getPackageName();
                }
            }
        }
        else {
            try {
                List<ActivityManager.RunningTaskInfo> taskInfoList = activityManager.getRunningTasks(1);
                // Takes the top activity of the single topmost task; an empty list or another
                // failure is logged and falls through to the empty result.
                return taskInfoList.get(0).topActivity.getPackageName();
            }
            catch(Exception e) { Crashlytics.logException(e); }
        }
        // An empty string signals no reading, which ForegroundAppMonitor.record replaces with the
        // previous package.
        return "";
    }
}
