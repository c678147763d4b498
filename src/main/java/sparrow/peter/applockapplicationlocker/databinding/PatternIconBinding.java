/*
 * Binds the icon-style pattern lock layout, a linear layout holding an icon, a message text and a
 * pattern view, onto the shared pattern lock base type. The public constructor maps the views
 * first and hands the array to a private constructor, which passes the views to the base. The
 * settings button and the icon frame do not exist here, so those two base fields are null.
 */
package sparrow.peter.applockapplicationlocker.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.technocare.applock.R;

public class PatternIconBinding extends PatternLockBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The root takes slot 0 and these ids take slots 1 to 3, which gives the count of 4 used in
    // mapBindings.
    sViewsWithIds.put(R.id.iv_icon, 1);
    sViewsWithIds.put(R.id.message_text, 2);
    sViewsWithIds.put(R.id.pattern_view, 3);
  }
  // views
  private final android.widget.LinearLayout rootLayout;

  /**
   * All bits are set until the constructor's invalidateAll sets it to 0x1.
   */
  private long dirtyFlags = -1;

  public PatternIconBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    // The views are mapped inside the this(...) call, because Java requires the super call to come
    // first. This lets the base constructor receive views that are already found.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private PatternIconBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The btnSettings and loIcon arguments are null for this layout, so code using the base type
    // must allow for them being null.
    super(bindingComponent, root, 0
        , null
        , (ImageView) bindings[1]
        , null
        , (TextView) bindings[2]
        , (sparrow.peter.applockapplicationlocker.libraries.patternlibrary.PatternView) bindings[3]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the marker tag on the root after mapping.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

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
   * Zeroes the flag under the lock; this layout binds no values.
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
