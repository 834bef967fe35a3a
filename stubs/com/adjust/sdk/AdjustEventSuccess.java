// Stand-in for the Adjust SDK, v4 API (adjust-android 4.x): AdjustEventSuccess, the argument type of
// OnEventTrackingSucceededListener.
package com.adjust.sdk;

/**
 * Empty here; the SDK's class carries the tracked event's token and response.
 */
public class AdjustEventSuccess {
}
