/*
 * Pattern-setup screen on top of BasePatternActivity. It supplies the launcher icon and reads the
 * "pref_hide_pattern" preference for the stealth setting. It also tints the window background from
 * the icon. When the base class hands over a finished pattern, it stores the pattern in encoded
 * form and opens MainActivity.
 */
package sparrow.peter.applockapplicationlocker.lock;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v7.graphics.Palette;

import com.technocare.applock.R;

import java.util.List;

import sparrow.peter.applockapplicationlocker.database.PatternStore;
import sparrow.peter.applockapplicationlocker.libraries.patternlibrary.BasePatternActivity;
import sparrow.peter.applockapplicationlocker.libraries.patternlibrary.PatternUtils;
import sparrow.peter.applockapplicationlocker.libraries.patternlibrary.PatternView;
import sparrow.peter.applockapplicationlocker.mvp.views.activity.MainActivity;
import sparrow.peter.applockapplicationlocker.utils.AppHelper;

public class SetPatternActivity extends BasePatternActivity {

    @Override
    protected Drawable getAppIcon() {
        return getResources().getDrawable(R.mipmap.ic_launcher);
    }

    @Override
    protected boolean isStealthEnabled() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Returns false when the preference has never been written.
        return preferences.getBoolean("pref_hide_pattern", false);
    }

    @Override
    protected void initViews() {
        // On a device whose model string equals "PHQ520" the background is plain green and no
        // palette work runs; on others the color comes from the icon.
        if (Build.MODEL.equals("PHQ520")) {
            getWindow().getDecorView().setBackgroundColor(Color.GREEN);
        } else {
            // Palette generates asynchronously and sets the background when ready; the dominant
            // color falls back to the first swatch's RGB, which needs at least one swatch.
            Palette.from(AppHelper.toBitmap(getAppIcon())).generate(palette -> {
                getWindow().getDecorView().setBackgroundColor(
                        palette.getDominantColor(palette.getSwatches().get(0).getRgb()));
            });
        }
    }

    @Override
    protected void savePattern(List<PatternView.Cell> list) {
        // Called once the pattern has been drawn and confirmed; saves it before moving on.
        PatternStore.savePattern(PatternUtils.encodePattern(list));
        // UnlockPatternActivity encodes drawn cells with the same PatternUtils call and compares
        // the result with this stored string.
        startActivity(new Intent(this, MainActivity.class));
    }
}
