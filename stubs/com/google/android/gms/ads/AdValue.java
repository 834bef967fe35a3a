// Stand-in for the Google Mobile Ads SDK (play-services-ads): AdValue, the value of one paid event.
// The stand-in SDK serves no ad, so none is ever reported.
package com.google.android.gms.ads;

/**
 * Has no getPrecisionType(), unlike the SDK's AdValue.
 */
public final class AdValue {

    private final long valueMicros;
    private final String currencyCode;

    AdValue(long valueMicros, String currencyCode) {
        this.valueMicros = valueMicros;
        this.currencyCode = currencyCode;
    }

    public long getValueMicros() {
        return valueMicros;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }
}
