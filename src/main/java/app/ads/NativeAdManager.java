/*
 * Requests a native ad with muted video and keeps the result in one static field. Each successful
 * load destroys the previously held ad before storing the new one, so only the latest ad stays
 * alive. A load that fails never reaches the handler, so the field is left as it was.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/**
 * Preloads a native ad while a start screen runs. At most one ad is held: a newer one destroys
 * the older.
 */
public abstract class NativeAdManager {

    /**
     * Null until the first native ad loads.
     */
    private static NativeAd nativeAd = null;

    public static void loadNativeAd(Context context, String adUnitId) {
        // This handler can run after loadNativeAd has returned, and each call starts its own
        // independent request.
        AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId).forNativeAd(ad -> {
            if (nativeAd != null) nativeAd.destroy();
            nativeAd = ad;
        });
        // Video ads start muted, as on the screens that show native ads.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());
        builder.build().loadAd(new AdRequest.Builder().build());
    }
}
