/*
 * Returns the system Vibrator through AppModule on each get(). If the service lookup yields null,
 * checkNotNull throws NullPointerException with the stated message instead of passing null to an
 * injected field.
 */
package sparrow.peter.applockapplicationlocker.di;

import android.os.Vibrator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VibratorFactory implements Factory<Vibrator> {
    private final AppModule module;

    @Override
    public Vibrator get() {
        return provideVibrator();
    }

    public VibratorFactory(AppModule module) {
        this.module = module;
    }

    public Vibrator provideVibrator() {
        return Preconditions.checkNotNull(
                module.provideVibrator(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static VibratorFactory create(AppModule module) {
        return new VibratorFactory(module);
    }
}
