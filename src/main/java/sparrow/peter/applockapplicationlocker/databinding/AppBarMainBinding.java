/*
 * Binds a coordinator layout that includes another layout and holds a toolbar, and keeps the
 * included layout's binding as a child. Invalidation, pending checks and binding passes go from
 * this binding down to the child. Calling invalidateAll here also invalidates the child,
 * hasPendingBindings also asks the child, and executeBindings runs the child's pass right after
 * clearing its own flag.
 */
package sparrow.peter.applockapplicationlocker.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.technocare.applock.R;

public class AppBarMainBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Sized for the three binding slots. In the view at slot 0, the include named content_main
    // becomes slot 1, built from the content_main layout.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, new String[] {"content_main"}, new int[] {1}, new int[] {R.layout.content_main});
    sViewsWithIds = new SparseIntArray();
    // The toolbar takes slot 2, after the include's slot 1.
    sViewsWithIds.put(R.id.toolbar, 2);
  }
  // views
  public final AdContainerBinding contentMain;
  private final android.support.design.widget.CoordinatorLayout coordinatorLayout;
  public final android.support.v7.widget.Toolbar toolbar;

  private long dirtyFlags = -1;

  public AppBarMainBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    // The third argument reserves one local observer slot in the base class.
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.contentMain = (AdContainerBinding) bindings[1];
    // Registers the included binding as a child of this one, so this binding treats it as part of
    // its own hierarchy.
    setContainedBinding(this.contentMain);
    this.coordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
    this.coordinatorLayout.setTag(null);
    this.toolbar = (android.support.v7.widget.Toolbar) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
    // Uses bit 0x2 here, unlike the single-layout bindings, which use 0x1.
    dirtyFlags = 0x2L;
    }
    // The child is invalidated too, so a full refresh reaches the included layout's views.
    this.contentMain.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included binding also counts, so a parent with clean flags can still
    // report true.
    if (contentMain.hasPendingBindings()) {
      return true;
    }
    return false;
  }


  @Override
  protected void executeBindings()  {
    long dirtyFlags = 0;
    synchronized(this) {
    dirtyFlags = this.dirtyFlags;
    this.dirtyFlags = 0;
    }
    // Runs the child's bindings within this same pass, after this binding's own flags are cleared.
    executeBindingsOn(contentMain);

  }

  }
