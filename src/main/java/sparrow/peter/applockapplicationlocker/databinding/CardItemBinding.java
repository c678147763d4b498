/*
 * Fills an app card from an AppItem model. The icon is loaded from the package name, the badge is
 * set from the locked flag, the title shows the label, and the subtitle shows the category.
 * setModel marks bit 0x1 and invalidateAll marks bit 0x2, and both request a rebind.
 * executeBindings then reads the model once and writes all four views whenever either bit is set.
 */
package sparrow.peter.applockapplicationlocker.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import sparrow.peter.applockapplicationlocker.mvp.presenter.model.AppItem;

/**
 * Binds an AppItem model to an app card: the icon comes from the package name, the badge from the
 * locked state, and the two text views from the label and the category.
 */
public class CardItemBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Null because every view here is found by its marker tag rather than by id, which is why each
   * one has its tag cleared below.
   */
  private static final SparseIntArray sViewsWithIds = null;
  // views
  public final ImageView icon;
  public final ImageView badge;
  public final TextView titleText;
  public final TextView subtitleText;
  private final CardView cardView;
  // variables
  private AppItem mModel;

  /**
   * Bit 0x1 marks a new model and bit 0x2 marks a full invalidation. The initial -1 is replaced by
   * 0x2 in the constructor.
   */
  private long dirtyFlags = -1;

  public CardItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.icon = (ImageView) bindings[1];
    this.icon.setTag(null);
    this.badge = (ImageView) bindings[2];
    this.badge.setTag(null);
    this.cardView = (CardView) bindings[0];
    this.cardView.setTag(null);
    this.titleText = (TextView) bindings[4];
    this.titleText.setTag(null);
    // The subtitle comes from slot 3 and the title from slot 4; slot order follows the layout, not
    // the field order.
    this.subtitleText = (TextView) bindings[3];
    this.subtitleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
    dirtyFlags = 0x2L;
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
   * Stores the model before setting the flag. A pass that sees the flag therefore also sees the
   * new model, and a null model is allowed.
   */
  public void setModel(AppItem model) {
    this.mModel = model;
    synchronized(this) {
    dirtyFlags |= 0x1L;
    }
    // Notifies listeners on property id 1, then schedules the rebind that will call
    // executeBindings.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected void executeBindings()  {
	long dirtyFlags = 0;
    synchronized(this) {
    dirtyFlags = this.dirtyFlags;
    this.dirtyFlags = 0;
    }
	// Copied once into a local, so a concurrent setModel cannot swap the model midway through the
	// pass.
	final AppItem model = mModel;
	
	java.lang.String modelPackageName = null;
	java.lang.String modelLabel = null;
	java.lang.String modelCategory = null;
	// These defaults are what the views receive when the model is null: null strings and an
	// unlocked badge.
	boolean modelLocked = false;
    // 0x3 covers both bits. After setModel alone the flags are 0x1, and 0x1 & 0x3 = 1, which is
    // non-zero, so the fields are read. After the constructor they are 0x2, which also passes.
    if ((dirtyFlags & 0x3L) != 0) {
      if (model != null) {
        modelPackageName = model.packageName;
        modelLabel = model.label;
        modelCategory = model.category;
        modelLocked = model.locked;
      }
    }

    // All four views are rewritten together whenever either bit is set; no single field is updated
    // on its own.
    if ((dirtyFlags & 0x3L) != 0) {
      sparrow.peter.applockapplicationlocker.mvp.presenter.model.AppItem.loadIcon(this.icon, modelPackageName);
      sparrow.peter.applockapplicationlocker.mvp.presenter.model.AppItem.setLockIcon(this.badge, modelLocked);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, modelLabel);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, modelCategory);
    }
  }

  }
