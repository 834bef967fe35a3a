/*
 * Logs an "app_start" event through WeatherApplication. The activity argument is not read, so
 * every caller produces the same event.
 */
package app.ads;

import android.app.Activity;

import com.briteto.pdfreader.WeatherApplication;

/**
 * Records an app start (the splash, or a document opened from another app) as an analytics event.
 */
public abstract class AppStartTracker {

    public static void track(Activity activity) {
        WeatherApplication.logEvent("app_start");
    }
}
