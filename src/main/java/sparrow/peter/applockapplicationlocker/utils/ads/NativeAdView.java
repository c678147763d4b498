/*
 * A frame layout that loads one unified native ad for a fixed ad unit and shows it. The ad layout
 * is inflated through data binding in the constructor but stays detached. loadAd builds an ad
 * loader whose callback fills that layout through populateAdView, and only then swaps it in as
 * this view's single child. The listener and the mute flag are read when loadAd runs, so they must
 * be set before calling it.
 */
package sparrow.peter.applockapplicationlocker.utils.ads;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.technocare.applock.R;

import java.util.List;

import sparrow.peter.applockapplicationlocker.MyApp;
import sparrow.peter.applockapplicationlocker.databinding.NativeAdBinding;

public class NativeAdView extends FrameLayout {
    /**
     * Null when inflation failed, and then loaded ads are never shown.
     */
    private NativeAdBinding binding;
    private String adUnitId;
    private boolean videoStartMuted;
    /**
     * Set only by callers through setState; loading here does not change it.
     */
    private AdState state;
    private AdListener listener;

    public enum AdState {
        LOADING, FAILED, LOADED,
    }

    public NativeAdView(String adUnitId) {
        // Built on the application context, so it can be created without an activity.
        super(MyApp.getInstance());
        this.adUnitId = adUnitId;
        try {
            // attachToRoot is false, so the layout stays detached until populateAdView adds it and
            // the view is empty before an ad arrives.
            binding = DataBindingUtil.inflate(LayoutInflater.from(MyApp.getInstance()), R.layout.ad_unified, this, false);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    public AdListener getListener() {
        return listener;
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public void setVideoStartMuted(boolean videoStartMuted) {
        this.videoStartMuted = videoStartMuted;
    }

    public AdState getState() {
        return state;
    }

    public void setState(AdState state) {
        this.state = state;
    }

    private void populateAdView(UnifiedNativeAd nativeAd) {
        if (binding == null) {
            return;
        }

        // Video ads register the media view and hide the image; other ads register the image view,
        // hide the media view and show the first image, if there is one.
        if (nativeAd.getVideoController().hasVideoContent()) {
            binding.nativeAdView.setMediaView(binding.media);
            binding.image.setVisibility(GONE);
        } else {
            binding.nativeAdView.setImageView(binding.image);
            binding.media.setVisibility(GONE);
            List<NativeAd.Image> images = nativeAd.getImages();
            if (images.size() > 0) {
                binding.image.setImageDrawable(images.get(0).getDrawable());
            }
        }

        // Each asset view is registered before it is filled, so the casts below read back the same
        // bound views.
        binding.nativeAdView.setHeadlineView(binding.headline);
        binding.nativeAdView.setBodyView(binding.body);
        binding.nativeAdView.setCallToActionView(binding.callToAction);
        binding.nativeAdView.setIconView(binding.appIcon);
        binding.nativeAdView.setPriceView(binding.price);
        binding.nativeAdView.setStarRatingView(binding.stars);
        binding.nativeAdView.setStoreView(binding.store);
        binding.nativeAdView.setAdvertiserView(binding.advertiser);

        ((TextView) binding.nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) binding.nativeAdView.getBodyView()).setText(nativeAd.getBody());
        ((Button) binding.nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // A missing icon is hidden with GONE so it takes no space, while the other optional assets
        // below use INVISIBLE and keep their place in the layout.
        if (nativeAd.getIcon() == null) {
            binding.nativeAdView.getIconView().setVisibility(GONE);
        } else {
            ((ImageView) binding.nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            binding.nativeAdView.getIconView().setVisibility(VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            binding.nativeAdView.getPriceView().setVisibility(INVISIBLE);
        } else {
            binding.nativeAdView.getPriceView().setVisibility(VISIBLE);
            ((TextView) binding.nativeAdView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            binding.nativeAdView.getStoreView().setVisibility(INVISIBLE);
        } else {
            binding.nativeAdView.getStoreView().setVisibility(VISIBLE);
            ((TextView) binding.nativeAdView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            binding.nativeAdView.getStarRatingView().setVisibility(INVISIBLE);
        } else {
            ((RatingBar) binding.nativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            binding.nativeAdView.getStarRatingView().setVisibility(VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            binding.nativeAdView.getAdvertiserView().setVisibility(INVISIBLE);
        } else {
            ((TextView) binding.nativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            binding.nativeAdView.getAdvertiserView().setVisibility(VISIBLE);
        }

        // Attaches the ad only after every asset view is registered and filled.
        binding.nativeAdView.setNativeAd(nativeAd);

        // Replacing the children means each new load swaps out the ad shown before.
        removeAllViews();
        addView(binding.nativeAdView);
    }

    public void loadAd(AdRequest request) {
        // A new loader is built on each call for this view's ad unit, and the listener is added
        // only if one was set.
        AdLoader.Builder adloader = new AdLoader.Builder(getContext(), adUnitId);

        if (listener != null) {
            adloader.withAdListener(listener);
        }

        // The ad callback fills and attaches the layout; the mute setting applies to video ads.
        adloader.forUnifiedNativeAd(nativeAd -> populateAdView(nativeAd))
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .setVideoOptions(new VideoOptions.Builder()
                                .setStartMuted(videoStartMuted)
                                .build())
                        .build())
                .build()
                .loadAd(request);
    }
}
