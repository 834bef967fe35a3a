/*
 * Offers two static entry points, show and showInterstitial, that both pass straight to
 * ActivityUtils.showInterstitial. They therefore share its ad, its pause and its on-screen flag.
 */
package app.ads;

import android.app.Activity;

/**
 * The interstitial helper under the name some screens use; it hands on to ActivityUtils.
 */
public abstract class InterstitialState {

    public static void show(Activity activity, Runnable callback) {
        ActivityUtils.showInterstitial(activity, callback);
    }

    public static void showInterstitial(Activity activity, Runnable callback) {
        ActivityUtils.showInterstitial(activity, callback);
    }
}
