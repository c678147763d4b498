package sparrow.peter.applockapplicationlocker.libraries;

import android.content.ActivityNotFoundException;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;

import com.crashlytics.android.Crashlytics;
import com.technocare.applock.R;

import sparrow.peter.applockapplicationlocker.ExitActivity;
import sparrow.peter.applockapplicationlocker.MyApp;
import sparrow.peter.applockapplicationlocker.services.LockService;
import sparrow.peter.applockapplicationlocker.services.SkipFlag;
import sparrow.peter.applockapplicationlocker.utils.AppHelper;
import sparrow.peter.applockapplicationlocker.utils.AppPreferences;
import sparrow.peter.applockapplicationlocker.utils.LockLauncher;

public abstract class BaseUnlockActivity extends AppCompatActivity {

    public AppPreferences attemptTracker;
    public Vibrator vibrator;

    protected int backgroundColor;
    protected boolean suppressExit = false;
    protected boolean locked = false;
    protected int failedAttempts;

    private MediaPlayer unlockSound, wrongSound;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        applyBackgroundColor();
        LockService.start(this);
        MyApp.getInstance().getAppComponent().inject(this);

        try {
            unlockSound = MediaPlayer.create(this, R.raw.unlock);
            wrongSound = MediaPlayer.create(this, R.raw.unrecognized);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }

        if (null == state) {
            failedAttempts = 0;
        } else {
            failedAttempts = state.getInt("num_failed_attempts");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("num_failed_attempts", failedAttempts);
    }

    @Override
    protected void onResume() {
        super.onResume();
        suppressExit = false;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // In lock state 0, leave the lock screen once it goes to the background.
        if (LockLauncher.getLockState(getIntent()) == 0) {
            if (!isFinishing() && !suppressExit) {
                try {
                    ExitActivity.start(this);
                } catch (ActivityNotFoundException e) {
                    Crashlytics.logException(e);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        finishAndRemoveTask();
                    } else {
                        finish();
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (unlockSound != null) {
            unlockSound.release();
            unlockSound = null;
        }

        if (wrongSound != null) {
            wrongSound.release();
            wrongSound = null;
        }

        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    @Override
    public void onBackPressed() {
        if (LockLauncher.getLockState(getIntent()) == 0) {
            AppHelper.goHome();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Called when the user entered the correct password.
     *
     * @param type     The type of the password entered.
     * @param password The entered password.
     */
    protected void onUnlockSuccess(int type, String password) {
        SkipFlag.skipNextCheck = true;
        attemptTracker.recordUnlock(System.currentTimeMillis());
        finishUnlocked();
    }

    /**
     * Called when the user entered an invalid password.
     *
     * @param type     The type of the password entered.
     * @param password The entered password.
     */
    protected void onUnlockFailure(int type, String password) {
        failedAttempts++;
        if (attemptTracker.shouldVibrate()) {
            vibrator.vibrate(500);
        }
    }

    /**
     * Finishes unlocking the app, and returns RESULT_OK to indicate that the user unlocked the app.
     */
    protected void finishUnlocked() {
        setResult(RESULT_OK);
        finish();
    }

    protected void playUnlockSound() {
        try {
            if (unlockSound != null) {
                unlockSound.start();
            }
        } catch (NullPointerException e) {
            Crashlytics.logException(e);
        }
    }

    protected void playWrongSound() {
        try {
            if (wrongSound != null) {
                wrongSound.start();
            }
        } catch (NullPointerException e) {
            Crashlytics.logException(e);
        }
    }

    protected void applyBackgroundColor() {
        if (Build.MODEL.equals("PHQ520")) {
            getWindow().getDecorView().setBackgroundColor(Color.GREEN);
        } else {
            android.support.v7.d.b_2.a(AppHelper.toBitmap(getAppIcon()))
                    .a(palette -> {
                        try {
                            backgroundColor = palette.a(palette.a().get(0).a());
                            getWindow().getDecorView().setBackgroundColor(backgroundColor);
                        } catch (IndexOutOfBoundsException e) {
                            backgroundColor = Color.DKGRAY;
                            getWindow().getDecorView().setBackgroundColor(backgroundColor);
                        }
                    });
        }
    }

    protected Drawable getAppIcon() {
        try {
            return getPackageManager().getApplicationIcon(LockLauncher.getLockedPackage(getIntent()));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return getResources().getDrawable(R.mipmap.ic_launcher);
        }
    }
}
