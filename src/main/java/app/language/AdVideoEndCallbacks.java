/*
 * Video lifecycle callbacks that pass the end-of-video event straight to the SDK base class.
 */
package app.language;

import com.google.android.gms.ads.VideoController;

public final class AdVideoEndCallbacks extends VideoController.VideoLifecycleCallbacks {
  AdVideoEndCallbacks() {}

  @Override
  public void onVideoEnd() {
    super.onVideoEnd();
  }
}
