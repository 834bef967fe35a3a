// Stand-in for the Adjust SDK, v4 API (adjust-android 4.x): AdjustAdRevenue, one ad revenue report.
package com.adjust.sdk;

public class AdjustAdRevenue {

    private final String source;
    private Double revenue;
    private String currency;

    public AdjustAdRevenue(String source) {
        this.source = source;
    }

    public void setRevenue(Double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }
}
