/*
 * Runs the splash screen: it checks the network, gathers ad consent, loads ads and then sends the
 * user to the next screen. initViews starts checkConsent. When online, closing the consent form
 * starts the interstitial, app-open and native ad loads, and the interstitial's load callback
 * shows it and then navigates. When offline, navigateNext is posted after a short delay instead.
 * The latest native ad is kept in the companion object for getNativeAd, and hasNavigated lets only
 * the first of the competing navigation paths open a screen.
 */
package com.briteto.pdfreader.ui.splash

import app.ads.ActivityUtils
import app.ads.AppOpenAdManager
import app.ads.AppStartTracker
import app.ads.ConsentFormManager
import app.ads.NativeAdManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.view.View
import base.BaseActivity2
import base.BaseFragment
import com.briteto.pdfreader.R
import com.briteto.pdfreader.WeatherApplication
import com.briteto.pdfreader.ui.askpermission.AskPermissionActivity
import com.briteto.pdfreader.ui.language.ChooseLanguageActivity
import com.briteto.pdfreader.ui.main.HomeActivity
import com.briteto.pdfreader.util.AppPrefs
import com.briteto.pdfreader.util.AppUtils
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import app.ui.binding.ProgressOverlayBinding

class SplashActivityInter : BaseActivity2() {

    private  var binding: ProgressOverlayBinding?=null
    private val interstitialAdUnitId = "ca-app-pub-3940256099942544/2247696110"
    private val nativeAdUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
    /**
     * Set at the end of navigateNext; later calls from the delay timers or ad callbacks then
     * return early.
     */
    private var hasNavigated = false

    companion object {
        // Shared across the app so the next screen can show the preloaded ad
        private var loadedNativeAd: NativeAd? = null

        /**
         * Returns null until a native ad has loaded, and again right after the consent listener
         * clears it; a returned ad is destroyed by replaceNativeAd once a newer one loads.
         */
        fun getNativeAd(): NativeAd? = loadedNativeAd
    }

    override fun getContainerId(): Int {
        // initContentView later sets the ProgressOverlayBinding root as the content view.
        return R.layout.activity_play_inter
    }
    override fun getStartFragment(): BaseFragment<*>? {
        // No fragment is started; the screen is driven by checkConsent.
        return null
    }
    override fun initData() {

    }
    override fun initContentView() {
        super.initContentView()
        // Assigned here, before the !! on the next line, so that dereference cannot fail.
        binding = ProgressOverlayBinding.inflate(layoutInflater)
        setContentView(binding!!.getRoot())
    }

    override fun setupWindow() {
        super.setupWindow()
        setEdgeToEdge()
    }
    private fun setEdgeToEdge() {
        super.setupWindow()
        val window = this@SplashActivityInter.window
        // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets the layout extend under the status bar, and
        // the transparent colour below lets the content show through the bar.
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        window.statusBarColor = Color.TRANSPARENT
    }

    override fun initListeners() {
    }
    override fun initViews() {
        // Sole entry into the consent, ad and navigation sequence.
        checkConsent()
    }
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null activeNetworkInfo means no active network and counts as offline; a network that
        // exists but is not connected also gives false.
        val networkInfo = connectivityManager.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected
    }

    private fun checkConsent() {
        val isConnected = isNetworkAvailable(this)

        if (isConnected) {
            WeatherApplication.logEvent("check_GDPR")

            // Once the consent form is closed, start loading all ads
            ConsentFormManager.getInstance(this)
                .setOnConsentFormDismissedListener { _ ->
                    NativeAdManager.loadNativeAd(
                        applicationContext,
                        nativeAdUnitId
                    )

                    // Destroys and drops the shared ad before a new load starts; the next ad is
                    // stored through replaceNativeAd.
                    loadedNativeAd?.destroy()
                    loadedNativeAd = null

                    // loadSplashAd checks the network again, so a connection lost since
                    // checkConsent sends the user on after 400 ms instead of waiting for an
                    // interstitial.
                    loadSplashAd()

                    // The native load runs alongside the interstitial; its result only updates
                    // loadedNativeAd and never holds up navigation.
                    loadNativeAd()

                    AppStartTracker.track(this@SplashActivityInter)
                }
            // The dismissed listener is registered above before gatherConsent runs, so it is in
            // place when the form closes; on this path nothing navigates until that listener
            // fires.
            ConsentFormManager.getInstance(this).gatherConsent()
        } else {
            // No network: skip the consent form and move on
            Handler(Looper.getMainLooper()).postDelayed({
                // Posted to the main looper, so navigation runs after initViews returns rather
                // than inside it.
                navigateNext("ex")
            }, 100)
        }
    }


    private fun loadSplashAd() {
        val isConnected = isNetworkAvailable(this)

        if (isConnected) {
            // On the online path, navigation happens only through this callback, via
            // showSplashInterstitial.
            ActivityUtils.loadInterstitial(this) {
                showSplashInterstitial(this)
            }
            // The app-open ad is only loaded here; its empty callback takes no action.
            AppOpenAdManager.loadAd(this) { }
        } else {
            Handler(Looper.getMainLooper()).postDelayed({
                navigateNext("1")
            }, 400)
        }
    }
    private fun loadNativeAd() {
        val builder = AdLoader.Builder(this, nativeAdUnitId)

        // Each ad delivered by this loader goes to replaceNativeAd, so the shared slot holds the
        // newest one.
        builder.forNativeAd { nativeAd ->
            replaceNativeAd(nativeAd)
        }

        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)

        // Load failures go to AdLoadFailureListener and leave loadedNativeAd unchanged.
        val adLoader = builder
            .withAdListener(AdLoadFailureListener())
            .build()

        adLoader.loadAd(AdRequest.Builder().build())
    }
    private fun replaceNativeAd(nativeAd: NativeAd) {
        // Destroys the previous ad before overwriting it, so only one NativeAd is held at a time;
        // when the slot is null, as after the consent reset, nothing is destroyed.
        loadedNativeAd?.destroy()
        loadedNativeAd = nativeAd
    }
    private fun showSplashInterstitial(activity: SplashActivityInter) {
        // Defaults to "yes", so the interstitial is shown unless the preference holds another
        // value; for example, "no" logs no_inter_splash and navigates at once.
        val inter_splash = AppPrefs.getInstance(activity).getString(
            "inter_splash",
            "yes"
        )
        if (inter_splash == "yes") {
            // navigateNext runs from the callback passed to showInterstitial, while the event
            // below is logged as soon as the show request returns.
            ActivityUtils.showInterstitial(activity) {
                navigateNext("1")
            }
            WeatherApplication.logEvent(
                "inter_splash"
            )
        } else {
            WeatherApplication.logEvent(
                "no_inter_splash"
            )
            navigateNext("1")
        }


    }

    /** Opens the next screen; runs only once. */
    private fun navigateNext(s:String) {
        // Guards against several callers: the 100 ms and 400 ms timers and the interstitial
        // callback.
        if (hasNavigated) return
        // firstOpen defaults to false, so a missing preference takes this branch.
        if (!AppPrefs.getInstance(this).getBoolean(
                "firstOpen",
                false
            )
        ) {
            val test_language = AppPrefs.getInstance(this).getString(
                "test_language",
                "no"
            )
            // The language screen opens only when test_language is "yes" and hehe is true; for
            // example, "yes" with hehe unset falls through to the storage permission check.
            if (test_language == "yes" && AppPrefs.getInstance(this)
                    .getBoolean("hehe", false)
            ) {
                val intent = Intent(this, ChooseLanguageActivity::class.java)
                startActivity(intent)
                finish()
            } else {
                // With storage permission the user goes to HomeActivity and this activity
                // finishes; without it AskPermissionActivity opens and the splash stays in the
                // back stack.
                if (AppUtils.companion.hasStoragePermission(this)) {
                    startActivity(
                        Intent(
                            this,
                            HomeActivity::class.java
                        )
                    )
                    finish()
                } else {
                    startActivity(
                        Intent(
                            this,
                            AskPermissionActivity::class.java
                        )
                    )
                }
            }
        } else {
            // When firstOpen is true, a first_open_flow of "yes" repeats the same language and
            // permission routing, and any other value skips the language screen.
            val first_open_flow = AppPrefs.getInstance(this).getString(
                "first_open_flow",
                "no"
            )
            if (first_open_flow == "yes") {
                val test_language = AppPrefs.getInstance(this).getString(
                    "test_language",
                    "no"
                )
                if (test_language == "yes" && AppPrefs.getInstance(this)
                        .getBoolean("hehe", false)
                ) {
                    val intent = Intent(this, ChooseLanguageActivity::class.java)
                    startActivity(intent)
                    finish()
                } else {
                    if (AppUtils.companion.hasStoragePermission(this)) {
                        startActivity(
                            Intent(
                                this,
                                HomeActivity::class.java
                            )
                        )
                        finish()
                    } else {
                        startActivity(
                            Intent(
                                this,
                                AskPermissionActivity::class.java
                            )
                        )
                    }
                }
            } else {
                if (AppUtils.companion.hasStoragePermission(this)) {
                    startActivity(
                        Intent(
                            this,
                            HomeActivity::class.java
                        )
                    )
                    finish()
                } else {
                    startActivity(
                        Intent(
                            this,
                            AskPermissionActivity::class.java
                        )
                    )
                }
            }
        }
        // Reached on every branch above, after startActivity has been called.
        hasNavigated = true
    }

    /**
     * Attached in loadNativeAd; a failed load neither retries nor navigates.
     */
    class AdLoadFailureListener : AdListener() {
        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            // Error details are read but not reported
            loadAdError.domain
            loadAdError.code
            loadAdError.message
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }


}
