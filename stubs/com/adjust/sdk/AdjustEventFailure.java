// Stand-in for the Adjust SDK, v4 API (adjust-android 4.x): AdjustEventFailure, the argument type of
// OnEventTrackingFailedListener.
package com.adjust.sdk;

/**
 * Empty here; the SDK's class carries the failure's message and event token.
 */
public class AdjustEventFailure {
}
