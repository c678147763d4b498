/*
 * Gives typed access to a card layout whose root is a frame layout with one child view that has an
 * id. The same dirty-flag cycle applies: the flag is set on construction and by invalidateAll,
 * reported by hasPendingBindings, and cleared by executeBindings, which writes no values because
 * the layout binds none.
 */
package sparrow.peter.applockapplicationlocker.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.technocare.applock.R;

public class AdsCardBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The ads_container id maps to slot 1, which is cast to CardView below. Slot 0, the root,
    // becomes the FrameLayout field, so the field names and the ids do not line up.
    sViewsWithIds.put(R.id.ads_container, 1);
  }
  // views
  public final android.support.v7.widget.CardView cardView;
  private final android.widget.FrameLayout adsContainer;

  /**
   * Starts with all bits set until invalidateAll in the constructor narrows it to 0x1.
   */
  private long dirtyFlags = -1;

  public AdsCardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.cardView = (android.support.v7.widget.CardView) bindings[1];
    this.adsContainer = (android.widget.FrameLayout) bindings[0];
    // Removes the root's marker tag once mapBindings has used it.
    this.adsContainer.setTag(null);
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
   * True from construction until the first executeBindings pass clears the flag.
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
   * Clearing the flag inside the lock keeps it consistent with invalidateAll, which may set it
   * concurrently.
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
