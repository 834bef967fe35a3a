// Stand-in for the Google Mobile Ads SDK (play-services-ads): the initialization status handed to
// OnInitializationCompleteListener. The app reads nothing from it.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
