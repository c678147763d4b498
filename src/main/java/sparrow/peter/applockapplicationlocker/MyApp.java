/*
 * Application entry point that stores itself in a static field, starts ads, crash reporting and
 * the DBFlow database, and then builds the dependency component that activities reach through
 * getInstance().getAppComponent().
 */
package sparrow.peter.applockapplicationlocker;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.MobileAds;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.technocare.applock.R;

import io.fabric.sdk.android.Fabric;

import sparrow.peter.applockapplicationlocker.di.AppComponent;
import sparrow.peter.applockapplicationlocker.di.AppModule;
import sparrow.peter.applockapplicationlocker.di.DaggerAppComponent;
import sparrow.peter.applockapplicationlocker.utils.ads.AdManager;

public class MyApp extends Application {
    private static MyApp instance;
    private AppComponent appComponent;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance() works for anything that runs later during startup; before
        // this it returns null.
        instance = this;
        //活动广告
        AdManager.initialize(new String[]{getString(R.string.ad_unit_id_interstitial)});
        MobileAds.initialize(this, getString(R.string.admob_app_id));
        //崩溃统计
        Fabric.with(this, new Crashlytics());
        //SQL
        FlowManager.init(new FlowConfig.Builder(this).build());
        // Built last, so getAppComponent() returns null until this line has run.
        initAppComponent();
    }

    private void initAppComponent() {
        appComponent = DaggerAppComponent.builder()
                .setAppModule(new AppModule(this))
                .build();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
