/*
 * Adapts AppModule.provideTracker to Factory, so unless the caller caches the result, every get()
 * asks Google Analytics for a new tracker from the app_tracker resource. A null result becomes
 * NullPointerException.
 */
package sparrow.peter.applockapplicationlocker.di;

import com.google.android.gms.analytics.Tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrackerFactory implements Factory<Tracker> {
    private final AppModule module;

    @Override
    public Tracker get() {
        return provideTracker();
    }

    public TrackerFactory(AppModule module) {
        this.module = module;
    }

    public Tracker provideTracker() {
        return Preconditions.checkNotNull(
                module.provideTracker(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static TrackerFactory create(AppModule module) {
        return new TrackerFactory(module);
    }
}
