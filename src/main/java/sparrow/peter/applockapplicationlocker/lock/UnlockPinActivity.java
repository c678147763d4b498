/*
 * Lock screen for PIN unlock whose PIN check lives in BaseUnlockPinActivity; this subclass only
 * routes after success and manages intruder capture. The target extra picks the next screen: 0
 * relaunches the locked package, 1 opens MainActivity, 2 opens SetPinActivity, and other values
 * start nothing.
 */
package sparrow.peter.applockapplicationlocker.lock;

import android.content.Intent;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import sparrow.peter.applockapplicationlocker.libraries.pinlibrary.activity.BaseUnlockPinActivity;
import sparrow.peter.applockapplicationlocker.mvp.views.activity.LockSettingsActivity;
import sparrow.peter.applockapplicationlocker.mvp.views.activity.MainActivity;
import sparrow.peter.applockapplicationlocker.utils.LockLauncher;

public class UnlockPinActivity extends BaseUnlockPinActivity {

  @Override protected void onBtnSettingsClick() {
    // Sets the base-class flag suppressExit before leaving and passes the background color under
    // "color".
    suppressExit = true;
    final Intent intent = new Intent(this, LockSettingsActivity.class);
    intent.putExtra("color", backgroundColor);
    startActivity(intent);
  }

  @Override protected void onUnlockSuccess(int type, String password) {
    if (lockHelper.isCaptureEnabled()) {
      captureIntruder();
    }
    int targetType = LockLauncher.getExtra(getIntent());

    switch (targetType) {
      case 0:
        final String targetPackage = LockLauncher.getLockedPackage(getIntent());
        final Intent pkgIntent =
            getPackageManager().getLaunchIntentForPackage(targetPackage);
        // A failed launch is logged with the package name and swallowed, so the base success
        // handling still runs.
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
      case 2:
        startActivity(new Intent(this, SetPinActivity.class));
        break;
    }

    super.onUnlockSuccess(type, password);
  }

  @Override protected void onUnlockFailed(int type, String password) {
    // Base failure handling runs before capture is stopped.
    super.onUnlockFailed(type, password);
    if (lockHelper.isCaptureEnabled()) {
      stopCapture();
    }
  }
}
