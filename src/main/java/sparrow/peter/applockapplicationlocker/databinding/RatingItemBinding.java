/*
 * Gives typed access to a rating row layout, a linear layout holding a text view and a rating bar.
 * No values are bound. The dirty flag only marks requested rebinds and is cleared by
 * executeBindings under the object lock.
 */
package sparrow.peter.applockapplicationlocker.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.technocare.applock.R;

public class RatingItemBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The text_content id fills slot 1 and rating_bar fills slot 2; slot 0 is the root.
    sViewsWithIds.put(R.id.text_content, 1);
    sViewsWithIds.put(R.id.rating_bar, 2);
  }
  // views
  public final android.widget.RatingBar ratingBar;
  /**
   * Found through the text_content id in slot 1.
   */
  public final TextView text;
  private final android.widget.LinearLayout rootLayout;

  /**
   * Every bit is set until the constructor's invalidateAll writes 0x1.
   */
  private long dirtyFlags = -1;

  public RatingItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the root's marker tag after mapBindings has read it.
    this.rootLayout.setTag(null);
    this.ratingBar = (android.widget.RatingBar) bindings[2];
    this.text = (TextView) bindings[1];
    // Attaches this binding to the root so it can be fetched from that view.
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
   * Reports true whenever a requested rebind has not run yet.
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
   * Resets the flag under the same lock invalidateAll uses; no view values are written.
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
