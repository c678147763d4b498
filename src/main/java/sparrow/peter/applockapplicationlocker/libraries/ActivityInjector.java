package sparrow.peter.applockapplicationlocker.libraries;

import android.os.Vibrator;

import sparrow.peter.applockapplicationlocker.utils.AppPreferences;

/**
 * Sets the injected fields of a BaseUnlockActivity.
 */
public final class ActivityInjector {

    /**
     * Fills the fields that the unlock callbacks read; both must be set before those run.
     */
    public static void setLockHelper(BaseUnlockActivity activity, AppPreferences value) {
        activity.lockHelper = value;
    }

    public static void setVibrator(BaseUnlockActivity activity, Vibrator vibrator) {
        activity.vibrator = vibrator;
    }
}
