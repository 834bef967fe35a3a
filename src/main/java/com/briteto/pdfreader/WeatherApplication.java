/*
 * Sets up analytics, attribution, ads and remote configuration once per process, and offers static
 * helpers for ad revenue and event logging. onCreate initializes Firebase, forwards activity
 * resume and pause to Adjust, and starts a remote config fetch whose completion copies twenty keys
 * into AppPrefs. It then gives WebView a per-process data directory on API 28 and later, and
 * initializes Mobile Ads, Flurry and Adjust. The static helpers share instance, analytics and
 * prefs, and they need onCreate to have assigned instance and analytics; until then their calls
 * throw, and the exceptions are caught and printed.
 */
package com.briteto.pdfreader;

import app.ads.AppLifecycleObserver;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.Log;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatDelegate;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.briteto.pdfreader.util.AppPrefs;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.List;

public class WeatherApplication extends Application {
    /**
     * Starts true and is flipped by disableAds and enableAds; being public, other code may also
     * set it directly.
     */
    public Boolean adsEnabled = true;
    /**
     * Reassigned on every accumulateAdRevenue call rather than cached once.
     */
    private static SharedPreferences prefs;

    // Logs the revenue of a single ad impression
    private static void logAdImpression(double admobRevenue, String currency) {
        try {
            Bundle logParams = new Bundle();
            // The value is already in currency units, because accumulateAdRevenue divides the
            // micros before calling here.
            logParams.putDouble(FirebaseAnalytics.Param.VALUE, admobRevenue);
            logParams.putString(FirebaseAnalytics.Param.CURRENCY, currency);
            // A null analytics, as before onCreate sets it, throws here and is caught below, so
            // that impression goes unlogged.
            analytics.logEvent("ad_impression", logParams);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    // Logs the accumulated ads revenue
    private static void logDailyAdsRevenue(float dailyRevenue, String currency) {
        try {
            Bundle logParams = new Bundle();
            // The float total is widened to double for the bundle, so float rounding can show in
            // its trailing digits.
            logParams.putDouble(FirebaseAnalytics.Param.VALUE, dailyRevenue);
            logParams.putString(FirebaseAnalytics.Param.CURRENCY, currency);
            analytics.logEvent("Daily_Ads_Revenue", logParams);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Copies twenty remote config values into AppPrefs under the same key names. Every value is
     * read before any is written, so an exception during the reads writes nothing, while one
     * during the writes leaves the later keys at their earlier stored values.
     */
    private void cacheRemoteConfig() {
        try {
            FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

            // getString returns the active value: the fetched one if activation succeeded,
            // otherwise the XML default or a value activated earlier.
            String testLanguage = remoteConfig.getString("test_language");
            String openAdsSystem = remoteConfig.getString("open_ads_system");
            String showInterTab = remoteConfig.getString("show_inter_tab");
            String bannerCollap = remoteConfig.getString("banner_collap");
            String exitAds = remoteConfig.getString("exit_ads");
            String interAdsDelayAfterOpenAds = remoteConfig.getString("inter_ads_delay_after_open_ads");
            String exitApp = remoteConfig.getString("exit_app");
            String notHideBanner = remoteConfig.getString("not_hide_banner");
            String obd = remoteConfig.getString("obd");
            String n_a_i = remoteConfig.getString("n_a_i");
            String adsList = remoteConfig.getString("ads_list");
            String fun = remoteConfig.getString("fun");
            String inter_handle = remoteConfig.getString("inter_handle");
            String inter_splash = remoteConfig.getString("inter_splash");
            String click_inter = remoteConfig.getString("click_inter");
            String native_home = remoteConfig.getString("native_home");
            String new_language = remoteConfig.getString("new_language");
            String set_default = remoteConfig.getString("set_default");
            String first_open_flow = remoteConfig.getString("first_open_flow");
            String inter_time = remoteConfig.getString("inter_time");
            Log.e("heheheheheh", notHideBanner);

            AppPrefs.getInstance(this).putString2("test_language", testLanguage);
            AppPrefs.getInstance(this).putString2("open_ads_system", openAdsSystem);
            AppPrefs.getInstance(this).putString2("show_inter_tab", showInterTab);
            AppPrefs.getInstance(this).putString2("banner_collap", bannerCollap);
            AppPrefs.getInstance(this).putString2("exit_ads", exitAds);
            AppPrefs.getInstance(this).putString2("inter_ads_delay_after_open_ads", interAdsDelayAfterOpenAds);
            AppPrefs.getInstance(this).putString2("exit_app", exitApp);
            AppPrefs.getInstance(this).putString2("not_hide_banner", notHideBanner);
            AppPrefs.getInstance(this).putString2("obd", obd);
            AppPrefs.getInstance(this).putString2("n_a_i", n_a_i);
            AppPrefs.getInstance(this).putString2("ads_list", adsList);
            AppPrefs.getInstance(this).putString2("fun", fun);
            AppPrefs.getInstance(this).putString2("inter_handle", inter_handle);
            AppPrefs.getInstance(this).putString2("inter_splash", inter_splash);
            AppPrefs.getInstance(this).putString2("click_inter", click_inter);
            AppPrefs.getInstance(this).putString2("native_home", native_home);
            AppPrefs.getInstance(this).putString2("new_language", new_language);
            AppPrefs.getInstance(this).putString2("set_default", set_default);
            AppPrefs.getInstance(this).putString2("first_open_flow", first_open_flow);
            AppPrefs.getInstance(this).putString2("inter_time", inter_time);

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private static WeatherApplication instance;
    /**
     * Returns null until onCreate assigns instance, which happens only after the remote config
     * fetch and ads setup have started.
     */
    public static synchronized WeatherApplication getInstance() {
        return instance;
    }

    /**
     * Assigned late in onCreate, and the static logging helpers use it without a null check.
     */
    public static FirebaseAnalytics analytics;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first, so the default FirebaseApp exists before Remote Config, Analytics and
        // Messaging are requested below.
        FirebaseApp.initializeApp(this);
        // Forces the light theme app-wide, whatever the system night setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        registerActivityLifecycleCallbacks(new WeatherApplication.AdjustLifecycleCallbacks());
        new AppLifecycleObserver().register(this);
        fetchRemoteConfig();
        // Must come before any WebView is created in this process, because the platform rejects a
        // data directory suffix after that; placing it before mobileAdsInit keeps that order.
        configureWebViewDataSuffix();
        mobileAdsInit();
        new FlurryAgent.Builder().withLogEnabled(true).build(this, "YOUR_ANALYTICS_API_KEY");
        // The fetch callback does not depend on this assignment, since it captures this rather
        // than reading instance.
        instance = this;
        initAdjust();
        analytics = FirebaseAnalytics.getInstance(this);
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);


        // detectNonSdkApiUsage exists only from API 28, hence the check, and violations are only
        // logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                    .detectNonSdkApiUsage()
                    .penaltyLog()
                    .build());
        }
    }
    /**
     * Only resume and pause are forwarded to Adjust; the other callbacks do nothing.
     */
    private static final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            Adjust.onResume();
        }
        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }
        @Override
        public void onActivityStopped(Activity activity) {}
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
        @Override
        public void onActivityStarted(Activity activity) {}
        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
        @Override
        public void onActivityDestroyed(Activity activity) {}
    }
    private void initAdjust() {
        String appToken = "YOUR_ADJUST_APP_TOKEN";
        String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
        AdjustConfig config = new AdjustConfig(this, appToken, environment);
        // Both tracking listeners only write a log line and record nothing else.
        config.setOnEventTrackingSucceededListener(eventSuccessResponseData -> {
            Log.e("", "");
        });
        config.setOnEventTrackingFailedListener(eventFailureResponseData -> {
            Log.e("", "");

        });
        config.setLogLevel(LogLevel.ERROR);
        Adjust.onCreate(config);
    }
    private void configureWebViewDataSuffix() {
        // WebView.setDataDirectorySuffix was added in API 28, so older devices keep the shared
        // default directory.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }

        String processName = getCurrentProcessName();
        // When the pid is missing from the list or the service is unavailable, the name is null
        // and WebView stays on its default directory.
        if (processName != null) {
            WebView.setDataDirectorySuffix(processName);
        }
    }

    /**
     * Matches this process's pid against the running app processes; for example, pid 4321 returns
     * the name of the entry whose pid is 4321, and no match gives null.
     */
    private String getCurrentProcessName() {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
            if (processInfos != null) {
                for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
                    if (processInfo.pid == pid) {
                        // The name alone, so every start of the process finds the same directory.
                        return processInfo.processName;
                    }
                }
            }
        }
        return null;
    }
    private void mobileAdsInit() {
        // The completion listener is empty, so nothing here waits on or reacts to the
        // initialization result.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }

    public void disableAds() {
        adsEnabled = false;

    }

    public void enableAds() {
        adsEnabled = true;
    }


    // Revenue arrives in micros and is accumulated until it reaches 0.01
    public static void accumulateAdRevenue(double revenue, String currency) {
        try {
            prefs = PreferenceManager.getDefaultSharedPreferences(getInstance());
            SharedPreferences.Editor editor = prefs.edit();
            double revenueInUnits = (revenue / 1000000.0d);
            // Each impression is logged right away, whatever the running total.
            logAdImpression(revenueInUnits, currency);
            // A missing TroasCache reads as 0, so the first call starts the total from this
            // impression alone.
            float revenueSum = (float) (prefs.getFloat("TroasCache", (float) 0) + revenueInUnits);
            if (revenueSum >= 0.01d) {
                logDailyAdsRevenue(revenueSum, currency);
                // The whole total is reported and cleared, so nothing above 0.01 is carried
                // forward.
                editor.putFloat("TroasCache", (float) 0);
            } else {
                editor.putFloat("TroasCache", revenueSum);
            }
            // commit writes synchronously, so the next call reads the updated total.
            editor.commit();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
    private void fetchRemoteConfig() {
        try {
            FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
            // A zero minimum interval means each fetch asks the server instead of reusing cached
            // values.
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(0L)
                    .build();
            remoteConfig.setConfigSettingsAsync(configSettings);
            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
            // The completion listener fires on success or failure, so cacheRemoteConfig always
            // runs and copies whatever values are active at that moment.
            remoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
                onRemoteConfigFetched(this);
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
    private static void onRemoteConfigFetched(WeatherApplication application) {
        application.cacheRemoteConfig();
    }
    /**
     * Sends the name both to Flurry and to Firebase, with an empty parameter bundle.
     */
    public static void logEvent(String name) {
        try {
            FlurryAgent.logEvent(name);
            Bundle params = new Bundle();
            Log.e("eventtttt", name);
            // Flurry has already logged the event, so a null analytics loses only the Firebase
            // half to the caught exception.
            analytics.logEvent(name, params);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


}
