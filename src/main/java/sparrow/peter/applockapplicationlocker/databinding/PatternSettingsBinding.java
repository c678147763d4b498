/*
 * Binds the settings-style pattern lock layout, with a constraint-layout root, onto the shared
 * pattern lock base type. Unlike the icon variant, it supplies all five base views, including the
 * settings button and the icon frame. The public constructor maps the views first and the private
 * one passes them to the base, then runs the usual cycle of dirty-flag setting, reporting and
 * clearing.
 */
package sparrow.peter.applockapplicationlocker.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.technocare.applock.R;

public class PatternSettingsBinding extends PatternLockBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The slot order here differs from the icon variant: the pattern view takes slot 1 and the
    // icon takes slot 5.
    sViewsWithIds.put(R.id.pattern_view, 1);
    sViewsWithIds.put(R.id.message_text, 2);
    sViewsWithIds.put(R.id.btn_settings, 3);
    sViewsWithIds.put(R.id.lo_icon, 4);
    sViewsWithIds.put(R.id.iv_icon, 5);
  }
  // views
  private final android.support.constraint.ConstraintLayout rootLayout;

  /**
   * Starts fully set; invalidateAll in the constructor changes it to 0x1.
   */
  private long dirtyFlags = -1;

  public PatternSettingsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    // Six slots, one root plus five ids. Mapping happens in the argument list because the super
    // call has to come first.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private PatternSettingsBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments are in the base constructor's order (button, icon, icon frame, message,
    // pattern), so the slot indices here do not run in sequence.
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[3]
        , (ImageView) bindings[5]
        , (android.widget.RelativeLayout) bindings[4]
        , (TextView) bindings[2]
        , (sparrow.peter.applockapplicationlocker.libraries.patternlibrary.PatternView) bindings[1]
        );
    this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
    // Removes the root's marker tag once mapBindings has used it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Sets the flag under the lock, then schedules a pass that will clear it.
   */
  public void invalidateAll() {
    synchronized (this) {
    dirtyFlags = 0x1L;
    }
    requestRebind();
  }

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
   * Takes and clears the flags in one locked step; no views have bound values to update.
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
