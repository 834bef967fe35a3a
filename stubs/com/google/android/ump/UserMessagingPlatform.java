// Stand-in for Google's User Messaging Platform SDK (com.google.android.ump:user-messaging-platform).
// No consent server is asked: every consent information update succeeds with no form required, so
// loadAndShowConsentFormIfRequired shows nothing and calls its listener with no error. Listeners run
// on the main looper, as in the SDK.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {

    private static ConsentInformation consentInformation;

    private UserMessagingPlatform() {
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) {
            // The activity and request parameters are ignored.
            consentInformation = (activity, params, onSuccess, onFailure) ->
                    new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
        }
        return consentInformation;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
                                                         ConsentForm.OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }
}
