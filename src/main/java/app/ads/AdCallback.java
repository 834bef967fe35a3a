/*
 * A single-method callback used to continue once an ad step has ended.
 */
package app.ads;

/**
 * Called once when an ad step ends, whether or not an ad was loaded or shown.
 */
public interface AdCallback {
    void onComplete();
}
