/*
 * Video lifecycle callback that OnboardingPagerFragment.bindNativeAd sets; when a video ends it
 * only calls the base method.
 */
package onboarding;

import com.google.android.gms.ads.VideoController;

public final class PagerVideoCallback extends VideoController.VideoLifecycleCallbacks {
   PagerVideoCallback() {
   }

   @Override
   public void onVideoEnd() {
      super.onVideoEnd();
   }
}
