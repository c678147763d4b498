package sparrow.peter.applockapplicationlocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.technocare.applock.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.time.Duration;

import sparrow.peter.applockapplicationlocker.database.PatternStore;
import sparrow.peter.applockapplicationlocker.lock.UnlockPatternActivity;
import sparrow.peter.applockapplicationlocker.mvp.views.activity.MainActivity;
import sparrow.peter.applockapplicationlocker.mvp.views.fragment.LockerFragment;
import sparrow.peter.applockapplicationlocker.services.LockService;
import sparrow.peter.applockapplicationlocker.services.SkipFlag;
import sparrow.peter.applockapplicationlocker.utils.LockLauncher;
import sparrow.peter.applockapplicationlocker.utils.ads.NativeAdView;

@RunWith(RobolectricTestRunner.class)
public class LockServiceAndListTest {
    private final MyApp app = MyApp.getInstance();

    @After
    public void resetSkipFlag() {
        // The flag is static, so a value left by one test would carry into the next.
        SkipFlag.skipNextCheck = false;
    }

    private void install(String pkg, String label, boolean system, boolean launchable) {
        PackageManager pm = app.getPackageManager();
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        // The system flag makes the row's subtitle read "System app".
        if (system) info.applicationInfo.flags |= ApplicationInfo.FLAG_SYSTEM;
        shadowOf(pm).installPackage(info);
        shadowOf(pm).setApplicationIcon(pkg, new ColorDrawable(0xff00ff00));
        // Only packages with a MAIN/LAUNCHER activity appear in the list. The non-launchable one
        // is left out.
        if (launchable) {
            ComponentName main = new ComponentName(pkg, pkg + ".Main");
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(pm).addActivityIfNotPresent(main);
            shadowOf(pm).addIntentFilterForActivity(main, filter);
        }
    }

    /** MainActivity as the launcher route opens it; the app list is its first drawer entry. */
    private ListView openAppList() {
        // Running AsyncTasks inline and idling the main looper fills the list before it is read.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // icons load at once
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (ListView) main.getFragmentManager()
                .findFragmentByTag(LockerFragment.class.getName()).getView();
    }

    private static boolean isAd(View row) {
        return ((ViewGroup) row).getChildAt(0) instanceof NativeAdView;
    }

    /** "title / subtitle / lock icon resource" of an app row. */
    private static String row(View row) {
        // This depends on the row layout: child 0 holds the icon at 0 and the two texts at 1.
        ViewGroup texts = (ViewGroup) ((ViewGroup) ((ViewGroup) row).getChildAt(0)).getChildAt(1);
        ImageView badge = row.findViewById(R.id.iv_lock_state);
        return ((TextView) texts.getChildAt(0)).getText() + " / " + ((TextView) texts.getChildAt(1)).getText()
                + " / " + (shadowOf(badge.getDrawable()).getCreatedFromResId() == R.drawable.fr_locker_lock ? "locked" : "open");
    }

    @Test
    public void appListShowsLaunchableAppsAndATapTogglesTheLock() {
        install("com.b.zeta", "zeta", false, true);
        install("com.a.alpha", "Alpha", true, true);
        install("com.c.mid", "Mid", false, true);
        install("com.d.service", "A service", false, false);
        PatternStore.addLockedPackage("com.c.mid");

        ListView list = openAppList();
        assertEquals(4, list.getCount()); // ad + three launchable apps, not this app
        assertTrue(isAd(list.getChildAt(0)));
        // Rows follow label order, not package order, so com.b.zeta comes last.
        assertEquals("Alpha / System app / open", row(list.getChildAt(1)));
        assertEquals("Mid / Installed app / locked", row(list.getChildAt(2)));
        assertEquals("zeta / Installed app / open", row(list.getChildAt(3)));
        ImageView icon = (ImageView) ((ViewGroup) ((ViewGroup) list.getChildAt(1)).getChildAt(0)).getChildAt(0);
        assertTrue(icon.getDrawable() instanceof ColorDrawable);

        View alpha = list.getChildAt(1);
        // Each click toggles the stored lock, updates the badge in place and shows a toast.
        alpha.performClick();
        assertTrue(PatternStore.getLockedPackages().contains("com.a.alpha"));
        assertEquals("Alpha / System app / locked", row(alpha));
        assertEquals(app.getString(R.string.toast_lock), ShadowToast.getTextOfLatestToast());

        alpha.performClick();
        assertFalse(PatternStore.getLockedPackages().contains("com.a.alpha"));
        assertEquals("Alpha / System app / open", row(alpha));
        assertEquals(app.getString(R.string.toast_unlock), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adsTakeEveryEighthRowUnlessRemoved() {
        // With nine apps, ads take rows 0 and 8: an ad, then apps 1 to 7, an ad, then apps 8 and
        // 9, for 11 rows.
        for (int i = 1; i <= 9; i++) install("com.app" + i, "App " + i, false, true);
        ListView list = openAppList();
        assertEquals(11, list.getCount());
        for (int i = 0; i < 11; i++)
            assertEquals("row " + i, i == 0 || i == 8, isAd(list.getAdapter().getView(i, null, list)));

        // The remove_ads preference drops both ad rows, leaving the nine apps.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("remove_ads", true).commit();
        list = openAppList();
        assertEquals(9, list.getCount());
        for (int i = 0; i < 9; i++) assertFalse(isAd(list.getAdapter().getView(i, null, list)));
    }

    // ---- lock service: polls the foreground app every 350 ms ----

    private long lastUse;

    /** The usage stats now name pkg as the app used last. */
    private void front(String pkg) {
        long now = System.currentTimeMillis();
        UsageStatsManager usage = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usage).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(pkg)
                        .setFirstTimeStamp(now).setLastTimeStamp(now).setLastTimeUsed(++lastUse + now).build());
    }

    /** Runs the next poll(s) and returns the activity they started, if any. */
    private Intent poll(int times) {
        // Advancing the clock by 350 ms per poll runs that many polls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350L * times));
        // This takes the started intent off the queue, so each call sees only new starts, or null.
        return shadowOf(app).getNextStartedActivity();
    }

    private LockService startService(Intent intent) {
        LockService service = Robolectric.buildService(LockService.class, intent).create().startCommand(0, 1).get();
        // The service must run in the foreground with this notification title.
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals(app.getString(R.string.foreground_title),
                notification.extras.getString(Notification.EXTRA_TITLE));
        return service;
    }

    @Test
    public void lockServiceLocksOnlyWhenALockedAppComesToTheFront() {
        PatternStore.addLockedPackage("com.locked");
        LockService service = startService(null);
        front("com.open");
        // Unlocked apps never start the lock screen.
        assertNull("unlocked app", poll(3));
        front("com.locked");
        Intent unlock = poll(1);
        assertEquals(UnlockPatternActivity.class.getName(), unlock.getComponent().getClassName());
        assertEquals(0, LockLauncher.getExtra(unlock));
        assertEquals("com.locked", LockLauncher.getLockedPackage(unlock));
        // The lock screen opens only when the locked app comes to the front, not on every poll.
        assertNull("same app stays in front", poll(3));

        // Another app for one poll, then no usage data: the newest app stays the front one.
        front("com.open");
        assertNull(poll(1));
        // Clearing the stats leaves no foreground data at all.
        ShadowUsageStatsManager.reset();
        assertNull("unknown foreground", poll(3));

        // Right after an unlock the locked app opens once without the lock screen.
        SkipFlag.skipNextCheck = true;
        front("com.locked");
        assertNull("skipped after unlock", poll(1));
        // The flag is used up by the one skipped check.
        assertFalse(SkipFlag.skipNextCheck);
        // Switching away and back is what makes the locked app lock again.
        front("com.open");
        poll(1);
        front("com.locked");
        assertNotNull("locks again", poll(1));

        // Started again, then destroyed: no poll is left running.
        service.onStartCommand(null, 0, 2);
        service.onDestroy();
        front("com.open");
        poll(1);
        front("com.locked");
        assertNull("service destroyed", poll(3));
    }

    @Test
    public void bootReceiverStartsTheLockService() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Idling delivers the broadcast, so the receiver has run before the started service is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(LockService.class.getName(), service.getComponent().getClassName());
        // A service started by the boot intent must also go to the foreground.
        startService(service);
    }
}
