/*
 * Holds typed references to the views of a layout whose root is a constraint layout holding an ad
 * banner view and a frame container. mapBindings finds the views once, so callers skip repeated
 * view lookups. No variables are bound here, so the dirty flag only records that a rebind was
 * asked for. The constructor and invalidateAll set it, hasPendingBindings reports it, and
 * executeBindings clears it under the object lock.
 */
package sparrow.peter.applockapplicationlocker.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.technocare.applock.R;

public class AdContainerBinding extends ViewDataBinding {

  /**
   * No include tags in this layout, so mapBindings receives null for includes.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each value is a slot in the array mapBindings returns, and slot 0 is the root. So ad_view
    // fills slot 1 and frame_container fills slot 2, which matches the casts and the count of 3
    // below.
    sViewsWithIds.put(R.id.ad_view, 1);
    sViewsWithIds.put(R.id.frame_container, 2);
  }
  // views
  public final AdView adView;
  public final android.widget.FrameLayout frameContainer;
  private final android.support.constraint.ConstraintLayout rootLayout;

  /**
   * Starts with every bit set; the constructor's invalidateAll call replaces it with 0x1.
   */
  private long dirtyFlags = -1;

  public AdContainerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.adView = (AdView) bindings[1];
    this.frameContainer = (android.widget.FrameLayout) bindings[2];
    this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
    // Clears the marker tag the layout placed on the root so mapBindings could find it.
    this.rootLayout.setTag(null);
    // Stores this binding on the root view so the binding can later be fetched from that view.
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
   * Takes and clears the flags in one locked step, so a request made during the pass stays set for
   * the next one. With no bound values, nothing else is written.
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
