// Stand-in for the Adjust SDK, v4 API (adjust-android 4.x): LogLevel.
package com.adjust.sdk;

public enum LogLevel {
    /**
     * Only ERROR here; the SDK's enum also has levels from VERBOSE to ASSERT.
     */
    ERROR
}
