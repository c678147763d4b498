/*
 * PIN-setup screen on top of BasePinActivity that supplies the launcher icon as its logo and
 * colors the window background from it. The model check and the palette step match those in
 * SetPatternActivity.
 */
package sparrow.peter.applockapplicationlocker.lock;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.graphics.Palette;

import com.technocare.applock.R;

import sparrow.peter.applockapplicationlocker.libraries.pinlibrary.activity.BasePinActivity;
import sparrow.peter.applockapplicationlocker.utils.AppHelper;

public class SetPinActivity extends BasePinActivity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    // Only delegates to the base class.
    super.onCreate(savedInstanceState);
  }

  @Override protected Drawable getLogoDrawable() {
    return getResources().getDrawable(R.mipmap.ic_launcher);
  }

  @Override protected void applyBackground() {
    if (Build.MODEL.equals("PHQ520")) {
      getWindow().getDecorView().setBackgroundColor(Color.GREEN);
    } else {
      // The background is set once Palette finishes generating; the first swatch's color is the
      // fallback when there is no dominant color.
      Palette.from(AppHelper.toBitmap(getLogoDrawable())).generate(palette -> {
        getWindow().getDecorView().setBackgroundColor(palette.getDominantColor(palette.getSwatches().get(0).getRgb()));
      });
    }
  }
}
