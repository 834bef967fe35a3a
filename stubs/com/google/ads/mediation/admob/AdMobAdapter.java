// Stand-in for the Google Mobile Ads SDK (play-services-ads): AdMobAdapter, named only as the key of
// the network extras of an ad request.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
