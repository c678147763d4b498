// Stand-in for Google Mobile Ads' NativeAdOptions (c) and its builder (c.a_2).
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.k;

public class c {
    public static class a_2 {
        /** setVideoOptions */
        public a_2 a(k videoOptions) {
            return this;
        }

        public c a() {
            return new c();
        }
    }
}
