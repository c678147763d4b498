/*
 * Adapts AppModule.provideHelper to the Factory interface, so every get() creates a new
 * AppPreferences and a null from the module raises NullPointerException with the stated message.
 * Callers that want one shared instance wrap it in DoubleCheck.
 */
package sparrow.peter.applockapplicationlocker.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import sparrow.peter.applockapplicationlocker.utils.AppPreferences;

public final class HelperFactory implements Factory<AppPreferences> {
    private final AppModule module;

    @Override
    public AppPreferences get() {
        return provideHelper();
    }

    public HelperFactory(AppModule module) {
        this.module = module;
    }

    public AppPreferences provideHelper() {
        return Preconditions.checkNotNull(
                module.provideHelper(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static HelperFactory create(AppModule module) {
        return new HelperFactory(module);
    }
}
