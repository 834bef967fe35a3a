/*
 * Wraps the consent SDK in a single app-wide instance that remembers the latest activity and one
 * dismissed listener. gatherConsent requests fresh consent information. If the request succeeds,
 * the SDK shows a form only when one is required. That path and a failed request both end in
 * onFormDismissed, which forwards the error, if there is one, to the listener.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * One instance for the app. gatherConsent asks the consent SDK for the user's ad consent and shows
 * its form when one is required; the dismissed listener is then called once, also when no form
 * was needed or the request failed.
 */
public class ConsentFormManager {

    private static ConsentFormManager instance;
    private final ConsentInformation consentInformation;
    // The form is shown over the latest activity that asked for the manager.
    private Activity activity;
    private ConsentForm.OnConsentFormDismissedListener onConsentFormDismissedListener;

    private ConsentFormManager(Context context) {
        consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    public static synchronized ConsentFormManager getInstance(Context context) {
        // The instance keeps the application context for the SDK, so only the activity field
        // points at an activity.
        if (instance == null) instance = new ConsentFormManager(context.getApplicationContext());
        // A context that is not an Activity leaves the previously stored activity in place.
        if (context instanceof Activity) instance.activity = (Activity) context;
        return instance;
    }

    /**
     * Returns this so the listener can be set and gatherConsent called in one chain. A later call
     * replaces the listener.
     */
    public ConsentFormManager setOnConsentFormDismissedListener(ConsentForm.OnConsentFormDismissedListener listener) {
        onConsentFormDismissedListener = listener;
        return this;
    }

    public void gatherConsent() {
        // The field is read once, so the form uses the activity stored when gathering began, even
        // if another caller changes the field meanwhile.
        Activity formActivity = activity;
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        consentInformation.requestConsentInfoUpdate(formActivity, params,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(formActivity, this::onFormDismissed),
                this::onFormDismissed);
    }

    private void onFormDismissed(FormError formError) {
        if (onConsentFormDismissedListener != null) onConsentFormDismissedListener.onConsentFormDismissed(formError);
    }
}
