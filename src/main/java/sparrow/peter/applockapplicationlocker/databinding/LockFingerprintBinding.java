/*
 * Gives typed access to a lock screen layout whose constraint-layout root holds a fingerprint
 * image, a settings button, an icon and a PIN lock view. No values are bound. The dirty flag only
 * tracks requested rebinds: invalidateAll sets it, hasPendingBindings reads it, and
 * executeBindings clears it, each under the object lock.
 */
package sparrow.peter.applockapplicationlocker.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.technocare.applock.R;

import sparrow.peter.applockapplicationlocker.libraries.pinlibrary.view.PinLockView;

public class LockFingerprintBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The ids fill slots 1 to 4 in this order, and the root takes slot 0, which gives the count of
    // 5 passed to mapBindings.
    sViewsWithIds.put(R.id.iv_fingerprint, 1);
    sViewsWithIds.put(R.id.btn_settings, 2);
    sViewsWithIds.put(R.id.icon, 3);
    sViewsWithIds.put(R.id.pin_lock, 4);
  }
  // views
  public final ImageButton btnSettings;
  public final ImageView icon;
  public final ImageView ivFingerprint;
  /**
   * A PIN entry view from the app's own pin library, found by the pin_lock id.
   */
  public final PinLockView pinLock;
  private final android.support.constraint.ConstraintLayout rootLayout;

  /**
   * All bits are set at first; the constructor's invalidateAll lowers this to 0x1.
   */
  private long dirtyFlags = -1;

  public LockFingerprintBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.btnSettings = (ImageButton) bindings[2];
    this.icon = (ImageView) bindings[3];
    this.ivFingerprint = (ImageView) bindings[1];
    this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
    // Only the root carries a marker tag, because the other views are found through sViewsWithIds
    // by id.
    this.rootLayout.setTag(null);
    this.pinLock = (PinLockView) bindings[4];
    // Attaches this binding to the root view so it can be recovered from that view.
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Setting the flag before requestRebind means the scheduled pass sees it as pending.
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
   * Reads and zeroes the flags atomically with respect to invalidateAll; there are no bound values
   * to apply afterwards.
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
