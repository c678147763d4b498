// Stand-in for Google Mobile Ads' NativeAd, kept for its image type NativeAd.Image.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public interface NativeAd {
    interface Image {
        Drawable getDrawable();
    }
}
