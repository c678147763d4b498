/*
 * A round indicator dot that cross-fades between two stacked child views, one for the selected
 * look and one for the unselected look, by animating their alpha. The constructor inflates the
 * layout and starts with only the unselected child visible. setSelected then runs two parallel 300
 * ms fades in opposite directions, first cancelling any fades still running so the two children
 * never fight over their alpha.
 */
package sparrow.peter.applockapplicationlocker.libraries.pinlibrary.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.technocare.applock.R;

public class DotView extends FrameLayout {

  private View selectedView;
  private View unselectedView;
  /**
   * setSelected is overridden without calling super, so this field holds the dot's state and
   * View.isSelected() does not reflect it.
   */
  private boolean selected = false;
  private ObjectAnimator selectedAnimator;
  private ObjectAnimator unselectedAnimator;

  public DotView(Context context) {
    this(context, null);
  }

  public DotView(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.dot_view, this, true);

    selectedView = this.findViewById(R.id.selected);
    unselectedView = this.findViewById(R.id.unselected);
    showUnselected();
  }

  @Override
  public void setSelected(boolean _selected) {
    // An unchanged state returns early, so repeated calls do not restart a fade that is already
    // running.
    if (selected == _selected) return;
    selected = _selected;

    if (selected) {
      // Alpha is snapped to the start values before animating, so a fade cut off halfway restarts
      // from the fully unselected look rather than from its partial alpha.
      selectedView.setAlpha(0);
      unselectedView.setAlpha(1);

      if (selectedAnimator != null) {
        selectedAnimator.cancel();
      }

      if (unselectedAnimator != null) {
        unselectedAnimator.cancel();
      }

      // Fresh animators are built on each change, after the old ones were cancelled above, so only
      // one pair ever drives the two children.
      selectedAnimator = ObjectAnimator.ofFloat(selectedView, "alpha", 0, 1);
      selectedAnimator.setDuration(300);
      selectedAnimator.start();

      unselectedAnimator = ObjectAnimator.ofFloat(unselectedView, "alpha", 1, 0);
      unselectedAnimator.setDuration(300);
      unselectedAnimator.start();
    } else {
      selectedView.setAlpha(1);
      unselectedView.setAlpha(0);

      if (selectedAnimator != null) {
        selectedAnimator.cancel();
      }

      if (unselectedAnimator != null) {
        unselectedAnimator.cancel();
      }

      selectedAnimator = ObjectAnimator.ofFloat(selectedView, "alpha", 1, 0);
      selectedAnimator.setDuration(300);
      selectedAnimator.start();

      unselectedAnimator = ObjectAnimator.ofFloat(unselectedView, "alpha", 0, 1);
      unselectedAnimator.setDuration(300);
      unselectedAnimator.start();

    }
  }

  /**
   * Sets the unselected look at once, with no animation, and leaves the selected field unchanged.
   */
  public void showUnselected() {
    selectedView.setAlpha(0);
    unselectedView.setAlpha(1);
  }
}
