/*
 * Wraps a billing client for one activity, connecting at construction and holding purchase queries
 * and purchase flows until a connection succeeds. The connected flag is shared between the
 * connection callback and runWhenConnected. While it is false, each request starts a new
 * connection and runs only when that connection reports code 0. Results reach the BillingListener
 * passed in.
 */
package sparrow.peter.applockapplicationlocker.utils;

import android.app.Activity;

import com.android.billingclient.api.b_2;
import com.android.billingclient.api.d;
import com.android.billingclient.api.e;
import com.android.billingclient.api.g;
import com.android.billingclient.api.h;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BillingManager implements h {
    private b_2 billingClient;
    /**
     * Held weakly so the manager does not keep the activity alive; get() returns null once the
     * activity has been collected.
     */
    private WeakReference<Activity> activityRef;
    private BillingListener listener;
    private boolean connected; // set true when client is connected to Play Billing

    public BillingManager(Activity activity, BillingListener listener) {
        billingClient = b_2.a(activity).a(this).a();
        activityRef = new WeakReference<>(activity);
        this.listener = listener;
        connect(() -> {
            if (listener != null) {
                listener.onConnected();
            }
        });
    }

    @Override
    public void a(int responseCode, List<g> purchases) {
        // Only code 0 reaches the listener; purchases reported with any other code are dropped.
        if (responseCode == 0) {
            listener.onPurchases(purchases);
        }
    }

    public void queryPurchases() {
        runWhenConnected(() -> {
            g.a_2 result = billingClient.a("inapp");
            listener.onQueryResult(result);
        });
    }

    public void launchPurchaseFlow(String sku, String accountId) {
        // Same as the three-argument form with no old SKUs.
        launchPurchaseFlow(sku, null, accountId);
    }

    public void launchPurchaseFlow(String sku, ArrayList<String> oldSkus, String accountId) {
        runWhenConnected(() -> {
            e flowParams = e.h()
                    .a(sku)
                    .a(oldSkus)
                    .b(accountId)
                    .a();
            billingClient.a(activityRef.get(), flowParams);
        });
    }

    public void disconnect() {
        // Acts only when billingClient.a() returns true; nulling the field afterwards makes a
        // second call do nothing.
        if (billingClient != null && billingClient.a()) {
            billingClient.b();
            billingClient = null;
        }
    }

    private void runWhenConnected(Runnable runnable) {
        if (connected) {
            runnable.run();
        } else {
            // If billing service was disconnected, we try to reconnect 1 time.
            connect(runnable);
        }
    }

    private void connect(Runnable onConnected) {
        billingClient.a(new d() {
            @Override
            public void a(int responseCode) {
                // Any nonzero code leaves the flag false and discards onConnected, so the request
                // waiting on it does not run.
                if (responseCode == 0) {
                    // The billing client is ready.
                    connected = true;
                    if (onConnected != null) {
                        onConnected.run();
                    }
                }
            }

            @Override
            public void a() {
                // Clearing the flag makes the next request go through connect again.
                connected = false;
            }
        });
    }

    public interface BillingListener {
        void onConnected();

        void onQueryResult(g.a_2 result);

        void onPurchases(List<g> purchases);
    }
}
