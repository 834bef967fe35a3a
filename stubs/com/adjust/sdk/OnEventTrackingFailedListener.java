// Stand-in for the Adjust SDK, v4 API (adjust-android 4.x): OnEventTrackingFailedListener. The
// stand-in tracks no event, so it is never called.
package com.adjust.sdk;

public interface OnEventTrackingFailedListener {
    void onFinishedEventTrackingFailed(AdjustEventFailure eventFailureResponseData);
}
