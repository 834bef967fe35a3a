// Stand-in for Google's User Messaging Platform SDK (user-messaging-platform): ConsentForm, here only
// for its dismissed listener.
package com.google.android.ump;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
