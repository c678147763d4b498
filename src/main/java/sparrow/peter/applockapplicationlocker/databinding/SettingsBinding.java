/*
 * Gives typed access to a settings screen, a scroll view holding a linear layout with an ads
 * container and two image buttons for the sound and vibration switches. No values are bound. The
 * dirty flag is set on construction and by invalidateAll, read by hasPendingBindings, and cleared
 * by executeBindings.
 */
package sparrow.peter.applockapplicationlocker.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import com.technocare.applock.R;

public class SettingsBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The four ids fill slots 1 to 4 in this order and slot 0 is the scroll view root, so
    // mapBindings is told 5.
    sViewsWithIds.put(R.id.activity_lock_settings, 1);
    sViewsWithIds.put(R.id.ads_container, 2);
    // The sound and vibration switches are ImageButtons, taking slots 3 and 4.
    sViewsWithIds.put(R.id.switch_enable_sound, 3);
    sViewsWithIds.put(R.id.switch_enable_vibration, 4);
  }
  // views
  public final android.widget.LinearLayout activityLockSettings;
  public final android.widget.FrameLayout adsContainer;
  public final ImageButton switchEnableSound;
  public final ImageButton switchEnableVibration;
  /**
   * The root, kept private; only its children are exposed.
   */
  private final android.widget.ScrollView scrollView;

  /**
   * Starts with all bits set until the constructor's invalidateAll sets it to 0x1.
   */
  private long dirtyFlags = -1;

  public SettingsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.activityLockSettings = (android.widget.LinearLayout) bindings[1];
    this.adsContainer = (android.widget.FrameLayout) bindings[2];
    this.scrollView = (android.widget.ScrollView) bindings[0];
    // Only the root's marker tag is cleared, since the children come from ids.
    this.scrollView.setTag(null);
    this.switchEnableSound = (ImageButton) bindings[3];
    this.switchEnableVibration = (ImageButton) bindings[4];
    // Stores this binding on the root view for later lookup.
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
    dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * True until a binding pass clears the flag.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }


  /**
   * Swaps the flags to zero under the lock; nothing further runs because no values are bound.
   */
  @Override
  protected void executeBindings()  {
    long dirtyFlags = 0;
    synchronized(this) {
    dirtyFlags = this.dirtyFlags;
    this.dirtyFlags = 0;
    }

  }

  }
