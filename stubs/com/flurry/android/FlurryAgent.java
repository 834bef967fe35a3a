// Stand-in for Flurry Analytics (com.flurry.android:analytics): FlurryAgent. Events are recorded
// nowhere.
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {

    private FlurryAgent() {
    }

    public static void logEvent(String eventId) {
    }

    public static class Builder {
        private boolean logEnabled;

        public Builder withLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        /**
         * Starts no session and sends nothing, where the SDK's build starts Flurry.
         */
        public void build(Context context, String apiKey) {
        }
    }
}
