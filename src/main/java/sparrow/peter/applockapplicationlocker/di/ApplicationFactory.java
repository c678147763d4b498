/*
 * Wraps the application held by AppModule as a Factory and throws NullPointerException with the
 * given message if the module holds null. The component wraps this in DoubleCheck, so the first
 * result is cached.
 */
package sparrow.peter.applockapplicationlocker.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationFactory implements Factory<Application> {
    private final AppModule module;

    @Override
    public Application get() {
        return provideApplication();
    }

    public ApplicationFactory(AppModule module) {
        this.module = module;
    }

    public Application provideApplication() {
        return Preconditions.checkNotNull(
                module.getApplication(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ApplicationFactory create(AppModule module) {
        return new ApplicationFactory(module);
    }
}
