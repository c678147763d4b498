/*
 * Lock screen that unlocks with a pattern. The base class collects the drawn cells, checkPattern
 * compares their encoding with the stored pattern, and the success and failure hooks decide what
 * follows. On success an extra read through LockLauncher picks the next screen: 0 relaunches the
 * locked package, 1 opens MainActivity, 3 opens SetPatternActivity, and any other value starts
 * nothing. Intruder capture, when enabled, is triggered on success and stopped on failure.
 */
package sparrow.peter.applockapplicationlocker.lock;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.crashlytics.android.Crashlytics;

import java.util.List;

import sparrow.peter.applockapplicationlocker.database.PatternStore;
import sparrow.peter.applockapplicationlocker.libraries.patternlibrary.BaseUnlockPatternActivity;
import sparrow.peter.applockapplicationlocker.libraries.patternlibrary.PatternUtils;
import sparrow.peter.applockapplicationlocker.libraries.patternlibrary.PatternView;
import sparrow.peter.applockapplicationlocker.mvp.views.activity.LockSettingsActivity;
import sparrow.peter.applockapplicationlocker.mvp.views.activity.MainActivity;
import sparrow.peter.applockapplicationlocker.utils.LockLauncher;

public class UnlockPatternActivity extends BaseUnlockPatternActivity {

    @Override
    protected boolean isStealthEnabled() {
        return lockHelper.isPatternHidden();
    }

    @Override
    protected boolean checkPattern(List<PatternView.Cell> list) {
        String pattern = PatternStore.getPattern();
        String userPattern = PatternUtils.encodePattern(list);

        // TextUtils.equals treats two nulls as equal and a null against a non-null string as
        // unequal.
        return TextUtils.equals(userPattern, pattern);
    }

    @Override
    protected void onUnlockSuccess(int type, String password) {
        if (lockHelper.isCaptureEnabled()) {
            captureIntruder();
        }

        int targetType = LockLauncher.getExtra(getIntent());
        switch (targetType) {
            case 0:
                final String targetPackage = LockLauncher.getLockedPackage(getIntent());
                final Intent pkgIntent =
                        getPackageManager().getLaunchIntentForPackage(targetPackage);
                // Any exception from starting the app is logged to Crashlytics with the package
                // name and swallowed, so the base success handling below still runs.
                try {
                    startActivity(pkgIntent);
                } catch (Exception e) {
                    Crashlytics.log(Log.ERROR, "package", targetPackage);
                    Crashlytics.logException(e);
                }
                break;
            case 1:
                startActivity(new Intent(this, MainActivity.class));
                break;
            case 3:
                startActivity(new Intent(this, SetPatternActivity.class));
                break;
        }
        // The base success handling runs only after the target screen has been started.
        super.onUnlockSuccess(type, password);

    }

    @Override
    protected void onUnlockFailed(int type, String password) {
        // Base failure handling runs before capture is stopped.
        super.onUnlockFailed(type, password);
        if (lockHelper.isCaptureEnabled()) {
            stopCapture();
        }
    }

    @Override public void onBtnSettingsClick(View v) {
        suppressExit = true;
        final Intent intent = new Intent(this, LockSettingsActivity.class);
        // Passes this screen's background color to the settings screen under the "color" key.
        intent.putExtra("color", backgroundColor);
        startActivity(intent);
    }
}
