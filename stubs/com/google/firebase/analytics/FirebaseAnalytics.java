// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics). Events are recorded
// nowhere.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

/**
 * Records nothing: logEvent drops every event, which Firebase Analytics would log.
 */
public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
    }

    public static class Param {
        public static final String CURRENCY = "currency";
        public static final String VALUE = "value";
    }
}
