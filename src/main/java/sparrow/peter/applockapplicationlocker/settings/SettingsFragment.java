package sparrow.peter.applockapplicationlocker.settings;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;

import com.technocare.applock.R;

import sparrow.peter.applockapplicationlocker.MyApp;
import sparrow.peter.applockapplicationlocker.libraries.pinlibrary.managers.PinManager;
import sparrow.peter.applockapplicationlocker.utils.AboutDialog;
import sparrow.peter.applockapplicationlocker.utils.AppHelper;
import sparrow.peter.applockapplicationlocker.utils.AppPreferences;
import sparrow.peter.applockapplicationlocker.utils.LockLauncher;

/**
 * The settings screen; switches and lists store themselves, the action entries are handled here.
 */
public class SettingsFragment extends PreferenceFragment {

    public LockLauncher launcher;

    private AppPreferences keys;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before any listener or click uses launcher.
        MyApp.getInstance().getAppComponent().inject(this);
        keys = new AppPreferences();
        addPreferencesFromResource(R.xml.preferences);
        // The PIN lock type needs a stored PIN: without one, the set-PIN screen opens instead.
        findPreference(keys.lockTypeKey).setOnPreferenceChangeListener((preference, value) -> {
            // Returning false rejects the change, so the list keeps its old value. The user picks
            // PIN again once one is set.
            if ("1".equals(value) && !PinManager.getInstance(getActivity()).isPinSet()) {
                launcher.launch(getActivity(), 2, null);
                return false;
            }
            return true;
        });
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen screen, Preference preference) {
        // String.valueOf turns a null key into "null", so the equals checks below cannot throw.
        String key = String.valueOf(preference.getKey());
        if (key.equals(keys.setPatternKey)) {
            launcher.launch(getActivity(), 3, null);
        } else if (key.equals(keys.setPinKey)) {
            launcher.launch(getActivity(), 2, null);
        } else if (key.equals(keys.feedbackKey)) {
            AppHelper.sendFeedback();
        } else if (key.equals(keys.aboutKey)) {
            new AboutDialog(getActivity(), android.R.style.Theme_Material_Dialog).show();
        } else {
            // Returning true marks the entries above as handled. Everything else falls through to
            // the default handling.
            return super.onPreferenceTreeClick(screen, preference);
        }
        return true;
    }
}
