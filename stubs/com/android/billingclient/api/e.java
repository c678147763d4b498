// Stand-in for Play Billing's BillingFlowParams (e); the stand-in client reads only the sku.
package com.android.billingclient.api;

import java.util.ArrayList;

public class e {
    final String sku;

    private e(String sku) {
        this.sku = sku;
    }

    /** newBuilder */
    public static a_2 h() {
        return new a_2();
    }

    public static class a_2 {
        private String sku;

        /** setSku */
        public a_2 a(String sku) {
            this.sku = sku;
            return this;
        }

        /** setOldSkus */
        public a_2 a(ArrayList<String> oldSkus) {
            // Ignored here; the real builder stores it.
            return this;
        }

        /** setAccountId */
        public a_2 b(String accountId) {
            return this;
        }

        /** build */
        public e a() {
            return new e(sku);
        }
    }
}
