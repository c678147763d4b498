package sparrow.peter.applockapplicationlocker;

import sparrow.peter.applockapplicationlocker.utils.AppPreferences;
import sparrow.peter.applockapplicationlocker.utils.LockLauncher;

/**
 * Assigns the public fields EntryActivity reads. Each call overwrites the previous value.
 */
public final class EntryActivityInjector {
    public static void injectLockChecker(EntryActivity target, AppPreferences lockChecker) {
        target.lockChecker = lockChecker;
    }

    public static void injectAdHelper(EntryActivity target, LockLauncher adHelper) {
        target.adHelper = adHelper;
    }
}
