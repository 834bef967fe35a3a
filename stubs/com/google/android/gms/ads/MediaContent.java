// Stand-in for the Google Mobile Ads SDK (play-services-ads): MediaContent of a native ad.
package com.google.android.gms.ads;

public interface MediaContent {
    VideoController getVideoController();

    boolean hasVideoContent();
}
