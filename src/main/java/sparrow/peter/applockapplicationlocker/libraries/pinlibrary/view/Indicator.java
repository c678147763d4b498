/*
 * A row of dots that counts the PIN digits entered. addDot appends a DotView sized by screen
 * density and fades it to its selected look. A stack keeps the dots so removeDot always takes the
 * most recently added one, and clearDots pops until the row is empty.
 */
package sparrow.peter.applockapplicationlocker.libraries.pinlibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import com.technocare.applock.R;

import java.util.Stack;

public class Indicator extends LinearLayout {

  private Stack<DotView> dots = new Stack<>();

  public Indicator(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public Indicator(Context context) {
    super(context);
  }

  public void addDot() {
    DotView dot = new DotView(getContext());

    dot.setBackgroundResource(R.drawable.indicator_background);
    LayoutParams layoutParams;
    // Sizes are raw pixels chosen by density bucket: 15 for low and medium, 30 for high and
    // extra-high, and 45 for any other density, including buckets above or between the named ones.
    switch (getResources().getDisplayMetrics().densityDpi) {
      case DisplayMetrics.DENSITY_LOW:
      case DisplayMetrics.DENSITY_MEDIUM:
        layoutParams = new LayoutParams(15, 15);
        break;
      case DisplayMetrics.DENSITY_HIGH:
      case DisplayMetrics.DENSITY_XHIGH:
        layoutParams = new LayoutParams(30, 30);
        break;
      default:
        layoutParams = new LayoutParams(45, 45);
        break;
    }

    // The margins are raw pixels as well and are not scaled by density.
    layoutParams.setMargins(10, 10, 10, 10);
    addView(dot, layoutParams);

    // Selecting the dot right after adding it plays DotView's 300 ms fade from unselected to
    // selected.
    dot.setSelected(true);

    dots.push(dot);
  }

  public void removeDot() {
    // Calling this on an empty row does nothing.
    if (!dots.empty()) {
      DotView dotView = dots.pop();
      removeView(dotView);
    }
  }

  public void clearDots() {
    while (!dots.empty()) {
      removeDot();
    }
  }
}
