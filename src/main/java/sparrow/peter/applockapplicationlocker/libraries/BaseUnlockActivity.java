package sparrow.peter.applockapplicationlocker.libraries;

import android.content.ActivityNotFoundException;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.graphics.Palette;

import com.crashlytics.android.Crashlytics;
import com.technocare.applock.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import sparrow.peter.applockapplicationlocker.ExitActivity;
import sparrow.peter.applockapplicationlocker.MyApp;
import sparrow.peter.applockapplicationlocker.services.LockService;
import sparrow.peter.applockapplicationlocker.services.SkipFlag;
import sparrow.peter.applockapplicationlocker.utils.AppHelper;
import sparrow.peter.applockapplicationlocker.utils.AppPreferences;
import sparrow.peter.applockapplicationlocker.utils.LockLauncher;

/**
 * Shared lock screen. It keeps the failed-attempt count across recreation, plays feedback sounds,
 * and leaves the screen when it is backgrounded in lock state 0.
 */
public abstract class BaseUnlockActivity extends AppCompatActivity {

    /**
     * Both fields are filled by inject in onCreate, and the unlock callbacks use them without null
     * checks.
     */
    public AppPreferences lockHelper;
    public Vibrator vibrator;

    protected int backgroundColor;
    /**
     * While true, onPause does not exit the lock screen. Every onResume resets it.
     */
    protected boolean suppressExit = false;
    protected boolean locked = false;
    protected int failedAttempts;

    private MediaPlayer unlockSound, wrongSound;
    private Camera camera;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        // Runs before inject, so it must not depend on lockHelper or vibrator.
        applyBackgroundColor();
        LockService.start(this);
        MyApp.getInstance().getAppComponent().inject(this);

        // If creation fails, only the sounds are lost: the players stay null and the play methods
        // skip them.
        try {
            unlockSound = MediaPlayer.create(this, R.raw.unlock);
            wrongSound = MediaPlayer.create(this, R.raw.unrecognized);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }

        // A fresh screen counts from zero. A recreated one reads the count written in
        // onSaveInstanceState under the same key.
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
        if (LockLauncher.getExtra(getIntent()) == 0) {
            // Skipped when the activity is already finishing or suppressExit is set. The fallback
            // finishAndRemoveTask also removes the recents entry, and it exists only from
            // Lollipop.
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
        // In lock state 0, Back goes home instead of returning to the locked app.
        if (LockLauncher.getExtra(getIntent()) == 0) {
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
        // Set before finishing so the next lock check is skipped.
        SkipFlag.skipNextCheck = true;
        lockHelper.setLastTimeVerified(System.currentTimeMillis());
        if (lockHelper.isSoundEnabled()) {
            playUnlockSound();
        }
        finishUnlocked();
    }

    /**
     * Called when the user entered an invalid password.
     *
     * @param type     The type of the password entered.
     * @param password The entered password.
     */
    protected void onUnlockFailed(int type, String password) {
        // The count belongs to this screen instance: it survives recreation but starts at zero on
        // a new lock screen.
        failedAttempts++;
        if (lockHelper.isSoundEnabled()) {
            playWrongSound();
        }
        if (lockHelper.isVibrationEnabled()) {
            // Vibrates for 500 ms.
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
        // This model gets a fixed green background and no palette generation.
        if (Build.MODEL.equals("PHQ520")) {
            getWindow().getDecorView().setBackgroundColor(Color.GREEN);
        } else {
            // Palette generation is asynchronous, so backgroundColor stays 0 until the callback
            // runs.
            Palette.from(AppHelper.toBitmap(getAppIcon()))
                    .generate(palette -> {
                        try {
                            // The first swatch is only the fallback color. With no swatches,
                            // get(0) throws and dark gray is used instead.
                            backgroundColor = palette.getDominantColor(palette.getSwatches().get(0).getRgb());
                            getWindow().getDecorView().setBackgroundColor(backgroundColor);
                        } catch (IndexOutOfBoundsException e) {
                            backgroundColor = Color.DKGRAY;
                            getWindow().getDecorView().setBackgroundColor(backgroundColor);
                        }
                    });
        }
    }

    /**
     * Takes a photo with the front camera and saves it as intruder_<time>.jpg in the app's files.
     */
    protected void captureIntruder() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing != Camera.CameraInfo.CAMERA_FACING_FRONT) {
                continue;
            }
            try {
                // Releases any camera left from an earlier capture before opening another.
                stopCapture();
                camera = Camera.open(id);
                // A dummy texture gives the preview a target, because takePicture needs a running
                // preview.
                camera.setPreviewTexture(new SurfaceTexture(0));
                camera.startPreview();
                camera.takePicture(null, null, (data, taken) -> {
                    File file = new File(getFilesDir(), "intruder_" + System.currentTimeMillis() + ".jpg");
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(data);
                    } catch (IOException e) {
                        Crashlytics.logException(e);
                    }
                    // The camera is released here, only after the JPEG has been written.
                    stopCapture();
                });
            } catch (RuntimeException | IOException e) {
                // Any failure while opening or capturing still releases the camera.
                Crashlytics.logException(e);
                stopCapture();
            }
            return;
        }
    }

    protected void stopCapture() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    protected Drawable getAppIcon() {
        try {
            return getPackageManager().getApplicationIcon(LockLauncher.getLockedPackage(getIntent()));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Falls back to the launcher icon when the locked package is not installed.
            return getResources().getDrawable(R.mipmap.ic_launcher);
        }
    }
}
