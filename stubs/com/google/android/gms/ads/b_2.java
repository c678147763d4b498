// Stand-in for Google Mobile Ads' AdLoader (b_2) and its builder (b_2.a_2): every load fails
// with no fill.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.c;
import com.google.android.gms.ads.formats.j;

public class b_2 {
    private final AdListener listener;

    private b_2(AdListener listener) {
        this.listener = listener;
    }

    /** loadAd */
    public void a(c_2 request) {
        AdListener.noFill(listener);
    }

    public static class a_2 {
        private AdListener listener;

        public a_2(Context context, String adUnitId) {
        }

        /** withAdListener */
        public a_2 a(AdListener listener) {
            this.listener = listener;
            return this;
        }

        /** forUnifiedNativeAd: never called, as no ad loads. */
        public a_2 a(j.a_2 loadedListener) {
            return this;
        }

        /** withNativeAdOptions */
        public a_2 a(c options) {
            return this;
        }

        public b_2 a() {
            return new b_2(listener);
        }
    }
}
