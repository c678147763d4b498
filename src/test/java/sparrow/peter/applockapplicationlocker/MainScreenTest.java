package sparrow.peter.applockapplicationlocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toolbar;

import com.android.billingclient.api.b_2;
import com.technocare.applock.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

import sparrow.peter.applockapplicationlocker.mvp.views.activity.MainActivity;
import sparrow.peter.applockapplicationlocker.mvp.views.fragment.FreeAppsFragment;
import sparrow.peter.applockapplicationlocker.mvp.views.fragment.LockerFragment;
import sparrow.peter.applockapplicationlocker.services.LockService;
import sparrow.peter.applockapplicationlocker.settings.SettingsActivity;
import sparrow.peter.applockapplicationlocker.utils.AppPreferences;
import sparrow.peter.applockapplicationlocker.utils.ads.NativeAdView;

/**
 * Robolectric tests of MainActivity; idle() after each action runs what it posted before anything
 * is asserted.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Runs after every test, so a value passed to setOwnedForTest never reaches the next test.
     */
    @After
    public void notOwned() {
        b_2.setOwnedForTest(null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the usage-stats app op for this app's uid and package: MODE_ALLOWED opens without the
     * usage-access prompt, MODE_IGNORED brings it up.
     */
    private static void usageAccess(int mode) {
        MyApp app = MyApp.getInstance();
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), app.getPackageName(), mode);
    }

    /**
     * The idle after setup() lets dialogs posted during create, start and resume appear before the
     * test looks.
     */
    private static MainActivity open(ActivityController<MainActivity> controller) {
        controller.setup();
        idle();
        return controller.get();
    }

    private static MainActivity open() {
        return open(Robolectric.buildActivity(MainActivity.class));
    }

    /**
     * Each call takes one started activity off the application's queue; null means nothing more
     * was started.
     */
    private static Intent next() {
        return shadowOf(MyApp.getInstance()).getNextStartedActivity();
    }

    /** Opens the drawer with the toolbar's button and returns its row titled title. */
    private static View row(MainActivity activity, String title) {
        View nav = activity.findViewById(R.id.nav_view);
        // Opens the drawer only when it is hidden, so a second call does not close it; the toggle
        // is found by its content description.
        if (nav.getVisibility() != View.VISIBLE) {
            ArrayList<View> button = new ArrayList<>();
            activity.findViewById(R.id.toolbar).findViewsWithText(button,
                    activity.getString(R.string.navigation_drawer_open), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            button.get(0).performClick();
            idle();
        }
        // The scan starts at 1, so the column's first child is never compared; every later child
        // must be a TextView.
        ViewGroup column = (ViewGroup) ((ViewGroup) nav).getChildAt(0);
        for (int i = 1; i < column.getChildCount(); i++) {
            if (((TextView) column.getChildAt(i)).getText().toString().equals(title)) {
                return column.getChildAt(i);
            }
        }
        throw new AssertionError(title);
    }

    private static void choose(MainActivity activity, String title) {
        View row = row(activity, title);
        // A row can exist yet be hidden, as after ads are removed; it must be visible to be
        // chosen.
        assertTrue(title, row.isShown());
        row.performClick();
        idle();
    }

    private static Menu optionsMenu(MainActivity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    /**
     * Whether the neutral button buys anything depends on what the test passed to setOwnedForTest.
     */
    private static void removeAds(MainActivity activity) {
        choose(activity, "Remove ads");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.dialog_remove_ads), shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
    }

    /**
     * A NativeAdView while ads are on, null once they are removed.
     */
    private static View drawerAds(MainActivity activity) {
        return ((ViewGroup) activity.findViewById(R.id.nav_view).findViewById(R.id.ads_container)).getChildAt(0);
    }

    @Test
    public void mainScreenShowsTheAppListDrawerAndAds() {
        usageAccess(AppOpsManager.MODE_ALLOWED);
        MainActivity activity = open();

        // The toolbar is the action bar: it shows the title of the first drawer entry.
        assertEquals("Apps", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.frame_container) instanceof LockerFragment);
        assertEquals(LockService.class.getName(),
                shadowOf(MyApp.getInstance()).getNextStartedService().getComponent().getClassName());
        assertFalse(activity.findViewById(R.id.nav_view).isShown());
        assertTrue(row(activity, "Remove ads").isShown());
        // Ads are asked for: the banner stays and the drawer header holds a native ad view.
        assertTrue(activity.findViewById(R.id.ad_view).isShown());
        assertTrue(drawerAds(activity) instanceof NativeAdView);
    }

    @Test
    public void menuAndDrawerEntriesStartTheirScreens() {
        MainActivity activity = open();
        String store = "market://details?id=" + activity.getPackageName();
        Menu menu = optionsMenu(activity);

        // Gifts opens a dialog rather than an activity, so the check is on the dialog after an
        // idle.
        menu.performIdentifierAction(R.id.action_gifts, 0);
        idle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        menu.performIdentifierAction(R.id.action_rate, 0);
        assertEquals(store, next().getDataString());
        menu.performIdentifierAction(R.id.action_share, 0);
        Intent share = next();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // No interstitial ever loads, so settings open at once.
        menu.performIdentifierAction(R.id.action_settings, 0);
        assertEquals(SettingsActivity.class.getName(), next().getComponent().getClassName());

        choose(activity, "Free apps");
        assertEquals("Free apps", activity.getTitle().toString());
        android.app.Fragment page = activity.getFragmentManager().findFragmentById(R.id.frame_container);
        assertTrue(page instanceof FreeAppsFragment);
        assertTrue(((ViewGroup) page.getView().findViewById(R.id.ads_container)).getChildAt(0) instanceof NativeAdView);
        assertFalse("drawer closes", activity.findViewById(R.id.nav_view).isShown());
        choose(activity, "Apps");
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.frame_container) instanceof LockerFragment);

        choose(activity, "Settings");
        Intent settings = next();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(SettingsActivity.class, settings).setup().get()
                .getFragmentManager().findFragmentById(android.R.id.content));
        choose(activity, "More apps");
        assertEquals(activity.getString(R.string.more_apps_url), next().getDataString());
        choose(activity, "Rate this app");
        assertEquals(store, next().getDataString());
        choose(activity, "Share");
        assertEquals(Intent.ACTION_CHOOSER, next().getAction());
        choose(activity, "Send feedback");
        assertEquals("mailto:" + activity.getString(R.string.email), next().getDataString());
    }

    @Test
    public void removeAdsBuysOnlyWhenOwnedAlsoAfterRotationThenHidesAds() {
        AppPreferences prefs = new AppPreferences();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity activity = open(controller);

        // Unpaid: the flow ends cancelled, nothing changes.
        removeAds(activity);
        assertFalse(prefs.isAdsRemoved());
        assertFalse(activity.isFinishing());
        assertNull(next());

        // The presenter kept over a configuration change still reaches billing.
        Object presenter = activity.presenter;
        // recreate() rebuilds the activity as a configuration change does.
        controller.recreate();
        idle();
        activity = controller.get();
        assertSame(presenter, activity.presenter);
        // Ownership is set only after the rotation, so the purchase that succeeds goes through the
        // kept presenter.
        b_2.setOwnedForTest(activity.getString(R.string.sku_remove_ads));
        removeAds(activity);
        assertTrue(prefs.isAdsRemoved());
        // Removing ads finishes this screen and starts MainActivity again, which then builds
        // without ads.
        assertTrue(activity.isFinishing());
        Intent restart = next();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        controller.destroy();

        MainActivity restarted = open(Robolectric.buildActivity(MainActivity.class, restart));
        assertFalse(restarted.findViewById(R.id.ad_view).isShown());
        assertFalse(row(restarted, "Remove ads").isShown());
        assertFalse(row(restarted, "Free apps").isShown());
        assertTrue(row(restarted, "Settings").isShown());
        assertNull(drawerAds(restarted));
        assertFalse(optionsMenu(restarted).findItem(R.id.action_gifts).isVisible());
        assertFalse(restarted.isFinishing());
    }

    @Test
    public void ownedItemFoundAtLaunchRemovesAdsAndRestartsOnce() {
        // Set before open(), so the owned item is found during launch with no dialog.
        b_2.setOwnedForTest(MyApp.getInstance().getString(R.string.sku_remove_ads));
        MainActivity activity = open();
        assertTrue(new AppPreferences().isAdsRemoved());
        assertTrue(activity.isFinishing());
        Intent restart = next();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());

        MainActivity restarted = open(Robolectric.buildActivity(MainActivity.class, restart));
        // The restarted screen neither finishes nor starts MainActivity again: the restart happens
        // once.
        assertFalse(restarted.isFinishing());
        assertNull(next());
        assertFalse(restarted.findViewById(R.id.ad_view).isShown());
        assertFalse(row(restarted, "Remove ads").isShown());
    }

    @Test
    public void usageAccessPromptOnlyWhenMissingAndItsOkOpensUsageSettings() {
        usageAccess(AppOpsManager.MODE_ALLOWED);
        open();
        // With access allowed, a first opening shows no dialog at all, the rating prompt included.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        usageAccess(AppOpsManager.MODE_IGNORED);
        // Registers a settings screen so ACTION_USAGE_ACCESS_SETTINGS resolves when the prompt's
        // OK is pressed.
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "UsageAccess";
        shadowOf(MyApp.getInstance().getPackageManager())
                .addResolveInfoForIntent(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), settings);
        MainActivity activity = open();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.dialog_message_allow_usage_access), shadowOf(prompt).getMessage());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Started from the activity, so it is read from that activity's queue, not the
        // application's.
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void ratingPromptOnSecondOpeningAndNeverStopsIt() {
        usageAccess(AppOpsManager.MODE_ALLOWED);
        open();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        MainActivity activity = open();
        AlertDialog rating = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rating.isShowing());
        assertEquals(activity.getString(R.string.rate_title), shadowOf(rating).getTitle().toString());
        rating.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();

        open();
        // Still the dialog from the second opening: the third opening showed none.
        assertSame(rating, ShadowAlertDialog.getLatestAlertDialog());
    }
}
