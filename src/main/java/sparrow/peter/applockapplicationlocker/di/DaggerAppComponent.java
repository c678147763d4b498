/*
 * Implements AppComponent. When the component is created it builds one provider per module method,
 * and it later copies provider results into each target's fields through static injector helpers.
 * Every top-level provider is wrapped in DoubleCheck, so each component hands the same
 * AppPreferences, LockLauncher, Tracker, Vibrator and Application to all targets. The two
 * sub-injectors are inner classes with access to those providers. A new sub-injector is built on
 * every mainActivityInjector or view-module inject call, so anything it caches lasts only as long
 * as that sub-injector. Construction goes only through Builder, which requires an AppModule.
 */
package sparrow.peter.applockapplicationlocker.di;

import android.app.Application;
import android.os.Vibrator;

import com.google.android.gms.analytics.Tracker;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import sparrow.peter.applockapplicationlocker.EntryActivity;
import sparrow.peter.applockapplicationlocker.EntryActivityInjector;
import sparrow.peter.applockapplicationlocker.libraries.ActivityInjector;
import sparrow.peter.applockapplicationlocker.libraries.BaseUnlockActivity;
import sparrow.peter.applockapplicationlocker.mvp.LockerContract;
import sparrow.peter.applockapplicationlocker.mvp.MenuContract;
import sparrow.peter.applockapplicationlocker.mvp.views.activity.LockSettingsActivity;
import sparrow.peter.applockapplicationlocker.mvp.views.activity.LockSettingsActivityInjector;
import sparrow.peter.applockapplicationlocker.mvp.views.activity.MainActivity;
import sparrow.peter.applockapplicationlocker.mvp.views.activity.MainActivityMembersInjector;
import sparrow.peter.applockapplicationlocker.mvp.views.fragment.LockerFragment;
import sparrow.peter.applockapplicationlocker.mvp.views.fragment.LockerFragmentInjector;
import sparrow.peter.applockapplicationlocker.services.LockService;
import sparrow.peter.applockapplicationlocker.services.LockServiceInjector;
import sparrow.peter.applockapplicationlocker.settings.SettingsFragment;
import sparrow.peter.applockapplicationlocker.settings.SettingsFragmentInjector;
import sparrow.peter.applockapplicationlocker.utils.AppPreferences;
import sparrow.peter.applockapplicationlocker.utils.LockLauncher;

public final class DaggerAppComponent implements AppComponent {
    private Provider<Application> applicationProvider;
    private Provider<AppPreferences> helperProvider;
    private Provider<LockLauncher> managerProvider;
    private Provider<Tracker> trackerProvider;
    private Provider<Vibrator> vibratorProvider;

    private DaggerAppComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // Nothing is created here; DoubleCheck calls each factory on the first get() and returns
        // that cached value afterwards.
        this.applicationProvider = DoubleCheck.provider(ApplicationFactory.create(builder.appModule));

        this.helperProvider = DoubleCheck.provider(HelperFactory.create(builder.appModule));

        // The helper provider must exist before this line, which reads it, so the launcher holds
        // the same AppPreferences that every target receives.
        this.managerProvider =
                DoubleCheck.provider(ManagerFactory.create(builder.appModule, helperProvider));

        this.trackerProvider = DoubleCheck.provider(TrackerFactory.create(builder.appModule));

        this.vibratorProvider = DoubleCheck.provider(VibratorFactory.create(builder.appModule));
    }

    @Override
    public void inject(EntryActivity entryActivity) {
        injectEntryActivity(entryActivity);
    }

    @Override
    public void inject(LockService lockService) {
        injectLockService(lockService);
    }

    @Override
    public void inject(LockSettingsActivity lockSettingsActivity) {
        injectLockSettingsActivity(lockSettingsActivity);
    }

    @Override
    public void inject(SettingsFragment settingsFragment) {
        injectSettingsFragment(settingsFragment);
    }

    @Override
    public void inject(BaseUnlockActivity unlockActivity) {
        injectBaseUnlockActivity(unlockActivity);
    }

    /**
     * Returns a new injector per call, so its presenter cache covers only the activity passed with
     * this module.
     */
    @Override
    public MainActivityInjector mainActivityInjector(AppModule.MainActivityModule mainActivityModule) {
        return new MainActivityInjectorImpl(mainActivityModule);
    }

    /**
     * Each call wraps the module in a new injector that holds no provider of its own.
     */
    @Override
    public ViewInjector inject(AppModule.ViewModule viewModule) {
        return new ViewInjectorImpl(viewModule);
    }

    /**
     * Both fields come from cached providers, so this activity shares its preferences and launcher
     * with the service and the settings screens.
     */
    private EntryActivity injectEntryActivity(EntryActivity instance) {
        EntryActivityInjector.injectPreferences(instance, helperProvider.get());
        EntryActivityInjector.injectLauncher(instance, managerProvider.get());
        return instance;
    }

    private LockService injectLockService(LockService instance) {
        LockServiceInjector.setTracker(instance, trackerProvider.get());
        // The launcher is the same cached LockLauncher that EntryActivity and SettingsFragment
        // receive.
        LockServiceInjector.setLauncher(instance, managerProvider.get());
        return instance;
    }

    private LockSettingsActivity injectLockSettingsActivity(LockSettingsActivity instance) {
        LockSettingsActivityInjector.setVibrator(instance, vibratorProvider.get());
        LockSettingsActivityInjector.setSettings(instance, helperProvider.get());
        return instance;
    }

    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
        SettingsFragmentInjector.setLauncher(instance, managerProvider.get());
        return instance;
    }

    /**
     * The unlock activity receives the same Vibrator and AppPreferences instances as the lock
     * settings screen.
     */
    private BaseUnlockActivity injectBaseUnlockActivity(BaseUnlockActivity instance) {
        ActivityInjector.setLockHelper(instance, helperProvider.get());
        ActivityInjector.setVibrator(instance, vibratorProvider.get());
        return instance;
    }

    public static final class Builder {
        private AppModule appModule;

        private Builder() {
        }

        /**
         * Throws IllegalStateException naming the module class when setAppModule was never called.
         */
        public AppComponent build() {
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerAppComponent(this);
        }

        /**
         * checkNotNull rejects null at once, so build can only see null when this setter was
         * skipped.
         */
        public Builder setAppModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }
    }

    /**
     * Binds one ViewModule. The LockerFragment's presenter is requested on every injection, and
     * the module's store decides whether it is new or reused.
     */
    private final class ViewInjectorImpl implements ViewInjector {
        private AppModule.ViewModule viewModule;

        private ViewInjectorImpl(AppModule.ViewModule viewModule) {
            initialize(viewModule);
        }

        /**
         * Calls the module directly with the shared AppPreferences rather than through a cached
         * provider, so repeated injections rerun the store lookup.
         */
        private LockerContract.View getView() {
            return ViewPresenterFactory.proxyProvideViewPresenter(viewModule, helperProvider.get());
        }

        private void initialize(final AppModule.ViewModule viewModule) {

            // A null module fails here at construction, before any injection.
            this.viewModule = Preconditions.checkNotNull(viewModule);
        }

        @Override
        public LockerFragment inject(LockerFragment lockerFragment) {
            return injectLockerFragment(lockerFragment);
        }

        private LockerFragment injectLockerFragment(LockerFragment instance) {
            LockerFragmentInjector.setPresenter(instance, getView());
            return instance;
        }
    }

    /**
     * Unlike the view injector, this one caches the presenter in a DoubleCheck provider built from
     * this module and the component's shared tracker and preferences providers.
     */
    private final class MainActivityInjectorImpl implements MainActivityInjector {
        private AppModule.MainActivityModule mainActivityModule;
        private Provider<MenuContract.MenuPresenter> presenterProvider;

        private MainActivityInjectorImpl(AppModule.MainActivityModule mainActivityModule) {
            initialize(mainActivityModule);
        }

        private void initialize(final AppModule.MainActivityModule mainActivityModule) {

            this.mainActivityModule = Preconditions.checkNotNull(mainActivityModule);

            // The module field is assigned first because the factory below is built from it.
            this.presenterProvider =
                    DoubleCheck.provider(MainActivityPresenterFactory.create(
                            this.mainActivityModule, trackerProvider, helperProvider));
        }

        @Override
        public MainActivity inject(MainActivity mainActivity) {
            return injectMainActivity(mainActivity);
        }

        private MainActivity injectMainActivity(MainActivity instance) {
            // The first get() runs the module's store lookup; later calls within this injector
            // return that same presenter.
            MainActivityMembersInjector.setPresenter(instance, presenterProvider.get());
            MainActivityMembersInjector.setSettings(instance, helperProvider.get());
            return instance;
        }
    }
}
