/*
 * Holds a single interstitial ad and the flags that decide whether it may be shown.
 * loadInterstitial requests an ad unless one is already held. showInterstitial displays the ad.
 * When it is closed, the ad is dropped, a new load starts, and a timed pause begins whose length
 * comes from "inter_time"; during that pause, show calls go straight to their callback.
 * fullScreenAdShown is public so other full screen ads can share it. The pause is ended by a
 * Handler on the main looper.
 */
package app.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.briteto.pdfreader.WeatherApplication;
import com.briteto.pdfreader.util.AppPrefs;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Static holder for one interstitial ad: loadInterstitial fetches it, showInterstitial shows it and
 * then runs the caller's next step. Each callback runs exactly once, whether the ad loads or
 * fails, is shown or is skipped.
 */
public abstract class ActivityUtils {

    // true while a full screen ad (this interstitial or the app open ad) is on screen
    public static boolean fullScreenAdShown = false;
    /**
     * Null means no ad is ready. It is set when a load succeeds and cleared when the ad is closed,
     * fails to show, or a load fails.
     */
    private static InterstitialAd interstitialAd = null;
    // true during the pause after a full screen ad, when no interstitial is shown
    private static boolean interstitialDelayed = false;
    /**
     * This Handler is bound to the main looper, so the end of the pause always runs on the main
     * thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * This is one fixed Runnable instance, so removeCallbacks can find and cancel a pending end of
     * the pause.
     */
    private static final Runnable endDelayTask = ActivityUtils::endInterstitialDelay;

    public static boolean isInterstitialShowing() {
        return fullScreenAdShown;
    }

    /**
     * Runs callback once the load ends, on success and on failure alike. A loaded ad that has not
     * been shown yet is kept and the callback runs at once.
     */
    public static void loadInterstitial(Activity activity, Runnable callback) {
        // A held ad is not replaced, so calling again while an ad is ready sends no request.
        if (interstitialAd != null) {
            if (callback != null) callback.run();
            return;
        }
        InterstitialAd.load(activity, "YOUR_INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                super.onAdLoaded(ad);
                interstitialAd = ad;
                // Each paid event is reported twice: it is added to the app's total and sent to
                // Adjust. valueMicros counts millionths of the currency unit, so 1500000 micros
                // become 1.5.
                ad.setOnPaidEventListener(adValue -> {
                    try {
                        WeatherApplication.accumulateAdRevenue(adValue.getValueMicros(), adValue.getCurrencyCode());
                        AdjustAdRevenue adRevenue = new AdjustAdRevenue("admob_sdk");
                        adRevenue.setRevenue(adValue.getValueMicros() / 1_000_000d, adValue.getCurrencyCode());
                        Adjust.trackAdRevenue(adRevenue);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                // The callback runs after the paid listener is attached, so a show started from
                // the callback still reports revenue.
                if (callback != null) callback.run();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Clearing the field lets the next call send a new request.
                interstitialAd = null;
                if (callback != null) callback.run();
            }
        });
    }

    /**
     * Shows the loaded interstitial and runs callback after it is closed or fails to show. Without
     * a loaded ad, during the pause after a full screen ad, or while another one is on screen,
     * callback runs at once.
     */
    public static void showInterstitial(Activity activity, Runnable callback) {
        // Here the callback runs before this method returns. Unlike in loadInterstitial, it must
        // not be null.
        if (interstitialAd == null || interstitialDelayed || fullScreenAdShown) {
            callback.run();
            return;
        }
        // A local reference keeps the callbacks and the show call tied to this ad, even after the
        // field has been cleared.
        InterstitialAd ad = interstitialAd;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                // The flag is cleared so that the failed show does not block later full screen
                // ads.
                fullScreenAdShown = false;
                // No reload starts here, so later show calls run straight through until some later
                // load succeeds.
                interstitialAd = null;
                callback.run();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                // The shown ad is dropped and the next one requested, as after an app open ad.
                fullScreenAdShown = false;
                interstitialAd = null;
                // Passing null means nothing waits for this load.
                loadInterstitial(activity, null);
                // The pause starts when the ad is closed. Another interstitial can therefore
                // appear only after "inter_time" seconds, which is 30 by default.
                startInterstitialDelay();
                // The callback runs last, after the state is reset, so the next step sees no ad on
                // screen.
                callback.run();
            }
        });
        // Set before showing, so an app open ad on the way to the ad activity is skipped.
        fullScreenAdShown = true;
        ad.show(activity);
    }

    /**
     * Behaves exactly like showInterstitial.
     */
    public static void showInterstitialOrRun(Activity activity, Runnable callback) {
        showInterstitial(activity, callback);
    }

    /**
     * Back press of a document screen: an interstitial first only when "inter_handle" is "yes"
     * (the default) and "hehe" is true, as the other document screens decide; otherwise callback
     * runs at once.
     */
    public static void handleBackPressed(Activity activity, Runnable callback) {
        if (AppPrefs.getInstance(activity).getString("inter_handle", "yes").equals("yes")
                && AppPrefs.getInstance(activity).getBoolean("hehe", false)) {
            showInterstitial(activity, callback);
        } else {
            callback.run();
        }
    }

    /**
     * Starts the pause with no interstitials; its length in seconds is "inter_time". Each call
     * restarts the full pause.
     */
    public static void startInterstitialDelay() {
        // For example, "45" gives a 45000 ms pause, and a value that is not a whole number falls
        // back to 30 seconds.
        long seconds;
        try {
            seconds = Long.parseLong(AppPrefs.getInstance(WeatherApplication.getInstance())
                    .getString("inter_time", "30"));
        } catch (NumberFormatException e) {
            seconds = 30;
        }
        interstitialDelayed = true;
        // Removing the pending end first makes the pause run its full length from now, instead of
        // ending at the earlier deadline.
        handler.removeCallbacks(endDelayTask);
        handler.postDelayed(endDelayTask, seconds * 1000);
    }

    private static void endInterstitialDelay() {
        interstitialDelayed = false;
    }
}
