// Stand-in for the Adjust SDK, v4 API (adjust-android 4.x): OnEventTrackingSucceededListener. The
// stand-in tracks no event, so it is never called.
package com.adjust.sdk;

public interface OnEventTrackingSucceededListener {
    void onFinishedEventTrackingSucceeded(AdjustEventSuccess eventSuccessResponseData);
}
