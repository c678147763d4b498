// Stand-in for Google Mobile Ads' UnifiedNativeAd: the no-fill stand-in never makes one.
package com.google.android.gms.ads.formats;

import java.util.List;

public interface UnifiedNativeAd {
    String getHeadline();

    List<NativeAd.Image> getImages();

    String getBody();

    NativeAd.Image getIcon();

    String getCallToAction();

    String getAdvertiser();

    Double getStarRating();

    String getStore();

    String getPrice();

    VideoController getVideoController();

    interface VideoController {
        boolean hasVideoContent();
    }

    interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
