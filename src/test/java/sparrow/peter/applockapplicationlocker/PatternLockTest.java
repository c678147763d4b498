package sparrow.peter.applockapplicationlocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.technocare.applock.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import sparrow.peter.applockapplicationlocker.database.PatternStore;
import sparrow.peter.applockapplicationlocker.libraries.patternlibrary.PatternUtils;
import sparrow.peter.applockapplicationlocker.libraries.patternlibrary.PatternView;
import sparrow.peter.applockapplicationlocker.lock.SetPatternActivity;
import sparrow.peter.applockapplicationlocker.lock.UnlockPatternActivity;
import sparrow.peter.applockapplicationlocker.mvp.views.activity.LockSettingsActivity;
import sparrow.peter.applockapplicationlocker.mvp.views.activity.MainActivity;
import sparrow.peter.applockapplicationlocker.services.SkipFlag;
import sparrow.peter.applockapplicationlocker.utils.AppPreferences;
import sparrow.peter.applockapplicationlocker.utils.LockLauncher;

/**
 * Robolectric tests of setting and unlocking a pattern, and of where the unlock screen sends the
 * user for each LockLauncher extra.
 */
@RunWith(RobolectricTestRunner.class)
public class PatternLockTest {
    private static final String APP = "com.example.notes";
    private final Context app = MyApp.getInstance();
    private final AppPreferences prefs = new AppPreferences();

    @After
    public void resetSkipFlag() {
        // SkipFlag.skipNextCheck is static, so a successful unlock in one test would otherwise
        // leave it true for the next.
        SkipFlag.skipNextCheck = false;
    }

    /** Draws through the given cells (0..8, row by row) with touch events on the view. */
    private static void draw(Activity activity, int... cells) {
        View view = activity.findViewById(R.id.pattern_view);
        long t = SystemClock.uptimeMillis();
        float x = 0, y = 0;
        for (int i = 0; i < cells.length; i++) {
            // Cell centres on a 3 by 3 grid: column c % 3, row c / 3, centre at (2k + 1) / 6 of
            // the size. Cell 5 lands at 5/6 of the width and half the height.
            x = view.getWidth() * (cells[i] % 3 * 2 + 1) / 6f;
            y = view.getHeight() * (cells[i] / 3 * 2 + 1) / 6f;
            // The first cell goes down and the rest move; one up at the last point ends the
            // gesture.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static String encode(int... cells) {
        List<PatternView.Cell> list = new ArrayList<>();
        // Cell.of takes row then column, numbered as in draw(), so encode() gives what drawing the
        // same cells stores.
        for (int c : cells) list.add(PatternView.Cell.of(c / 3, c % 3));
        return PatternUtils.encodePattern(list);
    }

    private static String message(Activity activity) {
        return ((TextView) activity.findViewById(R.id.message_text)).getText().toString();
    }

    private void set(String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(key, value).commit();
    }

    /** The intent LockLauncher starts for an extra, taken from the application. */
    private Intent launched(int extra, String lockedPackage) {
        new LockLauncher(prefs).launch(app, extra, lockedPackage);
        return shadowOf(MyApp.getInstance()).getNextStartedActivity();
    }

    private ActivityController<UnlockPatternActivity> unlockScreen(int extra, String lockedPackage) {
        Intent intent = launched(extra, lockedPackage);
        assertEquals(UnlockPatternActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<UnlockPatternActivity> controller =
                Robolectric.buildActivity(UnlockPatternActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static String nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void setPattern_asksConfirmation_refusesShortAndMismatch_replacesOld() {
        // A pattern stored beforehand, so the last check shows the new one replaces it.
        PatternStore.savePattern(encode(0, 1, 2, 5));
        SetPatternActivity activity = Robolectric.buildActivity(SetPatternActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.pl_draw_pattern), message(activity));

        draw(activity, 0, 1, 2);
        // Three cells is under the minimum of 4 named in the message and is not kept.
        assertEquals(app.getString(R.string.pl_pattern_too_short, 4), message(activity));

        draw(activity, 0, 3, 6, 7);
        assertEquals(app.getString(R.string.pl_confirm_pattern), message(activity));
        draw(activity, 0, 3, 6, 8);
        assertEquals(app.getString(R.string.pl_wrong_pattern), message(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // After a mismatch the first pattern is still held: drawing it again confirms it.
        draw(activity, 0, 3, 6, 7);
        assertEquals(encode(0, 3, 6, 7), PatternStore.getPattern());
        assertEquals(MainActivity.class.getName(), nextStarted(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unlock_rightPattern_recordsTime_setsSkipFlag_routesByExtra() {
        PatternStore.savePattern(encode(0, 4, 8, 5));
        // an installed, launchable app to return to (extra 0)
        ComponentName main = new ComponentName(APP, APP + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);

        // Taken before unlocking, so the stored verification time must be at or after it.
        long before = System.currentTimeMillis();
        UnlockPatternActivity activity = unlockScreen(0, APP).get();
        draw(activity, 0, 4, 8, 5);
        assertEquals(APP, shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        assertTrue(activity.isFinishing());
        assertTrue(SkipFlag.skipNextCheck);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getLong(prefs.lastTimeVerifiedKey, 0) >= before);

        // Extra 1 leads to MainActivity, extra 3 to SetPatternActivity.
        activity = unlockScreen(1, null).get();
        draw(activity, 0, 4, 8, 5);
        assertEquals(MainActivity.class.getName(), nextStarted(activity));
        assertTrue(activity.isFinishing());

        activity = unlockScreen(3, null).get();
        draw(activity, 0, 4, 8, 5);
        assertEquals(SetPatternActivity.class.getName(), nextStarted(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unlock_wrongPattern_countsFailure_vibratesAndSoundsOnlyWhenOn() {
        PatternStore.savePattern(encode(0, 4, 8, 5));
        List<MediaPlayer> players = new ArrayList<>(); // unlock sound, then wrong sound
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Both sounds get media info, 100 ms long with no preparation delay, so the shadow players
        // can prepare them.
        for (int raw : new int[]{R.raw.unlock, R.raw.unrecognized}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + raw),
                    new ShadowMediaPlayer.MediaInfo(100, 0));
        }
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        set(prefs.soundEnabledKey, false);
        set(prefs.vibrationEnabledKey, false);
        UnlockPatternActivity activity = unlockScreen(1, null).get();

        draw(activity, 0, 1, 2, 5);
        assertEquals(app.getString(R.string.pl_wrong_pattern), message(activity));
        // failedAttempts is read by reflection; each wrong draw adds one.
        assertEquals(1, (int) ReflectionHelpers.getField(activity, "failedAttempts"));
        assertFalse(shadowOf(vibrator).isVibrating());
        assertFalse(players.get(1).isPlaying());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(SkipFlag.skipNextCheck);

        set(prefs.soundEnabledKey, true);
        set(prefs.vibrationEnabledKey, true);
        // Turned on while the screen is open and still obeyed, so the settings are read at each
        // attempt, not at start.
        draw(activity, 0, 1, 2, 5);
        assertEquals(2, (int) ReflectionHelpers.getField(activity, "failedAttempts"));
        assertTrue(shadowOf(vibrator).isVibrating());
        // A wrong pattern vibrates for 500 ms.
        assertEquals(500, shadowOf(vibrator).getMilliseconds());
        assertTrue(players.get(1).isPlaying());

        // The unlock sound plays only on the right pattern.
        assertFalse(players.get(0).isPlaying());
        draw(activity, 0, 4, 8, 5);
        assertTrue(players.get(0).isPlaying());
        // The create listener is static and would keep collecting players in later tests.
        ShadowMediaPlayer.setCreateListener(null);
    }

    @Test
    public void lockScreen_hidesPattern_opensSettingsWithItsColour_leavesThroughExitOnlyForExtra0() {
        PatternStore.savePattern(encode(0, 4, 8, 5));
        ActivityController<UnlockPatternActivity> controller = unlockScreen(0, app.getPackageName());
        UnlockPatternActivity activity = controller.get();
        // The pattern shows while drawn unless patternHiddenKey is set.
        assertFalse((Boolean) ReflectionHelpers.getField(activity.findViewById(R.id.pattern_view), "stealthMode"));

        activity.findViewById(R.id.btn_settings).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(LockSettingsActivity.class.getName(), settings.getComponent().getClassName());
        int colour = ((ColorDrawable) activity.getWindow().getDecorView().getBackground()).getColor();
        // The screen's background colour is passed on as the "color" extra.
        assertEquals(colour, settings.getIntExtra("color", 0));
        controller.pause(); // off to the settings: the screen stays
        assertNull(shadowOf(activity).getNextStartedActivity());

        // After the return from settings, the next pause starts ExitActivity, which finishes as
        // soon as it is created.
        controller.resume().pause();
        Intent exit = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(ExitActivity.class, exit).create().get().isFinishing());

        set(prefs.patternHiddenKey, true);
        controller = unlockScreen(1, null);
        assertTrue((Boolean) ReflectionHelpers.getField(controller.get().findViewById(R.id.pattern_view), "stealthMode"));
        controller.pause();
        // With extra 1 a pause starts nothing.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
