package sparrow.peter.applockapplicationlocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.technocare.applock.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import sparrow.peter.applockapplicationlocker.database.PatternStore;
import sparrow.peter.applockapplicationlocker.lock.SetPinActivity;
import sparrow.peter.applockapplicationlocker.lock.UnlockPinActivity;
import sparrow.peter.applockapplicationlocker.mvp.views.activity.MainActivity;
import sparrow.peter.applockapplicationlocker.services.SkipFlag;
import sparrow.peter.applockapplicationlocker.utils.AppPreferences;
import sparrow.peter.applockapplicationlocker.utils.LockLauncher;

/**
 * Robolectric tests of setting and unlocking a PIN through the screens LockLauncher opens.
 */
@RunWith(RobolectricTestRunner.class)
public class PinLockTest {

    @After
    public void resetSkipFlag() {
        // SkipFlag.skipNextCheck is static; reset so one test's unlock does not carry into the
        // next.
        SkipFlag.skipNextCheck = false;
    }

    /** Starts the screen LockLauncher opens for this extra, as the system would. */
    private ActivityController<? extends Activity> launch(int extra, String pkg) throws Exception {
        new LockLauncher(new AppPreferences()).launch(MyApp.getInstance(), extra, pkg);
        Intent intent = shadowOf(MyApp.getInstance()).getNextStartedActivity();
        // The extra must come back out of the started intent unchanged.
        assertEquals(extra, LockLauncher.getExtra(intent));
        return start(intent);
    }

    private static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        // Builds whichever class LockLauncher chose, SetPinActivity or UnlockPinActivity, from its
        // own intent.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup();
    }

    /** Touches the keypad's keys: digits, '<' backspace, 'K' check. */
    private static void press(Activity activity, String keys) {
        for (char key : keys.toCharArray()) {
            // Digit keys are found by the name "btn_" plus the digit; only digits, '<' and 'K' map
            // to keys.
            int id = key == '<' ? R.id.btn_backspace : key == 'K' ? R.id.btn_check
                    : activity.getResources().getIdentifier("btn_" + key, "id", activity.getPackageName());
            View button = activity.findViewById(id);
            long now = SystemClock.uptimeMillis();
            // A tap at (5, 5) inside the key, lifted 50 ms after it went down; the looper is idled
            // once after all keys.
            button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
            button.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the keypad shows: the title's text when it shows, else one '*' per indicator dot. */
    private static String shown(Activity activity) {
        TextView title = activity.findViewById(R.id.title);
        ViewGroup dots = activity.findViewById(R.id.indicator);
        // The title and the dots must not share a visibility.
        assertTrue(title.getVisibility() != dots.getVisibility());
        if (title.getVisibility() == View.VISIBLE) return title.getText().toString();
        // Reads at most five digits; a sixth dot makes substring throw.
        return "*****".substring(0, dots.getChildCount());
    }

    private static void setLockType(String type) {
        // Committed, not applied, so the value is stored before the screen reads it.
        PreferenceManager.getDefaultSharedPreferences(MyApp.getInstance()).edit()
                .putString("pref_lock_type", type).commit();
    }

    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void setsPinEnteredTwice() throws Exception {
        // With no PIN stored, extra 2 opens SetPinActivity; once one is saved it opens
        // UnlockPinActivity, as the last line shows.
        Activity screen = launch(2, null).get();
        assertTrue(screen instanceof SetPinActivity);
        assertEquals("Enter a new PIN", shown(screen));
        press(screen, "1234");
        assertEquals("****", shown(screen));
        press(screen, "K");
        assertEquals("Enter the PIN again", shown(screen));
        // Nothing is stored until the second entry matches.
        assertNull(PatternStore.getPin());
        press(screen, "1234K");
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("1234", PatternStore.getPin());

        assertTrue(launch(2, null).get() instanceof UnlockPinActivity);
    }

    @Test
    public void refusesMismatchAndEmptyPin() throws Exception {
        Activity screen = launch(2, null).get();
        press(screen, "K");
        assertEquals("Enter at least one digit", shown(screen));
        // An empty second entry is refused too, and "13" after "12" is a mismatch.
        press(screen, "12K");
        press(screen, "K");
        assertEquals("Enter at least one digit", shown(screen));
        press(screen, "13K");
        assertEquals("The PINs do not match. Try again.", shown(screen));
        assertNull(PatternStore.getPin());
        assertFalse(screen.isFinishing());
        // The mismatch starts over: the next entry is a new first one.
        press(screen, "13K13K");
        assertEquals("13", PatternStore.getPin());
    }

    @Test
    public void backspaceRemovesLastDigit() throws Exception {
        Activity screen = launch(2, null).get();
        press(screen, "12<");
        assertEquals("*", shown(screen));
        press(screen, "<");
        assertEquals("Enter a new PIN", shown(screen));
        // Backspace on an empty entry does nothing; "<9<7" leaves just 7.
        press(screen, "<9<7");
        assertEquals("*", shown(screen));
        press(screen, "K7K");
        assertEquals("7", PatternStore.getPin());

        // A key taken off the keypad, put back and taken off again.
        View key = screen.findViewById(R.id.btn_7);
        // No assert: passing means detaching and re-attaching a key throws nothing.
        ViewGroup row = (ViewGroup) key.getParent();
        row.removeView(key);
        row.addView(key);
        row.removeView(key);
    }

    @Test
    public void newPinReplacesOld() throws Exception {
        PatternStore.savePin("1111");
        // Opened directly, without LockLauncher, over a stored PIN.
        Activity screen = Robolectric.buildActivity(SetPinActivity.class).setup().get();
        press(screen, "2222K2222K");
        assertTrue(screen.isFinishing());
        assertEquals("2222", PatternStore.getPin());
    }

    @Test
    public void wrongPinResetsEntryAndCountsFailure() throws Exception {
        PatternStore.savePin("2580");
        setLockType("1");
        ActivityController<? extends Activity> controller = launch(1, null);
        Activity screen = controller.get();
        press(screen, "1234K");
        assertEquals("Wrong PIN. Try again.", shown(screen));
        assertFalse(screen.isFinishing());
        assertNull(nextStarted(screen));
        assertFalse(SkipFlag.skipNextCheck);
        // A wrong PIN vibrates for 500 ms.
        assertEquals(500, shadowOf(((UnlockPinActivity) screen).vibrator).getMilliseconds());
        // The wrong entry was cleared, so one new digit shows one dot.
        press(screen, "9");
        assertEquals("*", shown(screen));
        press(screen, "K");
        Bundle state = new Bundle();
        controller.saveInstanceState(state);
        // The failure count survives in saved state under "num_failed_attempts": two wrong PINs
        // give 2.
        assertEquals(2, state.getInt("num_failed_attempts"));
    }

    @Test
    public void rightPinRecordsTimeSetsSkipFlagRoutesByExtra() throws Exception {
        PatternStore.savePin("2580");
        setLockType("1");
        Activity screen = launch(1, null).get();
        assertTrue(screen instanceof UnlockPinActivity);
        assertEquals("Enter your PIN to unlock", shown(screen));
        press(screen, "2580K");
        assertEquals(MainActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertTrue(SkipFlag.skipNextCheck);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(screen).getLong("last_time_verified", 0) > 0);

        String pkg = "com.example.mail";
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(MyApp.getInstance().getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(MyApp.getInstance().getPackageManager()).addIntentFilterForActivity(main, filter);

        // Extra 0 (the lock service's): the locked app comes back; leaving it goes nowhere else.
        SkipFlag.skipNextCheck = false;
        ActivityController<? extends Activity> controller = launch(0, pkg);
        assertTrue(controller.get() instanceof UnlockPinActivity);
        press(controller.get(), "2580K");
        assertEquals(main, nextStarted(controller.get()).getComponent());
        assertTrue(controller.get().isFinishing());
        assertTrue(SkipFlag.skipNextCheck);
        // After the locked app is started, closing the screen starts nothing further.
        controller.pause().stop().destroy();
        assertNull(nextStarted(controller.get()));

        // Extra 2 (settings' "set PIN" with a PIN stored): unlock first, then PIN setup.
        SkipFlag.skipNextCheck = false;
        screen = launch(2, null).get();
        assertTrue(screen instanceof UnlockPinActivity);
        press(screen, "2580K");
        assertEquals(SetPinActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertTrue(SkipFlag.skipNextCheck);
    }
}
