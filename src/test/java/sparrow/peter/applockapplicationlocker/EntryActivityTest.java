package sparrow.peter.applockapplicationlocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sparrow.peter.applockapplicationlocker.database.PatternStore;
import sparrow.peter.applockapplicationlocker.lock.SetPatternActivity;
import sparrow.peter.applockapplicationlocker.lock.UnlockPatternActivity;
import sparrow.peter.applockapplicationlocker.lock.UnlockPinActivity;
import sparrow.peter.applockapplicationlocker.mvp.views.activity.MainActivity;
import sparrow.peter.applockapplicationlocker.utils.LockLauncher;

@RunWith(RobolectricTestRunner.class)
public class EntryActivityTest {

    private Intent launch() {
        // The entry screen only routes, so it must finish once it has started the next screen.
        EntryActivity activity = Robolectric.buildActivity(EntryActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    private void set(String key, Object value) {
        android.content.SharedPreferences.Editor editor =
                PreferenceManager.getDefaultSharedPreferences(MyApp.getInstance()).edit();
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else editor.putString(key, (String) value);
        // commit writes synchronously, so the next launch already reads the new value.
        editor.commit();
    }

    @Test
    public void routesByStoredPatternAndLockSettings() {
        // The steps depend on the state left by earlier ones. With no stored pattern, the
        // set-pattern screen opens.
        assertEquals(SetPatternActivity.class.getName(), launch().getComponent().getClassName());

        // Any stored pattern routes to the pattern unlock screen with extra 1.
        PatternStore.savePattern("AAEC");
        Intent unlock = launch();
        assertEquals(UnlockPatternActivity.class.getName(), unlock.getComponent().getClassName());
        assertEquals(1, LockLauncher.getExtra(unlock));

        set("pref_lock_type", "1");
        assertEquals(UnlockPinActivity.class.getName(), launch().getComponent().getClassName());

        set("pref_lock_this_app", false);
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }
}
