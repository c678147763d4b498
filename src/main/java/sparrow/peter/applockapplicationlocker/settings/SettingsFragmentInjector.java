package sparrow.peter.applockapplicationlocker.settings;

import sparrow.peter.applockapplicationlocker.utils.LockLauncher;

/**
 * Sets the injected field of a SettingsFragment.
 */
public final class SettingsFragmentInjector {

    public static void setLauncher(SettingsFragment instance, LockLauncher launcher) {
        // A launcher left null makes the first set-pattern or set-PIN action throw
        // NullPointerException.
        instance.launcher = launcher;
    }
}
