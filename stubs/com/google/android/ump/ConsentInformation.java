// Stand-in for Google's User Messaging Platform SDK (user-messaging-platform): ConsentInformation.
package com.google.android.ump;

import android.app.Activity;

/**
 * Declares only the update request; UMP's interface also reports consent status.
 */
public interface ConsentInformation {

    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                  OnConsentInfoUpdateSuccessListener onSuccess,
                                  OnConsentInfoUpdateFailureListener onFailure);

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
