/*
 * Chooses the first screen at launch and then closes itself. With no saved pattern (null or empty)
 * it opens pattern setup. Otherwise it hands off to the injected launcher when locking is enabled,
 * or opens the main screen when it is not. Fields are filled from the application's component, so
 * MyApp must have built that component first.
 */
package sparrow.peter.applockapplicationlocker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import sparrow.peter.applockapplicationlocker.database.PatternStore;
import sparrow.peter.applockapplicationlocker.utils.AppPreferences;
import sparrow.peter.applockapplicationlocker.utils.LockLauncher;
import sparrow.peter.applockapplicationlocker.lock.SetPatternActivity;
import sparrow.peter.applockapplicationlocker.mvp.views.activity.MainActivity;

public class EntryActivity extends AppCompatActivity {
    public AppPreferences preferences;
    public LockLauncher launcher;

    private void initDependencies() {
        MyApp.getInstance().getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new View(this));
        // Must run before preferences and launcher are read below.
        initDependencies();
        String pattern = PatternStore.getPattern();
        if (pattern == null || pattern.equals("")) {
            openSetPattern();
        } else {
            if (preferences.isLockEnabled())
                openUnlock();
            else
                openMain();
        }

        // finish() runs right after the next screen is started, so this activity does not remain
        // behind it.
        finish();
    }

    private void openSetPattern() {
        startActivity(new Intent(this, SetPatternActivity.class));
    }

    private void openUnlock() {
        launcher.launch(this, 1, null);
    }

    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
    }
}
