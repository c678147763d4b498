/*
 * Static setters that write LockSettingsActivity's injected vibrator and settings fields directly,
 * overwriting whatever value each field held.
 */
package sparrow.peter.applockapplicationlocker.mvp.views.activity;

import android.os.Vibrator;

import sparrow.peter.applockapplicationlocker.utils.AppPreferences;

public final class LockSettingsActivityInjector {
  public static void setVibrator(LockSettingsActivity instance, Vibrator vibrator) {
    instance.vibrator = vibrator;
  }

  public static void setSettings(LockSettingsActivity instance, AppPreferences settings) {
    instance.settings = settings;
  }
}
