// Stand-in for the Adjust SDK, v4 API (com.adjust.sdk:adjust-android 4.x). Nothing is tracked or
// sent; it only keeps the configuration it was started with.
package com.adjust.sdk;

public class Adjust {

    private static AdjustConfig config;

    private Adjust() {
    }

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    /**
     * Empty here; the Adjust SDK uses it to mark the app as in the foreground and resume its
     * session tracking.
     */
    public static void onResume() {
    }

    public static void onPause() {
    }

    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
    }
}
