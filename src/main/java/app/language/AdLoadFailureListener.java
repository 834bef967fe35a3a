/*
 * Google Mobile Ads listener that, when an ad fails to load, reads the error's domain, code and
 * message.
 */
package app.language;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdLoadFailureListener extends AdListener {
  /**
   * Package-private, so only classes in app.language can create it.
   */
  AdLoadFailureListener() {};

  @Override
  public void onAdFailedToLoad(LoadAdError loadAdError) {
    loadAdError.getDomain();
    loadAdError.getCode();
    loadAdError.getMessage();
  }
}
