/*
 * Wraps the app's default shared preferences: typed getters read each setting with its own
 * default, and setters write through one editor made in the constructor. The key strings are
 * public so other code can use the same names. Defaults live only in the getters, so a key that
 * was never written reads as its default.
 */
package sparrow.peter.applockapplicationlocker.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import sparrow.peter.applockapplicationlocker.MyApp;

public class AppPreferences {
    public final String lastTimeVerifiedKey = "last_time_verified";
    public final String soundEnabledKey = "enable_sound";
    public final String vibrationEnabledKey = "enable_vibration";
    public final String patternHiddenKey = "pref_hide_pattern";
    public final String removeAdsKey = "remove_ads";
    public final String intruderAlertMonthKey = "intruder_alert_month";
    public final String intruderAlertYearKey = "intruder_alert_year";
    public final String removeAdsPriceKey = "remove_ads_price";
    public final String intruderAlertMonthPriceKey = "intruder_alert_month_price";
    public final String intruderAlertYearPriceKey = "intruder_alert_year_price";
    public final String lockThisAppKey = "pref_lock_this_app";
    public final String lockTypeKey = "pref_lock_type";
    public final String setPatternKey = "pref_set_pattern";
    public final String setPinKey = "pref_set_pin";
    public final String feedbackKey = "feedback";
    public final String aboutKey = "about";

    private SharedPreferences preferences;
    /**
     * One editor is reused for every write; each setter puts its value and calls apply, which
     * updates in-memory values at once and writes to disk in the background.
     */
    private SharedPreferences.Editor editor;

    public AppPreferences() {
        preferences = PreferenceManager.getDefaultSharedPreferences(MyApp.getInstance());
        editor = preferences.edit();
    }

    public boolean isSoundEnabled() {
        return preferences.getBoolean(soundEnabledKey, true);
    }

    public boolean isVibrationEnabled() {
        return preferences.getBoolean(vibrationEnabledKey, true);
    }

    public boolean isPatternHidden() {
        return preferences.getBoolean(patternHiddenKey, false);
    }

    public boolean isLockEnabled() {
        return preferences.getBoolean(lockThisAppKey, true);
    }

    public String getLockType() {
        // "0" is the default lock type, and LockLauncher treats "0" as pattern and any other value
        // as PIN.
        return preferences.getString(lockTypeKey, "0");
    }

    public boolean isAdsRemoved() {
        return preferences.getBoolean(removeAdsKey, false);
    }

    /**
     * Intruder photos come with a purchased intruder-alert subscription, stored under either key.
     */
    public boolean isCaptureEnabled() {
        return preferences.getBoolean(intruderAlertMonthKey, false)
                || preferences.getBoolean(intruderAlertYearKey, false);
    }

    public void setLastTimeVerified(long milliseconds) {
        editor.putLong(lastTimeVerifiedKey, milliseconds);
        editor.apply();
    }

    public void toggleSound() {
        // Reads the current value, default included, and stores its negation: with nothing stored,
        // sound reads true, so the first toggle stores false.
        editor.putBoolean(soundEnabledKey, !isSoundEnabled());
        editor.apply();
    }

    public void toggleVibration() {
        editor.putBoolean(vibrationEnabledKey, !isVibrationEnabled());
        editor.apply();
    }

    public void setAdsRemoved(boolean removed) {
        editor.putBoolean(removeAdsKey, removed);
        editor.apply();
    }
}
