// Stand-in for Google Mobile Ads' NativeAd (b_2), kept for its image type NativeAd.Image (b_2.b_3).
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public interface b_2 {
    interface b_3 {
        /** getDrawable */
        Drawable a();
    }
}
