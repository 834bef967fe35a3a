/*
 * Ad listener that, on a failed load, reads the load error's domain, code and message.
 */
package app.language;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class PreloadAdLoadFailureListener extends AdListener {
  /**
   * Package-private constructor: instances come only from within app.language.
   */
  PreloadAdLoadFailureListener() {};

  @Override
  public void onAdFailedToLoad(LoadAdError loadAdError) {
    loadAdError.getDomain();
    loadAdError.getCode();
    loadAdError.getMessage();
  }
}
