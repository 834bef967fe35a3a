/*
 * Keeps at most one loaded app open ad in static state and shows it on request. loadAd fetches an
 * ad unless a fresh one is held, then stores it with its load time and hooks up revenue reporting.
 * showAdIfAvailable checks the premium flags, the cooldown and availability before showing. On
 * dismissal the held ad is dropped, a new load starts, and a 60 second cooldown blocks the next
 * show. Each outcome the code handles ends in the callback's onComplete, so callers can undo what
 * they did before showing.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.briteto.pdfreader.WeatherApplication;
import com.briteto.pdfreader.ads.OverLay;
import com.briteto.pdfreader.util.AppPrefs;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public abstract class AppOpenAdManager {

    // 1 = an app open ad may be shown, 0 = cooling down after the last one
    public static int showState = 1;
    private static AppOpenAd appOpenAd = null;
    private static boolean isShowing = false;
    private static long loadTime = 0;
    /**
     * Runs the cooldown reset on the main thread, so showState goes back to 1 there.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Runnable resetShowStateTask = AppOpenAdManager::resetShowState;

    private static AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    public static void loadAd(Context context, AdCallback callback) {
        // A held ad younger than four hours is reused and the callback fires at once; appOpenAd
        // starts null, so the first call loads.
        if (appOpenAd != null && isAdFresh()) {
            if (callback != null) callback.onComplete();
            return;
        }
        // Dropping the stale ad first keeps isAdAvailable false until the new load succeeds.
        appOpenAd = null;
        AppOpenAd.load(context, "YOUR_APP_OPEN_AD_UNIT_ID", createAdRequest(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                super.onAdLoaded(ad);
                setAppOpenAd(ad);
                getAppOpenAd().setOnPaidEventListener(adValue -> {
                    try {
                        WeatherApplication.accumulateAdRevenue(adValue.getValueMicros(), adValue.getCurrencyCode());
                        AdjustAdRevenue adRevenue = new AdjustAdRevenue("admob_sdk");
                        // The SDK reports micros, so 1,500,000 becomes 1.5 in the ad's currency
                        // for Adjust, while accumulateAdRevenue gets the raw micros.
                        adRevenue.setRevenue(adValue.getValueMicros() / 1_000_000d, adValue.getCurrencyCode());
                        Adjust.trackAdRevenue(adRevenue);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                setLoadTime((new Date()).getTime());
                if (callback != null) callback.onComplete();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // The callback still fires on failure, so a caller waiting for it is always
                // released.
                setAppOpenAd(null);
                if (callback != null) callback.onComplete();

            }
        });
    }

    public static boolean isAdAvailable() {
        // This is also false while an ad is on screen, because isShowing stays set from the showed
        // callback until dismissal.
        return appOpenAd != null && !isShowing && isAdFresh();
    }

    // A loaded ad is considered usable for four hours
    private static boolean isAdFresh() {
        long deltaTime = (new Date()).getTime() - loadTime;
        long howManyHour = 4;
        // Four hours is 14,400,000 ms; an ad loaded 3 h 59 min ago is fresh, and one loaded
        // exactly 4 h ago is not.
        long milliSeconds = howManyHour * 3600000;
        return (deltaTime < milliSeconds);

    }

    private static void resetShowState() {
        showState = 1;
    }

    public static void showAdIfAvailable(@NonNull final Activity activity, @NonNull AdCallback callback) {
        try {
            // Premium level 1 or the RemoveAd flag ends the call with onComplete; if reading them
            // throws, the error is printed and the checks go on as for a free user.
            int premiumLevel = new PremiumPreferences(WeatherApplication.getInstance()).getPremiumLevel();
            boolean adRemoved = new PremiumPreferences(WeatherApplication.getInstance()).isAdRemoved();
            if (premiumLevel == 1) {
                callback.onComplete();
                return;
            }
            if (adRemoved) {
                callback.onComplete();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // showState is 0 during the 60 second cooldown after a dismissal, so no ad is shown then.
        if (showState != 1) {
            callback.onComplete();
            return;
        }
        if (!isAdAvailable()) {
            callback.onComplete();
            return;
        }
        String banner_collap = AppPrefs.getInstance(WeatherApplication.getInstance())
                .getString("banner_collap", "no");
        if (banner_collap.equals("yes")) {
            OverLay.launch(activity);
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                setAppOpenAd(null);
                callback.onComplete();
                if (banner_collap.equals("yes")) {
                    OverLay.finishOverlay();
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                ActivityUtils.fullScreenAdShown = false;
                setShowing(false);
                setAppOpenAd(null);
                // Preloads the next ad right away; nothing waits on it, so no callback is passed.
                loadAd(activity, null);
                String delay_aoa = AppPrefs.getInstance(WeatherApplication.getInstance())
                        .getString("inter_ads_delay_after_open_ads", "no");
                // The interstitial delay starts when inter_ads_delay_after_open_ads is yes, or
                // when the stored hehe boolean is false or missing.
                if (delay_aoa.equals("yes")
                        || !AppPrefs.getInstance(WeatherApplication.getInstance()).getBoolean("hehe", false)) {
                    ActivityUtils.startInterstitialDelay();
                }
                // The cooldown starts before onComplete, so a caller that tries to show again from
                // the callback is refused.
                AppOpenAdManager.startShowCooldown();
                callback.onComplete();
                if (AppPrefs.getInstance(WeatherApplication.getInstance())
                        .getString("banner_collap", "no").equals("yes")) {
                    OverLay.finishOverlay();
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                setShowing(true);
            }
        });
        appOpenAd.show(activity);
    }

    public static void startShowCooldown() {
        showState = 0;
        // Removing any pending reset first restarts the full 60 seconds on each call, instead of
        // letting an older timer end the cooldown early.
        handler.removeCallbacks(resetShowStateTask);
        handler.postDelayed(resetShowStateTask, 60_000);
    }

    static AppOpenAd getAppOpenAd() {
        return appOpenAd;
    }

    static void setAppOpenAd(AppOpenAd appOpenAd) {
        AppOpenAdManager.appOpenAd = appOpenAd;
    }

    static void setShowing(boolean showing) {
        isShowing = showing;
    }


    static void setLoadTime(long loadTime) {
        AppOpenAdManager.loadTime = loadTime;
    }
}
