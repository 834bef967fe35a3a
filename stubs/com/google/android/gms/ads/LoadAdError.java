// Stand-in for the Google Mobile Ads SDK (play-services-ads): LoadAdError, the error every load of
// the stand-in SDK ends with ("no fill").
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
