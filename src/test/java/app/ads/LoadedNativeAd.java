/*
 * Subclasses the ads library's NativeAd for tests: it returns a fixed headline and body, null for
 * every other asset, and sets destroyed when destroy is called so a test can check that the screen
 * released it. deliverTo builds one and passes it to the screen's own onNativeAdLoaded by
 * reflection, the way a finished load would.
 */
package app.ads;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.nativead.NativeAd;

import java.lang.reflect.Method;

/** A native ad with a headline and a body, as an SDK load hands it over; it records its destroy. */
public class LoadedNativeAd extends NativeAd {
    /**
     * Stays false until destroy runs; public so a test reads it directly.
     */
    public boolean destroyed;

    /** Hands a screen a new ad through its own load callback, onNativeAdLoaded(screen, ad). */
    public static LoadedNativeAd deliverTo(Object screen) throws Exception {
        // getDeclaredMethod finds only a method declared on the screen's runtime class itself with
        // exactly (that class, NativeAd) as parameters; anything else throws
        // NoSuchMethodException.
        Method loaded = screen.getClass().getDeclaredMethod("onNativeAdLoaded", screen.getClass(), NativeAd.class);
        // Lets the call reach the method even when it is private.
        loaded.setAccessible(true);
        LoadedNativeAd ad = new LoadedNativeAd();
        // The null receiver works only for a static method; an instance method would make invoke
        // throw NullPointerException.
        loaded.invoke(null, screen, ad);
        return ad;
    }

    /**
     * Only headline and body have values, so a screen binding this ad meets every other asset as
     * null.
     */
    @Override public String getHeadline() { return "Headline"; }
    @Override public String getBody() { return "Body"; }
    @Override public String getCallToAction() { return null; }
    @Override public Image getIcon() { return null; }
    @Override public String getPrice() { return null; }
    @Override public String getStore() { return null; }
    @Override public Double getStarRating() { return null; }
    @Override public String getAdvertiser() { return null; }
    @Override public MediaContent getMediaContent() { return null; }
    /**
     * The listener is dropped; no paid event ever fires.
     */
    @Override public void setOnPaidEventListener(OnPaidEventListener listener) { }
    @Override public void destroy() { destroyed = true; }
}
