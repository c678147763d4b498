/*
 * Static setters that put an AppPreferences and a LockLauncher into EntryActivity's fields, which
 * must stay non-private for this to compile.
 */
package sparrow.peter.applockapplicationlocker;

import sparrow.peter.applockapplicationlocker.utils.AppPreferences;
import sparrow.peter.applockapplicationlocker.utils.LockLauncher;

public final class EntryActivityInjector {
    public static void injectPreferences(EntryActivity target, AppPreferences preferences) {
        target.preferences = preferences;
    }

    public static void injectLauncher(EntryActivity target, LockLauncher launcher) {
        target.launcher = launcher;
    }
}
