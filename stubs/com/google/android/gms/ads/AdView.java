// Stand-in for Google Mobile Ads' banner AdView: an empty container, as no ad ever fills it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** There is no fill, so the banner stays empty. */
    public void loadAd(AdRequest request) {
    }
}
