// Stand-in for Google Mobile Ads' AdRequest (c_2) and its builder (c_2.a_2).
package com.google.android.gms.ads;

public class c_2 {
    public static class a_2 {
        /** addTestDevice: without real ads there is nothing to mark as test traffic. */
        public a_2 b(String deviceId) {
            return this;
        }

        public c_2 a() {
            return new c_2();
        }
    }
}
