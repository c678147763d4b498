/*
 * Main screen hosting a navigation drawer whose item and options-menu selections are all delegated
 * to the injected MenuPresenter. On creation it injects dependencies, makes sure LockService is
 * running, selects the first drawer item, shows or hides ads by the ads-removed preference, and on
 * a fresh start shows a rating dialog. On every resume on Android 5.0+ it asks for usage-access
 * permission while it is not granted. If opening those settings throws SecurityException, it falls
 * back to a dialog for the security settings.
 */
package sparrow.peter.applockapplicationlocker.mvp.views.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.technocare.applock.R;

import javax.inject.Inject;

import sparrow.peter.applockapplicationlocker.databinding.MainDrawerBinding;
import sparrow.peter.applockapplicationlocker.di.AppModule;
import sparrow.peter.applockapplicationlocker.mvp.MenuContract;
import sparrow.peter.applockapplicationlocker.services.LockService;
import sparrow.peter.applockapplicationlocker.utils.AppPreferences;
import sparrow.peter.applockapplicationlocker.utils.UsageStatsPermission;
import sparrow.peter.applockapplicationlocker.utils.ads.AdManager;
import sparrow.peter.applockapplicationlocker.rating.RatingDialog;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, MenuContract.Releasable {

    private MainDrawerBinding binding;

    @Inject
    public MenuContract.MenuPresenter presenter;
    @Inject
    public AppPreferences settings;

    @Override
    protected void onResume() {
        super.onResume();
        showUsageAccessDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        // Injection has to come first: setupDrawer immediately routes an item to the presenter and
        // setupAds reads settings.
        AppModule.MainActivityModule.inject(this); // 注入相依性
        LockService.start(this); // 如果服務尚未執行, 則啟動服務

        setupDrawer();
        setupAds();
        setupReview(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the presenter the view is going away; the flag is true when destruction is part of
        // a configuration change such as rotation.
        presenter.onVisibilityChanged(isChangingConfigurations());
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only with the drawer closed does it fall through to
        // the default behavior.
        if (binding.drawerLayout.isDrawerOpen(Gravity.START)) {
            binding.drawerLayout.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning the presenter's result decides whether the menu is displayed.
        return presenter.onCreateMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return presenter.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return presenter.onNavigationItemSelected(item);
    }

    @Override
    public void release() {
        // Implements MenuContract.Releasable by closing the drawer.
        binding.drawerLayout.closeDrawer(Gravity.START);
    }

    private void setupDrawer() {
        setSupportActionBar(binding.appBarMain.toolbar);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
            this, binding.drawerLayout, binding.appBarMain.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        binding.drawerLayout.addDrawerListener(toggle);
        // Aligns the toolbar's drawer icon with the drawer's current open or closed state.
        toggle.syncState();

        binding.navView.setNavigationItemSelectedListener(this);
        // Routes the first drawer item through the presenter on each creation, so the initial
        // content is whatever that item selects.
        onNavigationItemSelected(binding.navView.getMenu().getItem(0));

        if("passcode".equals("pattern"))
            binding.navView.getMenu().findItem(R.id.nv_remove_ads).setVisible(false);
    }

    private void setupAds() {
        // With ads removed, the banner is hidden and both the remove-ads and free-apps drawer
        // items become invisible, since isAdsRemoved is true here; otherwise a banner and a native
        // ad in the drawer header are loaded.
        if (settings != null && settings.isAdsRemoved()) {
            binding.appBarMain.contentMain.adView.setVisibility(View.GONE);
            binding.navView.getMenu().findItem(R.id.nv_remove_ads).setVisible(!settings.isAdsRemoved());
            binding.navView.getMenu().findItem(R.id.nv_free_apps).setVisible(!settings.isAdsRemoved());
        } else {
            AdManager.loadBanner(binding.appBarMain.contentMain.adView);    // 載入橫幅廣告
            AdManager.addNativeAd(binding.navView.getHeaderView(0).findViewById(R.id.ads_container), getString(R.string.ad_unit_id_navigation_drawer_top));
        }
    }

    private void setupReview(Bundle savedInstanceState) {
        // A null bundle means a fresh creation, not a rebuild after rotation or process restore,
        // so the rating dialog is not re-triggered on rebuilds.
        if (savedInstanceState == null) { // 第一次建立時
            // Any exception from building the rating dialog is logged to Crashlytics instead of
            // crashing the activity.
            try {
                new RatingDialog(this, getString(R.string.email))
                    .setTitle(getString(R.string.rate_title)).setCancelable(true).setThreshold(4).recordAccess(2);
            }
            catch(Exception e) { Crashlytics.logException(e); }
        }
    }

    /**
     * check usage access permission for android 5.0+ every time onResume
     */
    private void showUsageAccessDialog() {
        // Skipped while the activity is finishing so no dialog is attached to a closing window.
        // Because this runs on every resume, returning from settings without granting access shows
        // the dialog again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !isFinishing()) {
            if (!UsageStatsPermission.isGranted()) {
                new AlertDialog.Builder(this)
                    .setMessage(R.string.dialog_message_allow_usage_access)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                            try {
                                Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                                // Without this check, startActivity would throw
                                // ActivityNotFoundException on devices lacking the usage-access
                                // screen; here it simply does nothing.
                                if(intent.resolveActivity(getPackageManager()) != null)
                                    startActivity(intent);
                            } catch (SecurityException e) {
                                // When the usage-access screen cannot be opened, the error is
                                // logged and the user is sent to the security settings dialog
                                // instead.
                                Crashlytics.logException(e);
                                showSecurityDialog();
                            }
                    })
                    .show();
            }
        }
    }

    private void showSecurityDialog() {
        new AlertDialog.Builder(this)
            .setMessage(R.string.dialog_message_show_security_settings)
            .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                try {
                    Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
                    if(intent.resolveActivity(getPackageManager()) != null)
                        startActivity(intent);
                }
                catch (SecurityException e) {
                    // A SecurityException here is logged and the same dialog is shown again.
                    Crashlytics.logException(e);
                    showSecurityDialog();
                }
            })
            .show();
    }
}
