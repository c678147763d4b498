/*
 * Wraps a layout that is only a RecyclerView, exposing it as a typed field. With no bound values,
 * the dirty flag only records requested rebinds until executeBindings clears it.
 */
package sparrow.peter.applockapplicationlocker.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public class RecyclerBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Null because the single view is the root, which is found by its marker tag.
   */
  private static final SparseIntArray sViewsWithIds = null;
  // views
  public final android.support.v7.widget.RecyclerView recyclerView;

  /**
   * All bits are set first; invalidateAll in the constructor changes this to 0x1.
   */
  private long dirtyFlags = -1;

  public RecyclerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // One binding slot: the RecyclerView itself at index 0.
    final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
    this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[0];
    // The root's marker tag is cleared once mapping is done.
    this.recyclerView.setTag(null);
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
   * Clears the flag under the lock; the list's content comes from elsewhere, not from this pass.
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
