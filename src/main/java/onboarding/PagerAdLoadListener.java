/*
 * Failure listener for OnboardingPagerFragment.loadNativeAd. It reads the error's domain, code and
 * message, then returns.
 */
package onboarding;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class PagerAdLoadListener extends AdListener {
   PagerAdLoadListener() {
   }

   @Override
   public void onAdFailedToLoad(LoadAdError loadAdError) {
      loadAdError.getDomain();
      loadAdError.getCode();
      loadAdError.getMessage();
   }
}
