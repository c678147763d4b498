/*
 * Keeps static ad state: a map of interstitials keyed by ad unit id, and one shared request used
 * for every interstitial, banner and native load. initialize must run first because it creates the
 * map, and calling it again replaces the map. Interstitials load ahead of time and reload right
 * after each show, so the next one is ready. Native ads load into NativeAdView instances placed in
 * a layout or a dialog.
 */
package sparrow.peter.applockapplicationlocker.utils.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.FrameLayout;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.HashMap;
import java.util.Map;

import sparrow.peter.applockapplicationlocker.MyApp;

public class AdManager {
    private static Map<String, InterstitialAd> interstitials;
    private static final AdRequest adRequest = new AdRequest.Builder()
            .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("4271B2D531D357A6511FF2AEB7A835B5").addTestDevice("4A59A5E7EC79B3A1C5FD3F9723F3BA0E").addTestDevice("FEA5814CD141D90E0E1DF980FB7ADB9F")
            .build();

    public static void initialize(String... interstitialIds) {
        interstitials = new HashMap<>();
        for (String interstitialId : interstitialIds) {
            loadInterstitial(interstitialId);
        }
    }

    public static synchronized void loadInterstitial(String adUnitId) {
        try {
            // Each unit id gets at most one InterstitialAd, so a repeated or duplicate id reuses
            // the first one.
            if (interstitials.containsKey(adUnitId)) {
                return;
            }
            InterstitialAd interstitial = new InterstitialAd(MyApp.getInstance());
            interstitial.setAdUnitId(adUnitId);
            interstitial.setImmersiveMode(true);
            interstitial.loadAd(adRequest);
            interstitials.put(adUnitId, interstitial);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    public static synchronized boolean showInterstitial(String adUnitId, AdListener listener) {
        InterstitialAd interstitial = interstitials.get(adUnitId);
        // Returns true only when a loaded ad was shown. Otherwise it starts or restarts a load and
        // returns false, so the caller goes on without an ad and a later call can succeed.
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.setAdListener(listener);
            interstitial.show();
            // preload the next one right after showing
            interstitial.loadAd(adRequest);
            return true;
        }
        if (interstitial == null) {
            loadInterstitial(adUnitId);
        } else if (!interstitial.isLoaded()) {
            interstitial.loadAd(adRequest);
        }
        return false;
    }

    public static void loadBanner(AdView adView) {
        try {
            adView.loadAd(adRequest);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    public static void addNativeAd(FrameLayout frameLayout, String adUnitId) {
        final NativeAdView nativeAdView = new NativeAdView(adUnitId);
        // post runs the load on a later pass of the main message queue, after the addView below.
        frameLayout.post(() -> bindNativeAd(nativeAdView, null));
        frameLayout.addView(nativeAdView);
    }

    public static void bindNativeAd(NativeAdView nativeAdView, AdListener listener) {
        try {
            // The listener must be set before loadAd, which reads it when building the loader.
            nativeAdView.setListener(listener);
            nativeAdView.loadAd(adRequest);
        } catch (Exception e) {

        }
    }

    public static void showNativeAdDialog(Activity activity, boolean videoStartMuted, String adUnitId) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final NativeAdView nativeAdView = new NativeAdView(adUnitId);
        // Set before the posted load because loadAd reads it then; the dialog opens at once and
        // the ad appears in it when it arrives.
        nativeAdView.setVideoStartMuted(videoStartMuted);
        nativeAdView.post(() -> bindNativeAd(nativeAdView, null));

        new AlertDialog.Builder(activity)
                .setView(nativeAdView)
                .show();
    }
}
