/*
 * Video lifecycle callback that NativeAdFragment.bindNativeAd sets; when a video ends it only
 * calls the base method.
 */
package onboarding;

import com.google.android.gms.ads.VideoController;

public final class NativeAdVideoCallback extends VideoController.VideoLifecycleCallbacks {
   NativeAdVideoCallback() {
   }

   @Override
   public void onVideoEnd() {
      super.onVideoEnd();
   }
}
