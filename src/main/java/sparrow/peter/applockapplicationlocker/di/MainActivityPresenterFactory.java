/*
 * Builds the main menu presenter by pulling a tracker and preferences from the given providers and
 * passing them to the activity module. The module either returns a stored presenter or creates
 * one. Each get() repeats the lookup and reads the providers again, so the component wraps this
 * factory in DoubleCheck to keep the first result.
 */
package sparrow.peter.applockapplicationlocker.di;

import com.google.android.gms.analytics.Tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import sparrow.peter.applockapplicationlocker.mvp.MenuContract;
import sparrow.peter.applockapplicationlocker.utils.AppPreferences;

public final class MainActivityPresenterFactory implements Factory<MenuContract.MenuPresenter> {
    private final AppModule.MainActivityModule mainActivityModule;
    private final Provider<Tracker> trackerProvider;
    private final Provider<AppPreferences> helperProvider;

    @Override
    public MenuContract.MenuPresenter get() {
        return provideMainPresenter();
    }

    public MainActivityPresenterFactory(
            AppModule.MainActivityModule mainActivityModule,
            Provider<Tracker> trackerProvider,
            Provider<AppPreferences> helperProvider) {
        this.mainActivityModule = mainActivityModule;
        this.trackerProvider = trackerProvider;
        this.helperProvider = helperProvider;
    }

    /**
     * Both providers are read before the module runs, even when the module ends up reusing a
     * stored presenter that ignores them.
     */
    public MenuContract.MenuPresenter provideMainPresenter() {
        return Preconditions.checkNotNull(
                mainActivityModule.providePresenter(
                        trackerProvider.get(), helperProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static MainActivityPresenterFactory create(
            AppModule.MainActivityModule mainActivityModule,
            Provider<Tracker> trackerProvider,
            Provider<AppPreferences> helperProvider) {
        return new MainActivityPresenterFactory(mainActivityModule, trackerProvider, helperProvider);
    }
}
