// Stand-in for Play Billing's Purchase (g) and Purchase.PurchasesResult (g.a_2).
package com.android.billingclient.api;

import java.util.List;

public class g {
    private final String sku;

    g(String sku) {
        this.sku = sku;
    }

    /** getSku */
    public String a() {
        return sku;
    }

    public static class a_2 {
        private final int responseCode;
        private final List<g> purchases;

        a_2(int responseCode, List<g> purchases) {
            this.responseCode = responseCode;
            this.purchases = purchases;
        }

        public int getResponseCode() {
            return responseCode;
        }

        public List<g> getPurchasesList() {
            return purchases;
        }
    }
}
