/*
 * Builds the locker screen's list of apps. It takes each installed app with a launcher entry
 * except this one, labels it system or third-party, and marks it locked when PatternStore lists
 * its package. The list is sorted by label and, unless ads were removed, interleaved with native
 * ad placeholders. The constructor loads the list at once, so the view's preferences must already
 * be available. getItems, loadItems and refreshItem synchronize on the presenter, and refreshItem
 * flips the cached locked flag in place.
 */
package sparrow.peter.applockapplicationlocker.mvp.presenter;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.technocare.applock.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sparrow.peter.applockapplicationlocker.MyApp;
import sparrow.peter.applockapplicationlocker.mvp.LockerContract;
import sparrow.peter.applockapplicationlocker.mvp.presenter.model.AppItem;
import sparrow.peter.applockapplicationlocker.database.PatternStore;
import sparrow.peter.applockapplicationlocker.utils.ads.NativeAdView;

public class LockerPresenter implements LockerContract.Presenter {
    /**
     * Mixed list of AppItem and NativeAdView entries; each loadItems call replaces it with a new
     * list.
     */
    private List<Object> apps;
    private LockerContract.View view;

    public LockerPresenter(LockerContract.View view) {
        this.view = view;
        loadItems();
    }

    @Override
    public synchronized List<Object> getItems() {
        return apps;
    }

    public synchronized void loadItems() {
        apps = new ArrayList<>();
        // collectApps must run before addAds, because its sort casts every element to AppItem and
        // would fail once ads are in the list.
        collectApps();
        if (!view.getPrefs().isAdsRemoved()) {
            addAds();
        }
    }

    @Override
    public synchronized void refreshItem(String packageName) {
        // Toggles rather than rereading PatternStore, so it must be called once per change to the
        // stored lock state; every entry with a matching package is flipped.
        for (Object item : apps) {
            if (!(item instanceof AppItem))
                continue;

            if (((AppItem) item).packageName.equals(packageName)) {
                ((AppItem) item).toggle();
            }
        }
    }


    private void collectApps() {
        // Retrieve launchable apps from the package manager
        final PackageManager packageManager = MyApp.getInstance().getPackageManager();
        String ownPackageName = MyApp.getInstance().getPackageName();
        for (ApplicationInfo info : packageManager.getInstalledApplications(0)) {
            if (hasLauncher(info.packageName, packageManager) && !ownPackageName.equals(info.packageName)) {
                String label = packageManager.getApplicationLabel(info).toString();

                String category;
                if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) { // It's a system app
                    category = MyApp.getInstance().getString(R.string.description_system);
                } else {
                    category = MyApp.getInstance().getString(R.string.description_third_party);
                }

                apps.add(new AppItem(label, category, info.packageName,
                        PatternStore.getLockedPackages().contains(info.packageName)));
            }
        }

        // Perform alphabetical sort
        Collections.sort(apps,
                (o1, o2) -> ((AppItem) o1).label.compareToIgnoreCase(((AppItem) o2).label));
    }

    private void addAds() {
        // Insert a native ad every 8 positions
        for (int i = 0; i < apps.size(); i += 8) {
            NativeAdView adView =
                    new NativeAdView(MyApp.getInstance().getString(R.string.ad_unit_id_native_locker));
            adView.setVideoStartMuted(true);

            apps.add(i, adView);
        }
    }

    private boolean hasLauncher(String packageName, PackageManager manager) {
        Intent intent = manager.getLaunchIntentForPackage(packageName);
        if (intent != null) {
            return intent.hasCategory(Intent.CATEGORY_LAUNCHER);
        } else {
            return false;
        }
    }
}
