/*
 * Watches the whole app coming to the foreground and decides whether to show an app open ad then,
 * and over which screen. The activity callbacks sort every created, started or resumed activity
 * into one of three slots: the MainActivity, the ads SDK's AdActivity, or any other screen. The
 * process ON_START handler reads those slots to pick the host activity. Each show first hides the
 * banner through BannerAdManager and passes a callback that makes it visible again when
 * AppOpenAdManager reports completion. register has to run with the Application before any of
 * these events can arrive.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.briteto.pdfreader.WeatherApplication;
import com.briteto.pdfreader.util.AppPrefs;
import com.gitlab.dorleria.pdfreader.ui.main.MainActivity;
import com.google.android.gms.ads.AdActivity;

public class AppLifecycleObserver implements LifecycleObserver,
        android.app.Application.ActivityLifecycleCallbacks {

    private Activity currentActivity;
    private MainActivity mainActivity;
    private Activity adActivity;

    /**
     * Public static flag; while it is true, the next ON_START that reaches a check clears it and
     * either skips the ad or shows one only when open_ads_system is yes.
     */
    public static boolean firstStartPending = false;

    public void register(Application app) {
        app.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @androidx.lifecycle.OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Any exception from the preferences or the ad calls is swallowed, so a failed check just
        // means no ad on this start.
        try {
            if (mainActivity != null) {
                // An AdActivity still alive means an ad is already on screen, so no second ad is
                // stacked on it.
                if (adActivity != null) return;
                if (currentActivity != null) {
                    if (firstStartPending) {
                        firstStartPending = false;
                        // With another screen also tracked, the first start shows an ad only when
                        // the stored open_ads_system string is exactly "yes"; the default "no"
                        // means none.
                        String open_ads_system =
                                AppPrefs.getInstance(WeatherApplication.getInstance())
                                        .getString("open_ads_system", "no");
                        if (open_ads_system.equals("yes")) {
                            if (AppOpenAdManager.isAdAvailable()) {
                                // Returning before the banner is hidden leaves it untouched while
                                // an interstitial is up.
                                if (ActivityUtils.isInterstitialShowing()) return;
                                BannerAdManager.setBannerVisible(false);
                                AppOpenAdManager.showAdIfAvailable(mainActivity,
                                        AppLifecycleObserver::restoreBannerAfterAd);
                            }
                        }
                    } else {
                        if (AppOpenAdManager.isAdAvailable()) {
                            if (ActivityUtils.isInterstitialShowing()) return;
                            BannerAdManager.setBannerVisible(false);
                            AppOpenAdManager.showAdIfAvailable(mainActivity,
                                    AppLifecycleObserver::restoreBannerAfterResume);

                        }
                    }

                } else {
                    // With only MainActivity tracked, the first start is consumed without an ad,
                    // and later starts show one over MainActivity.
                    if (firstStartPending) {
                        firstStartPending = false;
                    } else {
                        if (AppOpenAdManager.isAdAvailable()) {
                            if (ActivityUtils.isInterstitialShowing()) return;
                            BannerAdManager.setBannerVisible(false);
                            AppOpenAdManager.showAdIfAvailable(mainActivity,
                                    AppLifecycleObserver::restoreBannerOnStart);
                        }
                    }

                }
            } else {
                // Without a MainActivity, the ad goes over the latest other screen, but only when
                // no AdActivity is alive.
                if (currentActivity != null) {
                    if (adActivity != null) return;
                    if (AppOpenAdManager.isAdAvailable()) {
                        if (ActivityUtils.isInterstitialShowing()) return;
                        BannerAdManager.setBannerVisible(false);
                        AppOpenAdManager.showAdIfAvailable(currentActivity,
                                AppLifecycleObserver::restoreBannerOnStartCurrent);
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    private static void restoreBannerOnStart() {
        BannerAdManager.setBannerVisible(true);
    }

    private static void restoreBannerAfterAd() {
        BannerAdManager.setBannerVisible(true);
    }

    private static void restoreBannerAfterResume() {
        BannerAdManager.setBannerVisible(true);
    }

    private static void restoreBannerOnStartCurrent() {
        BannerAdManager.setBannerVisible(true);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Created, started and resumed all assign the same way, so a slot holds the latest
        // activity of its kind to reach any of them: after A and then B resume, currentActivity is
        // B.
        if (activity instanceof MainActivity) mainActivity = (MainActivity) activity;
        else if (activity instanceof AdActivity) adActivity = activity;
        else currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity a) {
        if (a instanceof MainActivity) mainActivity = (MainActivity) a;
        else if (a instanceof AdActivity) adActivity = a;
        else currentActivity = a;
    }

    @Override
    public void onActivityResumed(Activity a) {
        if (a instanceof MainActivity) mainActivity = (MainActivity) a;
        else if (a instanceof AdActivity) adActivity = a;
        else currentActivity = a;
    }

    @Override
    public void onActivityPaused(Activity a) { /* no-op */ }

    @Override
    public void onActivityStopped(Activity a) { /* no-op */ }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle outState) { /* no-op */ }

    @Override
    public void onActivityDestroyed(Activity a) {
        // A slot is cleared only when a is the activity it holds, so destroying an older activity
        // keeps a newer current one.
        if (a == mainActivity) mainActivity = null;
        else if (a == adActivity) adActivity = null;
        else if (a == currentActivity) currentActivity = null;
    }
}
