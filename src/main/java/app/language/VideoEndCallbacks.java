/*
 * Video lifecycle callbacks whose only override hands video end to the inherited SDK handler.
 */
package app.language;

import com.google.android.gms.ads.VideoController;

public final class VideoEndCallbacks extends VideoController.VideoLifecycleCallbacks {
  VideoEndCallbacks() {}

  @Override
  public void onVideoEnd() {
    super.onVideoEnd();
  }
}
