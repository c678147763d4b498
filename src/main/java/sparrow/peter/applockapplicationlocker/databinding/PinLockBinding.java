/*
 * Gives typed access to a PIN lock layout whose relative-layout root holds a PIN entry view and an
 * icon. No values are bound. The object-locked dirty flag is set by the constructor and
 * invalidateAll, read by hasPendingBindings, and cleared by executeBindings.
 */
package sparrow.peter.applockapplicationlocker.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.technocare.applock.R;

import sparrow.peter.applockapplicationlocker.libraries.pinlibrary.view.PinLockView;

public class PinLockBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The PIN view takes slot 1 and the icon slot 2, with slot 0 as the root, so mapBindings gets
    // 3.
    sViewsWithIds.put(R.id.pin_lock, 1);
    sViewsWithIds.put(R.id.icon, 2);
  }
  // views
  public final ImageView icon;
  public final PinLockView pinLock;
  private final android.widget.RelativeLayout rootLayout;

  /**
   * All bits are set at construction, then narrowed to 0x1 by invalidateAll.
   */
  private long dirtyFlags = -1;

  public PinLockBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.icon = (ImageView) bindings[2];
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    // Only the root had a marker tag; the PIN view and icon are found by id.
    this.rootLayout.setTag(null);
    this.pinLock = (PinLockView) bindings[1];
    // Lets the binding be recovered from the root view.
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
   * Stays true from construction until the first binding pass runs.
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
   * The flags are swapped to zero under the lock, and nothing else is applied because no values
   * are bound.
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
