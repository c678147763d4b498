/*
 * Picks and starts a lock screen for a request code. Codes 0 and 1 open the unlock screen for the
 * configured lock type. Codes 2 and 3 open the PIN or the pattern screen, and choose the setup
 * screen when nothing has been saved yet. The code travels to the started activity in the "EXTRA"
 * extra, which getExtra reads back with 0 as its default.
 */
package sparrow.peter.applockapplicationlocker.utils;

import android.content.Context;
import android.content.Intent;

import com.crashlytics.android.Crashlytics;

import sparrow.peter.applockapplicationlocker.libraries.pinlibrary.managers.PinManager;
import sparrow.peter.applockapplicationlocker.lock.SetPatternActivity;
import sparrow.peter.applockapplicationlocker.lock.SetPinActivity;
import sparrow.peter.applockapplicationlocker.lock.UnlockPatternActivity;
import sparrow.peter.applockapplicationlocker.lock.UnlockPinActivity;
import sparrow.peter.applockapplicationlocker.database.PatternStore;

public class LockLauncher {
    private AppPreferences prefs;

    public LockLauncher(AppPreferences prefs) {
        this.prefs = prefs;
    }

    public static int getExtra(Intent intent) {
        return intent.getIntExtra("EXTRA", 0);
    }

    public static String getLockedPackage(Intent intent) {
        return intent.getStringExtra("locked_package");
    }

    public void launch(Context context, int extra, String packageName) {
        Intent intent = null;
        switch (extra) {
            case 0:
            case 1: {
                // Lock type "0", also the stored default, means pattern; any other value means
                // PIN.
                boolean isPattern = prefs.getLockType().equals("0");
                intent = isPattern ? new Intent(context, UnlockPatternActivity.class) : new Intent(context, UnlockPinActivity.class);
                // Started as the root of a fresh task, with the package to unlock passed along.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("locked_package", packageName);
            }
            break;
            case 2: {
                boolean isSet = PinManager.getInstance(context).isPinSet();
                intent = isSet ? new Intent(context, UnlockPinActivity.class) : new Intent(context, SetPinActivity.class);
            }
            break;
            case 3: {
                // A null stored pattern means none has been set, so the setup screen opens
                // instead.
                intent = (PatternStore.getPattern() != null) ?
                        new Intent(context, UnlockPatternActivity.class) : new Intent(context, SetPatternActivity.class);
            }
            break;
        }
        intent.putExtra("EXTRA", extra);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Crashlytics.logException(e);
            AppHelper.handleLaunchError();
        }
    }
}
