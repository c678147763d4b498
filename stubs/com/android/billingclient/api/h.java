// Stand-in for Play Billing's PurchasesUpdatedListener (h).
package com.android.billingclient.api;

import java.util.List;

public interface h {
    /** onPurchasesUpdated; purchases is null unless responseCode is 0. */
    void a(int responseCode, List<g> purchases);
}
