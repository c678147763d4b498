/*
 * Binds the top-level drawer layout, which includes the app bar layout and holds a navigation
 * view. Through that include, one call reaches two levels down. invalidateAll, hasPendingBindings
 * and executeBindings here each pass on to the app bar binding, which passes them on to its own
 * included content binding.
 */
package sparrow.peter.applockapplicationlocker.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.technocare.applock.R;

public class MainDrawerBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Three slots: the drawer root in 0, the app_bar_main include in 1, and nav_view in 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // The include inside the root view at slot 0, tagged app_bar_main, is inflated from that
    // layout into slot 1.
    sIncludes.setIncludes(0, new String[] {"app_bar_main"}, new int[] {1}, new int[] {R.layout.app_bar_main});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.nav_view, 2);
  }
  // views
  public final AppBarMainBinding appBarMain;
  public final android.support.v4.widget.DrawerLayout drawerLayout;
  public final android.support.design.widget.NavigationView navView;

  private long dirtyFlags = -1;

  public MainDrawerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    // Reserves one local observer slot in the base class, matching the app bar binding's
    // constructor.
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.appBarMain = (AppBarMainBinding) bindings[1];
    // Links the included binding as this binding's child.
    setContainedBinding(this.appBarMain);
    this.drawerLayout = (android.support.v4.widget.DrawerLayout) bindings[0];
    this.drawerLayout.setTag(null);
    this.navView = (android.support.design.widget.NavigationView) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
    // Bit 0x2 is the full-invalidation bit in this binding, as in the app bar binding.
    dirtyFlags = 0x2L;
    }
    // This cascades to the app bar binding, which in turn invalidates its own included content
    // binding.
    this.appBarMain.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Reports true if either the app bar binding or its own child still has work, because the
    // child's check recurses.
    if (appBarMain.hasPendingBindings()) {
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
    // The child's pass runs after this binding clears its own flags; this binding writes nothing
    // itself.
    executeBindingsOn(appBarMain);

  }

  }
