// Stand-in for Google Mobile Ads' VideoOptions (k) and its builder (k.a_2); no video ever plays.
package com.google.android.gms.ads;

public class k {
    public static class a_2 {
        /** setStartMuted */
        public a_2 a(boolean startMuted) {
            return this;
        }

        public k a() {
            return new k();
        }
    }
}
