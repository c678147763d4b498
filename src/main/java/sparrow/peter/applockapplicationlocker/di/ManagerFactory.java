/*
 * Produces a LockLauncher from AppModule, reading AppPreferences from the supplied provider on
 * each get(). A null result from the module raises NullPointerException with the stated message.
 */
package sparrow.peter.applockapplicationlocker.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import sparrow.peter.applockapplicationlocker.utils.AppPreferences;
import sparrow.peter.applockapplicationlocker.utils.LockLauncher;

public final class ManagerFactory implements Factory<LockLauncher> {
    private final AppModule module;
    private final Provider<AppPreferences> helperProvider;

    @Override
    public LockLauncher get() {
        return provideManager();
    }

    public ManagerFactory(AppModule module, Provider<AppPreferences> helperProvider) {
        this.module = module;
        this.helperProvider = helperProvider;
    }

    /**
     * When helperProvider is the component's cached one, every launcher built here shares the
     * single AppPreferences instance that the other targets also receive.
     */
    public LockLauncher provideManager() {
        return Preconditions.checkNotNull(
                module.provideManager(helperProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ManagerFactory create(AppModule module, Provider<AppPreferences> helperProvider) {
        return new ManagerFactory(module, helperProvider);
    }
}
