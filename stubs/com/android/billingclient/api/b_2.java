// Stand-in for Play Billing's BillingClient (b_2): connects asynchronously and answers unpaid:
// no purchases, and a purchase flow ends cancelled. Only tests call setOwnedForTest to mark an
// item owned; the app never does.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class b_2 {
    private static String ownedSku;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final h purchasesListener;
    private boolean ready;

    private b_2(h purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    /** Test hook: marks sku as owned (null: nothing owned). */
    public static void setOwnedForTest(String sku) {
        ownedSku = sku;
    }

    /** newBuilder */
    public static a_2 a(Context context) {
        return new a_2();
    }

    /** startConnection: setup finishes (code 0) on the main thread, as with the real service. */
    public void a(d listener) {
        // Always succeeds; the disconnect callback is never called.
        main.post(() -> {
            ready = true;
            listener.a(0);
        });
    }

    /** isReady */
    public boolean a() {
        return ready;
    }

    /** endConnection */
    public void b() {
        ready = false;
    }

    /** queryPurchases */
    public g.a_2 a(String skuType) {
        // Answers even when not ready; the real client then reports disconnection.
        List<g> owned = new ArrayList<>();
        if (ownedSku != null) {
            owned.add(new g(ownedSku));
        }
        return new g.a_2(0, owned);
    }

    /** launchBillingFlow: the flow starts (0); its end, cancelled (1) unless owned, comes later. */
    public int a(Activity activity, e params) {
        String sku = params.sku;
        main.post(() -> {
            if (sku != null && sku.equals(ownedSku)) {
                purchasesListener.a(0, Collections.singletonList(new g(sku)));
            } else {
                purchasesListener.a(1, null);
            }
        });
        return 0;
    }

    public static class a_2 {
        private h listener;

        /** setListener */
        public a_2 a(h listener) {
            this.listener = listener;
            return this;
        }

        /** build */
        public b_2 a() {
            return new b_2(listener);
        }
    }
}
