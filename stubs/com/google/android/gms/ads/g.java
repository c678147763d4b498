// Stand-in for Google Mobile Ads' InterstitialAd (g): never loads, so it is never shown.
package com.google.android.gms.ads;

import android.content.Context;

public class g {
    private AdListener listener;

    public g(Context context) {
    }

    /** setAdUnitId */
    public void a(String adUnitId) {
    }

    /** setImmersiveMode */
    public void b(boolean immersive) {
    }

    /** loadAd: fails with no fill. */
    public void a(c_2 request) {
        AdListener.noFill(listener);
    }

    /** isLoaded */
    public boolean a() {
        return false;
    }

    /** setAdListener */
    public void a(AdListener listener) {
        this.listener = listener;
    }

    /** show: there is never a loaded ad to show. */
    public void b() {
    }
}
