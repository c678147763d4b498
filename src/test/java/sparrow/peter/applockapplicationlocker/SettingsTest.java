package sparrow.peter.applockapplicationlocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.technocare.applock.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import sparrow.peter.applockapplicationlocker.database.PatternStore;
import sparrow.peter.applockapplicationlocker.mvp.views.activity.LockSettingsActivity;
import sparrow.peter.applockapplicationlocker.services.SkipFlag;
import sparrow.peter.applockapplicationlocker.settings.SettingsActivity;
import sparrow.peter.applockapplicationlocker.utils.AppPreferences;
import sparrow.peter.applockapplicationlocker.utils.LockLauncher;

/**
 * Robolectric tests of the settings screens and of how stored settings route the app's launch.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final MyApp app = MyApp.getInstance();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    /**
     * Robolectric does not reset static fields between tests, so a SkipFlag left set would change
     * the next test's results.
     */
    @After
    public void resetSkipFlag() {
        SkipFlag.skipNextCheck = false;
    }

    /**
     * The intent needs an explicit component, since the class is loaded by name. Idling runs work
     * posted during setup, such as data-binding rebinds, before the views are checked.
     */
    private static Activity start(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Removes and returns the next activity this one started; null when none is left.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    private Intent launched(int extra) {
        new LockLauncher(new AppPreferences()).launch(app, extra, null);
        return nextStarted();
    }

    /**
     * Keeps the text after the last dot: ".mvp.views.activity.LockSettingsActivity" gives
     * "LockSettingsActivity".
     */
    private static String screen(Intent intent) {
        return intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    private static int background(Activity activity) {
        return ((ColorDrawable) activity.getWindow().getDecorView().getBackground()).getColor();
    }

    private static int icon(ImageButton button) {
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    /** Types the digits on the PIN screen's keys, then the check key. */
    private static void typePin(Activity activity, String pin) {
        // The appended 'c' stands for the check key, so the PIN must be digits only; digit d is
        // the view named "btn_d".
        for (char c : (pin + "c").toCharArray()) {
            int id = c == 'c' ? R.id.btn_check : activity.getResources()
                    .getIdentifier("btn_" + c, "id", activity.getPackageName());
            View key = activity.findViewById(id);
            long now = SystemClock.uptimeMillis();
            // A press and a release inside the key give it a real touch sequence rather than a
            // bare performClick.
            key.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
            key.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        }
    }

    @Test
    public void switchesToggleSettingAndIconAndBack() throws Exception {
        LockSettingsActivity screen = (LockSettingsActivity) start(
                new Intent(app, LockSettingsActivity.class).putExtra("color", 0xff123456));
        assertEquals(0xff123456, background(screen));
        ImageButton sound = screen.findViewById(R.id.switch_enable_sound);
        ImageButton vibration = screen.findViewById(R.id.switch_enable_vibration);
        assertEquals(R.drawable.ic_sound, icon(sound));
        assertEquals(R.drawable.ic_vibration, icon(vibration));

        // The getBoolean defaults are the opposite of the expected value, so a key that was never
        // written fails the check.
        sound.performClick();
        assertFalse(prefs.getBoolean("enable_sound", true));
        assertEquals(R.drawable.ic_sound_off, icon(sound));
        sound.performClick();
        assertTrue(prefs.getBoolean("enable_sound", false));
        assertEquals(R.drawable.ic_sound, icon(sound));

        Vibrator vibrator = (Vibrator) app.getSystemService(android.content.Context.VIBRATOR_SERVICE);
        vibration.performClick();
        assertFalse(prefs.getBoolean("enable_vibration", true));
        assertEquals(R.drawable.ic_vibration_off, icon(vibration));
        // Switching vibration off gives no buzz; switching it on vibrates once for 350 ms.
        assertFalse(shadowOf(vibrator).isVibrating());
        vibration.performClick();
        assertTrue(prefs.getBoolean("enable_vibration", false));
        assertEquals(R.drawable.ic_vibration, icon(vibration));
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(350, shadowOf(vibrator).getMilliseconds());
    }

    private ListView openSettings() {
        Activity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager()
                .findFragmentById(android.R.id.content);
        return fragment.getView().findViewById(android.R.id.list);
    }

    /**
     * A key with no row throws AssertionError naming the key. Idling runs the work the click
     * posted.
     */
    private static void click(ListView list, String key) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (key.equals(((Preference) list.getAdapter().getItem(i)).getKey())) {
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(key);
    }

    /**
     * Picks the dialog's second entry, which stores "1" once a PIN exists.
     */
    private static void choosePinLockType(ListView list) {
        click(list, "pref_lock_type");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent launch() {
        return next(Robolectric.buildActivity(EntryActivity.class).setup().get());
    }

    @Test
    public void settingsAreStoredAndRouteTheLaunch() throws Exception {
        PatternStore.savePattern("AAEC");
        ListView list = openSettings();
        // PIN with no PIN stored: the set-PIN screen opens and the lock type stays pattern.
        choosePinLockType(list);
        Intent setPin = nextStarted();
        assertEquals("SetPinActivity", screen(setPin));
        assertEquals("0", prefs.getString("pref_lock_type", "0"));
        assertEquals("UnlockPatternActivity", screen(launch()));
        Activity setPinScreen = start(setPin);
        // Typed twice, the second time to confirm; the screen then finishes.
        typePin(setPinScreen, "1234");
        typePin(setPinScreen, "1234");
        assertTrue(setPinScreen.isFinishing());

        choosePinLockType(list);
        assertEquals("1", prefs.getString("pref_lock_type", "0"));
        Intent unlock = launch();
        assertEquals("UnlockPinActivity", screen(unlock));
        Activity pinScreen = start(unlock);
        typePin(pinScreen, "1234");
        assertEquals("MainActivity", screen(next(pinScreen)));
        assertEquals("UnlockPinActivity", screen(launched(0)));

        click(list, "pref_hide_pattern");
        assertTrue(prefs.getBoolean("pref_hide_pattern", false));
        // With this app no longer locked, the launch skips the unlock screen.
        click(list, "pref_lock_this_app");
        assertFalse(prefs.getBoolean("pref_lock_this_app", true));
        assertEquals("MainActivity", screen(launch()));
    }

    @Test
    public void actionEntriesSetPatternPinFeedbackAndAbout() throws Exception {
        ListView list = openSettings();
        // Nothing is stored yet, so each entry opens its set screen. Once a pattern or PIN exists,
        // the entry first asks for it, with extra 3 or 2.
        click(list, "pref_set_pattern");
        assertEquals("SetPatternActivity", screen(nextStarted()));
        click(list, "pref_set_pin");
        assertEquals("SetPinActivity", screen(nextStarted()));

        PatternStore.savePattern("AAEC");
        click(list, "pref_set_pattern");
        Intent unlock = nextStarted();
        assertEquals("UnlockPatternActivity", screen(unlock));
        assertEquals(3, LockLauncher.getExtra(unlock));

        PatternStore.savePin("1234");
        click(list, "pref_set_pin");
        Intent unlockPin = nextStarted();
        assertEquals("UnlockPinActivity", screen(unlockPin));
        assertEquals(2, LockLauncher.getExtra(unlockPin));

        click(list, "feedback");
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + app.getString(R.string.email), mail.getDataString());

        click(list, "about");
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        String legal = ((TextView) about.findViewById(R.id.legal_text)).getText().toString();
        String info = ((TextView) about.findViewById(R.id.info_text)).getText().toString();
        assertTrue(legal, legal.startsWith("This app is provided as is"));
        assertTrue(info, info.contains("Locker keeps the apps you choose"));
    }

    @Test
    public void intruderPhotoOnlyWithPurchasedFlag() throws Exception {
        // Camera 0 faces back and camera 1 front, so the last opened id tells which one was used.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        Camera.CameraInfo back = new Camera.CameraInfo();
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        PatternStore.savePin("1234");
        prefs.edit().putString("pref_lock_type", "1").commit();

        Activity screen = start(launched(1));
        typePin(screen, "1234");
        assertNotEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertEquals(0, photos(screen));

        // With the flag set, a wrong PIN then the right one gives one photo from the front camera.
        prefs.edit().putBoolean("intruder_alert_month", true).commit();
        screen = start(launched(1));
        typePin(screen, "1111");
        typePin(screen, "1234");
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertEquals(1, photos(screen));
    }

    private static int photos(Activity activity) {
        // Counts files named like "intruder_12.jpg"; listFiles gives null when the folder is
        // missing or unreadable.
        File[] files = activity.getFilesDir().listFiles((dir, name) -> name.matches("intruder_\\d+\\.jpg"));
        return files == null ? 0 : files.length;
    }
}
