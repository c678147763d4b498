/*
 * Maps the ten child views of a native ad layout, whose root is a UnifiedNativeAdView, to typed
 * fields. Callers can then fill headline, body, icon, media, rating, price, store and
 * call-to-action through the binding. No values are bound. The dirty flag only follows the usual
 * cycle: it is set on construction and by invalidateAll, reported by hasPendingBindings, and
 * cleared by executeBindings.
 */
package sparrow.peter.applockapplicationlocker.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.technocare.applock.R;

public class NativeAdBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 10 follow this listing order and slot 0 is the root, so mapBindings is told 11
    // bindings.
    sViewsWithIds.put(R.id.ad_app_icon, 1);
    sViewsWithIds.put(R.id.ad_headline, 2);
    sViewsWithIds.put(R.id.ad_advertiser, 3);
    // The star rating view takes slot 4 and is cast to RatingBar below.
    sViewsWithIds.put(R.id.ad_stars, 4);
    sViewsWithIds.put(R.id.ad_body, 5);
    sViewsWithIds.put(R.id.ad_image, 6);
    // The media view takes slot 7, separate from the plain image in slot 6.
    sViewsWithIds.put(R.id.ad_media, 7);
    sViewsWithIds.put(R.id.ad_price, 8);
    sViewsWithIds.put(R.id.ad_store, 9);
    sViewsWithIds.put(R.id.ad_call_to_action, 10);
  }
  // views
  public final TextView advertiser;
  public final ImageView appIcon;
  public final TextView body;
  public final Button callToAction;
  public final TextView headline;
  public final ImageView image;
  public final MediaView media;
  public final TextView price;
  public final RatingBar stars;
  public final TextView store;
  /**
   * The root view, taken from slot 0.
   */
  public final UnifiedNativeAdView nativeAdView;

  /**
   * Begins with every bit set, then is overwritten with 0x1 by invalidateAll in the constructor.
   */
  private long dirtyFlags = -1;

  public NativeAdBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
    // The casts must match each id's view type in the layout; the advertiser text sits in slot 3,
    // not slot 1.
    this.advertiser = (TextView) bindings[3];
    this.appIcon = (ImageView) bindings[1];
    this.body = (TextView) bindings[5];
    this.callToAction = (Button) bindings[10];
    this.headline = (TextView) bindings[2];
    this.image = (ImageView) bindings[6];
    this.media = (MediaView) bindings[7];
    this.price = (TextView) bindings[8];
    this.stars = (RatingBar) bindings[4];
    this.store = (TextView) bindings[9];
    this.nativeAdView = (UnifiedNativeAdView) bindings[0];
    // Only the root's marker tag is cleared, since the ten children are found by id.
    this.nativeAdView.setTag(null);
    // Ties this binding to the root view for later lookup from that view.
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
   * True until the first binding pass after construction or after invalidateAll.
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
   * Only clears the flag under the lock; the ad views get their content from callers, not from
   * this pass.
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
