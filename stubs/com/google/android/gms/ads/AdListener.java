// Stand-in for the Google Mobile Ads SDK (play-services-ads): AdListener, the callbacks of banner
// and native ad loads.
package com.google.android.gms.ads;

/**
 * Lacks the SDK's onAdOpened, onAdClosed and onAdImpression callbacks.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
