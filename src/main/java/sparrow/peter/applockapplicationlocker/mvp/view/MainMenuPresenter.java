/*
 * Drives the main screen's options menu and navigation drawer, and tracks the remove-ads purchase.
 * Menu and drawer actions open fragments in the main container, open settings behind an
 * interstitial unless ads were removed, log analytics events, or start the purchase flow. A
 * purchase matching the remove-ads SKU sets the preference and restarts MainActivity. The view is
 * held weakly and cast to MainActivity, so activity-bound actions do nothing once it is gone.
 * onVisibilityChanged needs a listener set through setListener, and it clears the view reference,
 * which setView restores.
 */
package sparrow.peter.applockapplicationlocker.mvp.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.android.billingclient.api.g;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.analytics.Tracker;
import com.technocare.applock.R;

import java.lang.ref.WeakReference;
import java.util.List;

import sparrow.peter.applockapplicationlocker.MyApp;
import sparrow.peter.applockapplicationlocker.mvp.MenuContract;
import sparrow.peter.applockapplicationlocker.mvp.views.activity.MainActivity;
import sparrow.peter.applockapplicationlocker.mvp.views.fragment.FreeAppsFragment;
import sparrow.peter.applockapplicationlocker.mvp.views.fragment.LockerFragment;
import sparrow.peter.applockapplicationlocker.settings.SettingsActivity;
import sparrow.peter.applockapplicationlocker.utils.AppHelper;
import sparrow.peter.applockapplicationlocker.utils.AppPreferences;
import sparrow.peter.applockapplicationlocker.utils.BillingManager;
import sparrow.peter.applockapplicationlocker.utils.ads.AdManager;

public class MainMenuPresenter implements MenuContract.MenuPresenter {
    private Tracker tracker;
    /**
     * Weak so the presenter does not keep the activity alive; it may be null after
     * onVisibilityChanged, or empty once the activity is collected.
     */
    private WeakReference<MenuContract.Releasable> viewRef;
    private AppPreferences prefs;
    private BillingManager billing;
    private MenuContract.SwitchListener listener;
    /**
     * Used when settings is opened behind an interstitial: closing the ad then opens settings.
     */
    private final AdListener adListener = new AdListener() {
        @Override
        public void onAdClosed() {
            launchActivity(SettingsActivity.class);
        }
    };

    public MainMenuPresenter(MenuContract.Releasable view, Tracker tracker, AppPreferences prefs) {
        // Set before the billing manager is built, because getActivity below reads this reference.
        viewRef = new WeakReference<>(view);

        this.tracker = tracker;
        this.prefs = prefs;

        // Setup billing
        BillingManager.BillingListener billingListener = new BillingManager.BillingListener() {
            @Override
            public void onConnected() {
                // Reads the billing field when the connection is made, by which time the
                // constructor has assigned it.
                billing.queryPurchases();
            }

            @Override
            public void onQueryResult(g.a_2 result) {
                // A non-zero response code is treated as a failure and the query result is
                // ignored.
                if (result.getResponseCode() != 0)
                    return;

                String skuRemoveAds = MyApp.getInstance().getString(R.string.sku_remove_ads);
                List<g> purchases = result.getPurchasesList();
                for (g p : purchases) {
                    if (p.a().equals(skuRemoveAds)) {
                        // Checked first so that a purchase already recorded in the preferences
                        // does not restart the activity again on every query.
                        if (!prefs.isAdsRemoved()) {
                            prefs.setAdsRemoved(true);

                            // Restart app in order to hide ads
                            restartMain();
                        }
                    }
                }
            }

            @Override
            public void onPurchases(List<g> purchases) {
                String skuRemoveAds = MyApp.getInstance().getString(R.string.sku_remove_ads);
                for (g p : purchases) {
                    if (p.a().equals(skuRemoveAds)) {
                        // Unlike the query path, this does not check the preference first, so
                        // every matching purchase in the list sets it and triggers a restart.
                        prefs.setAdsRemoved(true);

                        // Restart app in order to hide ads
                        restartMain();
                    }
                }
            }
        };
        billing = new BillingManager(getActivity(), billingListener);
    }

    @Override
    public void onVisibilityChanged(boolean isActive) {
        // Cleared on every call, so getActivity returns null until setView is called again.
        viewRef = null;
        listener.onEnabledChanged(isActive);

        // When hidden, the presenter drops its references and ends the billing connection.
        if (!isActive) {
            // Cleanup
            tracker = null;
            prefs = null;
            listener = null;

            if (billing != null)
                billing.disconnect();
        }
    }


    @Override
    public boolean onCreateMenu(Menu menu) {
        MainActivity activity = getActivity();
        if (activity == null) {
            return false;
        }

        activity.getMenuInflater().inflate(R.menu.menu_main, menu);
        // The gifts entry opens an ad dialog, so it is hidden once ads were removed; a missing
        // item is skipped, and any error is logged.
        if (prefs.isAdsRemoved()) {
            try {
                MenuItem item = menu.findItem(R.id.action_gifts);
                if (item != null) {
                    item.setVisible(false);
                }
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        switch (id) {
            case R.id.action_gifts:
                AdManager.showNativeAdDialog((Activity) viewRef.get(), false,
                        MyApp.getInstance().getString(R.string.ad_unit_id_native_gift));
                return true;
            case R.id.action_rate:
                AppHelper.rateApp((Activity) viewRef.get());
                return true;
            case R.id.action_share:
                AppHelper.shareApp();
                return true;
            case R.id.action_settings:
                // With ads removed, settings opens directly. Otherwise a false return from
                // showInterstitial means no ad was shown, so settings opens now; a true return
                // leaves it to adListener after the ad closes.
                if (prefs.isAdsRemoved()) {
                    launchActivity(SettingsActivity.class);
                } else {
                    if (!AdManager.showInterstitial(
                            MyApp.getInstance().getString(R.string.ad_unit_id_interstitial),
                            adListener)) {
                        launchActivity(SettingsActivity.class);
                    }
                }

                return true;
        }

        // Unhandled ids return false so the activity can process them.
        return false;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        MainActivity activity = getActivity();
        if (activity == null) {
            return false;
        }

        Fragment fragment = null;
        // The locker and free-apps cases break out to showFragment below; the other cases return
        // early.
        switch (item.getItemId()) {
            case R.id.nv_locker:
                fragment = new LockerFragment();
                activity.setTitle(R.string.nv_locker);
                break;
            case R.id.nv_free_apps:
                fragment = new FreeAppsFragment();
                activity.setTitle(R.string.nv_free_apps);
                break;
            case R.id.nv_settings:
                if (prefs.isAdsRemoved()) {
                    launchActivity(SettingsActivity.class);
                } else {
                    if (!AdManager.showInterstitial(
                            MyApp.getInstance().getString(R.string.ad_unit_id_interstitial),
                            adListener)) {
                        launchActivity(SettingsActivity.class);
                    }
                }
                return true;
            case R.id.nv_get_apps:
                // Each of these drawer actions is logged to analytics as an "Action" event before
                // it runs.
                AppHelper.trackEvent(tracker, "Action", "More apps");
                AppHelper.openMoreApps();
                return true;
            case R.id.nv_rate:
                AppHelper.trackEvent(tracker, "Action", "Rate");
                AppHelper.rateApp(activity);
                return true;
            case R.id.nv_share:
                AppHelper.trackEvent(tracker, "Action", "Share");
                AppHelper.shareApp();
                return true;
            case R.id.nv_feedback:
                AppHelper.trackEvent(tracker, "Action", "Feedback");
                AppHelper.sendFeedback();
                return true;
            case R.id.nv_remove_ads:
                // The purchase starts only from the dialog's OK button, after confirming the
                // activity still exists; a failure to launch is logged and reported in a second
                // dialog.
                showDialog(R.string.dialog_remove_ads, (dialog, which) -> {
                    MainActivity current = (MainActivity) viewRef.get();
                    if (current == null)
                        return;
                    try {
                        billing.launchPurchaseFlow(
                                MyApp.getInstance().getString(R.string.sku_remove_ads),
                                "inapp"
                        );
                    } catch (Exception e) {
                        Crashlytics.logException(e);
                        showDialog(R.string.toast_iab_purchase_failure, null);
                    }
                });
                return true;
        }

        showFragment(activity, R.id.frame_container, fragment);
        viewRef.get().release();
        return true;
    }

    private void showFragment(Activity activity, int containerId, Fragment fragment) {
        FragmentManager fm = activity.getFragmentManager();
        // Fragments are tagged with their class name, so an instance already in the manager is
        // reused instead of the new one.
        Fragment f = fm.findFragmentByTag(fragment.getClass().getName());
        if (f != null) {
            fragment = f;
        }

        // Each switch is added to the back stack so Back returns to the previous screen; fragments
        // placed in the layout itself are left alone.
        if (!fragment.isInLayout()) {
            fm.beginTransaction()
                    .addToBackStack(null)
                    .replace(containerId, fragment, fragment.getClass().getName())
                    .commit();
        }
    }

    public void setView(MenuContract.Releasable view) {
        viewRef = new WeakReference<>(view);
    }

    public void setListener(MenuContract.SwitchListener listener) {
        this.listener = listener;
    }

    private void showDialog(int resId, DialogInterface.OnClickListener onClickListener) {
        // Skips the dialog when there is no activity or the activity is finishing, so it is never
        // attached to a window that is going away.
        Activity activity = (MainActivity) viewRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        new AlertDialog.Builder(activity)
                .setMessage(MyApp.getInstance().getString(resId))
                .setNeutralButton(android.R.string.ok, onClickListener)
                .show();
    }

    private void launchActivity(Class clazz) {
        Intent intent = new Intent(MyApp.getInstance(), clazz);
        // NEW_TASK is needed because the start goes through the application context rather than an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApp.getInstance().startActivity(intent);
    }

    /**
     * Starts a fresh MainActivity and finishes the current one so the screen is rebuilt with the
     * new ad preference; it does neither if no activity is held.
     */
    private void restartMain() {
        MainActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        launchActivity(MainActivity.class);
        activity.finish();
    }

    private MainActivity getActivity() {
        // Returns null when the reference was cleared or its activity was collected.
        return viewRef == null ? null : (MainActivity) viewRef.get();
    }


}
