/*
 * Offers two routes to the locker screen's view. The instance route reads preferences from a
 * provider on each get(), while the static route takes an AppPreferences directly. Both call the
 * module's providePresenter and turn a null result into NullPointerException.
 */
package sparrow.peter.applockapplicationlocker.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import sparrow.peter.applockapplicationlocker.mvp.LockerContract;
import sparrow.peter.applockapplicationlocker.utils.AppPreferences;

public final class ViewPresenterFactory implements Factory<LockerContract.View> {
    /**
     * Set by the constructor for get(). The static proxy needs neither field.
     */
    private final AppModule.ViewModule module;
    private final Provider<AppPreferences> helperProvider;

    public ViewPresenterFactory(AppModule.ViewModule module, Provider<AppPreferences> helperProvider) {
        this.module = module;
        this.helperProvider = helperProvider;
    }

    @Override
    public LockerContract.View get() {
        return providePresenter();
    }

    public LockerContract.View providePresenter() {
        return Preconditions.checkNotNull(module.providePresenter(helperProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The component's view injector uses this route and passes in the shared preferences it has
     * already resolved.
     */
    public static LockerContract.View proxyProvideViewPresenter(AppModule.ViewModule module,
                                                                 AppPreferences helper) {
        return Preconditions.checkNotNull(module.providePresenter(helper),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
