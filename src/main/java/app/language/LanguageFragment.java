/*
 * Runs the language picker: initViews fills a fixed list of 19 languages, hands it with this
 * screen to a LanguageAdapter, and starts native ad work. loadNativeAd either borrows the splash
 * screen's ad or loads one into currentNativeAd. When the "new_language" preference is "yes", the
 * continue button is also dimmed and a second ad is preloaded into the static cachedNativeAd,
 * which onLanguageScreenReady later shows. selectLanguage records the chosen index, and the
 * continue button runs an interstitial whose callback opens the next screen, finishes the activity
 * and saves the chosen language code. Every ad's paid events go to the app-wide revenue total and
 * to Adjust.
 */
package app.language;

import app.ads.InterstitialState;
import app.ui.binding.LanguageBinding;
import app.ui.binding.NativeAdWithImageBinding;

import base.BaseFragment;

import adapter.LanguageAdapter;

import model.LanguageItem;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.briteto.pdfreader.R;
import com.briteto.pdfreader.WeatherApplication;
import com.briteto.pdfreader.ui.askpermission.AskPermissionActivity;
import com.briteto.pdfreader.ui.main.HomeActivity;
import com.briteto.pdfreader.ui.onboarding.OnboardingActivity;
import com.briteto.pdfreader.ui.splash.SplashActivityInter;
import com.briteto.pdfreader.util.AppPrefs;
import com.briteto.pdfreader.util.AppUtils;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;

/**
 * Screen that lists languages, saves the chosen code and shows a native ad while the user chooses.
 */
public final class LanguageFragment extends BaseFragment<LanguageBinding> {

    /**
     * Single shared instance, created when the class loads.
     */
    public static final Companion Companion = new Companion();
    /**
     * The ad this screen loaded itself; it is destroyed whenever a newer one replaces it, and when
     * the screen's view goes.
     */
    private NativeAd currentNativeAd;
    /**
     * Static, so a preloaded ad is shared by every instance and outlives a single screen.
     */
    private static NativeAd cachedNativeAd;
    private final String testAdUnitId = "ca-app-pub-3940256099942544/2247696110";
    private final String adUnitId = "YOUR_ADMOB_NATIVE_AD_UNIT_ID";
    /**
     * Makes onLanguageScreenReady run its body only once per instance.
     */
    private boolean languageInitialized;
    /**
     * Raw ArrayList of LanguageItem; positions here are the indexes that selectLanguage and
     * openNextScreen use.
     */
    private ArrayList languages = new ArrayList();
    private LanguageAdapter languageAdapter;
    private String selectedCode = "";
    /**
     * 1000 lies outside the 19 entries added in initViews, so until selectLanguage runs,
     * openNextScreen's languages.get(1000) throws and its catch leaves the stored language
     * unchanged.
     */
    private int selectedIndex = 1000;

    /**
     * Passed to MobileAds.initialize as its completion listener.
     */
    private static final void onAdsInitialized(InitializationStatus status) {
        // The initialization result is not used.
    }

    // Shows the splash screen's native ad if there is one, otherwise loads a new one.
    private final void loadNativeAd() {
        // The splash ad is only borrowed: it is neither stored in currentNativeAd nor destroyed
        // here, so the splash screen keeps ownership of it.
        SplashActivityInter.Companion companion = SplashActivityInter.Companion;
        if (companion.getNativeAd() != null) {
            NativeAd nativeAd = companion.getNativeAd();
            // Revenue from impressions shown on this screen is reported through the same path as
            // the screen's own ads.
            nativeAd.setOnPaidEventListener(value -> trackAdValueRevenue(value));
            // A fresh ad layout is inflated on each call, so repeated calls never reuse an old ad
            // view.
            NativeAdWithImageBinding adBinding = NativeAdWithImageBinding.inflate(getLayoutInflater());
            NativeAd ad = companion.getNativeAd();
            // Uses the same binding routine as a freshly loaded ad, including the video callbacks.
            bindNativeAd(ad, adBinding);

            LanguageBinding binding = getBinding();
            if (binding != null && binding.adContainer != null) {
                // Clearing before adding keeps at most one ad view in the container.
                binding.adContainer.removeAllViews();
            }
            LanguageBinding binding2 = getBinding();
            if (binding2 != null && binding2.adContainer != null) {
                binding2.adContainer.addView(adBinding.getRoot());
            }
        } else {
            // The loaded ad is handed to the static onNativeAdLoaded together with this screen.
            AdLoader.Builder builder = new AdLoader.Builder(this.activity, adUnitId).forNativeAd(nativeAd -> onNativeAdLoaded(LanguageFragment.this, nativeAd));

            // Video ads start muted.
            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

            // Only the video option is customised; other native options keep their defaults.
            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
            builder.withNativeAdOptions(adOptions);
            // Load failures go to AdLoadFailureListener. On failure onNativeAdLoaded never runs,
            // and the container keeps whatever it already shows.
            AdLoader adLoader = builder.withAdListener(new AdLoadFailureListener()).build();
            // A single request; nothing here retries it or times it out.
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Reports one paid event both to the app-wide total and to Adjust. valueMicros is millionths
     * of the currency unit: 1,250,000 becomes 1.25. The division is done in double.
     */
    private static final void trackAdValueRevenue(AdValue adValue) {
        try {
            // The running total receives the raw micros and currency code; only the Adjust value
            // is divided.
            WeatherApplication.accumulateAdRevenue(adValue.getValueMicros(), adValue.getCurrencyCode());

            // The source string marks this revenue as coming from the AdMob SDK.
            AdjustAdRevenue adRevenue = new AdjustAdRevenue("admob_sdk");
            adRevenue.setRevenue(adValue.getValueMicros() / 1000000d, adValue.getCurrencyCode());
            Adjust.trackAdRevenue(adRevenue);
        } catch (Exception e) {
            // An exception from accumulateAdRevenue skips the Adjust report for that event; either
            // failure is only printed.
            e.printStackTrace();
        }
    }

    /**
     * Static, receiving the screen, so the callback does not rely on an implicit outer instance.
     */
    private static final void onNativeAdLoaded(LanguageFragment screen, final NativeAd nativeAd) {
        // Any exception below is swallowed without logging. If it happens after the field
        // assignment, the new ad stays in currentNativeAd without being displayed.
        try {
            // If the activity is going away nothing will show the ad, so it is destroyed at once
            // to free it.
            if (!screen.activity.isDestroyed() && !screen.activity.isFinishing() && !screen.activity.isChangingConfigurations()) {
                // Listen for paid event so we can report revenue
                nativeAd.setOnPaidEventListener(value -> {
                    trackLoadedAdRevenue(value);
                });

                NativeAd previousAd = screen.currentNativeAd;
                if (previousAd != null) {
                    // The earlier ad is destroyed before the field is overwritten, otherwise it
                    // would never be released.
                    previousAd.destroy();
                }
                // From here the screen owns the ad; onHide or the next load destroys it.
                screen.currentNativeAd = nativeAd;
                final NativeAdWithImageBinding inflatedBinding = NativeAdWithImageBinding.inflate(screen.getLayoutInflater());
                screen.bindNativeAd(nativeAd, inflatedBinding);

                if (screen.getBinding() != null) {
                    LanguageBinding binding = screen.getBinding();
                    final ViewGroup adContainer = binding.adContainer;
                    if (adContainer != null) {
                        adContainer.removeAllViews();
                    }
                }

                if (screen.getBinding() != null) {
                    LanguageBinding binding = screen.getBinding();
                    final ViewGroup adContainer = binding.adContainer;
                    if (adContainer != null) {
                        adContainer.addView(inflatedBinding.getRoot());
                    }
                }
            } else {
                nativeAd.destroy();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Identical to trackAdValueRevenue; it serves ads loaded by this screen.
     */
    private static final void trackLoadedAdRevenue(AdValue adValue) {
        try {
            WeatherApplication.accumulateAdRevenue(adValue.getValueMicros(), adValue.getCurrencyCode());

            AdjustAdRevenue adRevenue = new AdjustAdRevenue("admob_sdk");
            adRevenue.setRevenue(adValue.getValueMicros() / 1000000d, adValue.getCurrencyCode());
            Adjust.trackAdRevenue(adRevenue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers each asset view with NativeAdView, fills it, then calls setNativeAd last so the
     * SDK sees the finished views.
     */
    private final void bindNativeAd(NativeAd nativeAd, NativeAdWithImageBinding binding) {
        NativeAdView adView = binding.adView;
        adView.setMediaView(binding.mediaView);
        // The asset-to-view pairing goes by these registrations, not by field names: the headline
        // goes to callToActionView, the body to headlineView and the call to action to richBody,
        // and the text set below follows the same pairing.
        adView.setHeadlineView(binding.callToActionView);
        adView.setBodyView(binding.headlineView);
        adView.setCallToActionView(binding.richBody);
        adView.setIconView(binding.iconView);
        adView.setPriceView(binding.priceView);
        adView.setStarRatingView(binding.ratingBar);
        adView.setStoreView(binding.storeView);
        adView.setAdvertiserView(binding.advertiserView);
        binding.callToActionView.setText(nativeAd.getHeadline());
        String string = nativeAd.getHeadline();
        // The headline is logged at error level on every bind.
        Log.e("hehehehehehe", string);
        MediaContent mediaContent = nativeAd.getMediaContent();
        // Media content is attached only when present; the media view is registered either way.
        if (mediaContent != null) {
            binding.mediaView.setMediaContent(mediaContent);
        }
        // A missing asset is hidden with INVISIBLE (4), which keeps its space; only the icon uses
        // GONE and gives its space up.
        if (nativeAd.getBody() == null) {
            binding.headlineView.setVisibility(View.INVISIBLE);
        } else {
            binding.headlineView.setVisibility(View.VISIBLE);
            binding.headlineView.setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            binding.richBody.setVisibility(View.INVISIBLE);
        } else {
            binding.richBody.setVisibility(View.VISIBLE);
            binding.richBody.setText(nativeAd.getCallToAction());
        }
        NativeAd.Image icon = nativeAd.getIcon();
        if (icon == null) {
            binding.iconView.setVisibility(View.GONE);
        } else {
            NativeAd.Image iconImage = nativeAd.getIcon();
            // The icon is read a second time, and this null guard repeats the check made just
            // above.
            binding.iconView.setImageDrawable(iconImage != null ? iconImage.getDrawable() : null);
            binding.iconView.setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            binding.priceView.setVisibility(View.INVISIBLE);
        } else {
            binding.priceView.setVisibility(View.VISIBLE);
            binding.priceView.setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            binding.storeView.setVisibility(View.INVISIBLE);
        } else {
            binding.storeView.setVisibility(View.VISIBLE);
            binding.storeView.setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            binding.ratingBar.setVisibility(View.INVISIBLE);
        } else {
            RatingBar ratingBarView = binding.ratingBar;
            Double starRating = nativeAd.getStarRating();
            // The SDK returns the rating as a Double; RatingBar takes a float.
            ratingBarView.setRating((float)starRating.doubleValue());
            binding.ratingBar.setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            binding.advertiserView.setVisibility(View.INVISIBLE);
        } else {
            binding.advertiserView.setText(nativeAd.getAdvertiser());
            binding.advertiserView.setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
        VideoController vc = null;
        MediaContent videoContent = nativeAd.getMediaContent();
        if (videoContent != null) {
            // getVideoController is reached only when media content exists; otherwise vc stays
            // null, which also guards the hasVideoContent call below.
            vc = videoContent.getVideoController();
        }
        // Lifecycle callbacks are attached only when the media actually holds video.
        if (vc != null && videoContent.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoEndCallbacks());
        }

    }

    /**
     * Same binding as bindNativeAd; it differs only in the video callback class it attaches.
     */
    private final void bindNativeAdForDisplay(NativeAd nativeAd, NativeAdWithImageBinding binding) {
        // Any change to the view pairing or the visibility rules has to be made in both copies to
        // keep the two ad paths alike.
        NativeAdView adView = binding.adView;
        adView.setMediaView(binding.mediaView);
        adView.setHeadlineView(binding.callToActionView);
        adView.setBodyView(binding.headlineView);
        adView.setCallToActionView(binding.richBody);
        adView.setIconView(binding.iconView);
        adView.setPriceView(binding.priceView);
        adView.setStarRatingView(binding.ratingBar);
        adView.setStoreView(binding.storeView);
        adView.setAdvertiserView(binding.advertiserView);
        binding.callToActionView.setText(nativeAd.getHeadline());
        String string = nativeAd.getHeadline();
        Log.e("hehehehehehe", string);
        MediaContent mediaContent = nativeAd.getMediaContent();
        if (mediaContent != null) {
            binding.mediaView.setMediaContent(mediaContent);
        }
        if (nativeAd.getBody() == null) {
            binding.headlineView.setVisibility(View.INVISIBLE);
        } else {
            binding.headlineView.setVisibility(View.VISIBLE);
            binding.headlineView.setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            binding.richBody.setVisibility(View.INVISIBLE);
        } else {
            binding.richBody.setVisibility(View.VISIBLE);
            binding.richBody.setText(nativeAd.getCallToAction());
        }
        NativeAd.Image icon = nativeAd.getIcon();
        if (icon == null) {
            binding.iconView.setVisibility(View.GONE);
        } else {
            NativeAd.Image iconImage = nativeAd.getIcon();
            binding.iconView.setImageDrawable(iconImage != null ? iconImage.getDrawable() : null);
            binding.iconView.setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            binding.priceView.setVisibility(View.INVISIBLE);
        } else {
            binding.priceView.setVisibility(View.VISIBLE);
            binding.priceView.setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            binding.storeView.setVisibility(View.INVISIBLE);
        } else {
            binding.storeView.setVisibility(View.VISIBLE);
            binding.storeView.setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            binding.ratingBar.setVisibility(View.INVISIBLE);
        } else {
            RatingBar ratingBarView = binding.ratingBar;
            Double starRating = nativeAd.getStarRating();
            ratingBarView.setRating((float)starRating.doubleValue());
            binding.ratingBar.setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            binding.advertiserView.setVisibility(View.INVISIBLE);
        } else {
            binding.advertiserView.setText(nativeAd.getAdvertiser());
            binding.advertiserView.setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
        VideoController vc = null;
        MediaContent videoContent = nativeAd.getMediaContent();
        if (videoContent != null) {
            vc = videoContent.getVideoController();
        }
        if (vc != null && videoContent.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new AdVideoEndCallbacks());
        }

    }

    // Loads an ad into the shared cache; it is shown once the screen is ready.
    private final void preloadNativeAd() {
        // Runs only when "new_language" is "yes"; the result goes to the static cache rather than
        // to the container.
        AdLoader.Builder builder = new AdLoader.Builder(this.activity, adUnitId).forNativeAd(nativeAd -> onPreloadAdLoaded(LanguageFragment.this, nativeAd));

        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);
        // A failed preload leaves cachedNativeAd as it was, which may still hold an ad from an
        // earlier instance of this screen.
        AdLoader adLoader = builder.withAdListener(new PreloadAdLoadFailureListener()).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Stores the ad in the class-wide cache without displaying it.
     */
    private static final void onPreloadAdLoaded(LanguageFragment screen, NativeAd nativeAd) {
        try {
            // Same lifecycle check as onNativeAdLoaded: an ad arriving after the activity has gone
            // is destroyed.
            if (!screen.activity.isDestroyed() && !screen.activity.isFinishing() && !screen.activity.isChangingConfigurations()) {
                // Listen for paid event so we can report revenue
                nativeAd.setOnPaidEventListener(value -> {
                    trackPreloadRevenue(value);
                });
                // Only one cached ad is kept; the one it replaces is destroyed first.
                NativeAd previousAd = cachedNativeAd;
                if (previousAd != null) {
                    previousAd.destroy();
                }
                // Static field, so the ad outlives this screen; nothing in this class destroys it
                // except a later preload that replaces it.
                cachedNativeAd = nativeAd;
            } else {
                nativeAd.destroy();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Third identical revenue reporter, this one for preloaded ads.
     */
    private static final void trackPreloadRevenue(AdValue adValue) {
        try {
            WeatherApplication.accumulateAdRevenue(adValue.getValueMicros(), adValue.getCurrencyCode());

            AdjustAdRevenue adRevenue = new AdjustAdRevenue("admob_sdk");
            adRevenue.setRevenue(adValue.getValueMicros() / 1000000d, adValue.getCurrencyCode());
            Adjust.trackAdRevenue(adRevenue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The clicked view is not used.
     */
    private static final void onContinueClick(LanguageFragment screen, View it) {
        // Navigation waits for the interstitial callback, so the next screen opens only after it
        // returns.
        InterstitialState.showInterstitial(screen.activity, () -> openNextScreen(screen));
    }

    /**
     * Picks the next screen from stored flags and then closes this activity so Back does not
     * return here.
     */
    private static final void openNextScreen(LanguageFragment screen) {
        // firstOpen is set unless both "obd" is "yes" and "hehe" is true.
        if (!AppPrefs.getInstance(screen.activity).getString("obd", "no").equals("yes") || !AppPrefs.getInstance(screen.getContext()).getBoolean("hehe", false)) {
            AppPrefs.getInstance(screen.activity).putBoolean2("firstOpen", true);
        }
        // Same condition: Home if permissions are already granted, otherwise the permission
        // screen; when both flags are set, onboarding instead.
        if (!AppPrefs.getInstance(screen.activity).getString("obd", "no").equals("yes") || !AppPrefs.getInstance(screen.getContext()).getBoolean("hehe", false)) {
            // Permission is checked at navigation time, so if it was already granted the
            // permission screen is skipped.
            if (AppUtils.companion.hasStoragePermission(screen.activity)) {
                screen.startActivity(new Intent(screen.activity, HomeActivity.class));
            } else {
                screen.startActivity(new Intent(screen.activity, AskPermissionActivity.class));
            }
            screen.activity.finish();
        } else {
            screen.startActivity(new Intent(screen.activity, OnboardingActivity.class));
            screen.activity.finish();
        }
        // Runs after the next activity has been started, so a failure here is ignored and cannot
        // stop navigation.
        try {
            AppPrefs instance = AppPrefs.getInstance(screen.activity);
            // With a valid index the item's code is saved under "language"; for example, position
            // 4 saves "fr".
            Object obj = screen.languages.get(screen.selectedIndex);
            instance.putString2("language", ((LanguageItem) obj).getCode());
        } catch (Exception e) {
        }
    }

    /**
     * Undoes the 0.3 dimming of the continue button applied in initViews, and shows the
     * preloaded ad only when "new_language" is "yes", the same flag that started the preload.
     */
    public final void onLanguageScreenReady() {
        if (!this.languageInitialized) {
            // The continue button is reached through the binding; with no binding only the ad step
            // and the flag run.
            if (getBinding() != null) {
                LanguageBinding binding = getBinding();
                View view = binding.continueButton;
                if (view != null) {
                    view.setAlpha(1.0f);
                }
            }
            if (AppPrefs.getInstance(this.activity).getString("new_language", "no").equals("yes")) {
                // If the preload has not finished, cachedNativeAd is null and showNativeAd does
                // nothing.
                showNativeAd(cachedNativeAd);
            }
            this.languageInitialized = true;
        }
    }

    /**
     * selectedIndex must lie in 0..languages.size()-1; ArrayList.get throws otherwise.
     */
    public final void selectLanguage(int selectedIndex) {
        // The cast relies on every element being a LanguageItem, which initViews ensures.
        LanguageItem language = (LanguageItem) this.languages.get(selectedIndex);
        String code = language.getCode();
        // selectedCode is kept alongside the index, but openNextScreen reads the code again from
        // languages.
        this.selectedCode = code;
        this.selectedIndex = selectedIndex;
    }

    /**
     * Returns 1000 until selectLanguage has been called.
     */
    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    /**
     * A null ad is ignored; failures while inflating or binding are logged and the container is
     * left unchanged.
     */
    public final void showNativeAd(NativeAd nativeAd) {
        if (nativeAd != null) {
            try {
                NativeAdWithImageBinding inflatedBinding = NativeAdWithImageBinding.inflate(getLayoutInflater());
                bindNativeAdForDisplay(nativeAd, inflatedBinding);
                // The shown ad is not stored in currentNativeAd, so onHide does not destroy it.
                if (getBinding() != null) {
                    LanguageBinding binding = getBinding();
                    ViewGroup adContainer = binding.adContainer;
                    if (adContainer != null) {
                        adContainer.removeAllViews();
                    }
                }
                if (getBinding() != null) {
                    LanguageBinding binding = getBinding();
                    ViewGroup adContainer = binding.adContainer;
                    if (adContainer != null) {
                        adContainer.addView(inflatedBinding.getRoot());
                    }
                }
            } catch (Exception e) {
                // Only the fixed tag and message are logged, not the exception itself.
                Log.e("he", "he");
            }
        }
    }

    @Override
    protected LanguageBinding createBinding(LayoutInflater inflater, ViewGroup viewGroup) {
        // attachToParent is false, so the root is returned unattached.
        LanguageBinding inflate = LanguageBinding.inflate(inflater, viewGroup, false);
        return inflate;
    }

    @Override
    public void initViews() {
        // List order defines adapter positions and therefore the indexes passed to selectLanguage.
        // Items are appended, so calling this twice would list every language twice.
        this.languages.add(new LanguageItem("English (US)", "en", R.drawable.ic_language_en_us));
        // Codes are not unique: both English rows use "en" and both Portuguese rows use "pt", so
        // the saved code does not tell which row was picked.
        this.languages.add(new LanguageItem("English (UK)", "en", R.drawable.ic_language_en_uk));
        this.languages.add(new LanguageItem("Nederlands", "en", R.drawable.ic_language_de));
        this.languages.add(new LanguageItem("Español", "en", R.drawable.ic_language_es));
        this.languages.add(new LanguageItem("Français", "fr", R.drawable.ic_language_fr));
        this.languages.add(new LanguageItem("Italiano", "it", R.drawable.ic_language_it));
        this.languages.add(new LanguageItem("한국인", "ko", R.drawable.ic_language_kho));
        this.languages.add(new LanguageItem("हिन्दी", "hi", R.drawable.ic_language_hi));
        this.languages.add(new LanguageItem("Malay", "en", R.drawable.ic_language_my));
        this.languages.add(new LanguageItem("Deutsch", "en", R.drawable.ic_language_du));
        this.languages.add(new LanguageItem("বাংলা", "en", R.drawable.iv_laguage_bangal));
        this.languages.add(new LanguageItem("Pусский", "en", R.drawable.icon_language_russian));
        this.languages.add(new LanguageItem("Português (Brazil)", "pt", R.drawable.icon_language_brazil));
        this.languages.add(new LanguageItem("Português (Portugal)", "pt", R.drawable.iv_laguage_portugese));
        this.languages.add(new LanguageItem("Bahasa Indonèsia", "en", R.drawable.ic_language_indonesian));
        this.languages.add(new LanguageItem("日本語", "ja", R.drawable.ic_language_japan));
        this.languages.add(new LanguageItem("Dansk", "en", R.drawable.ic_language_danish));
        this.languages.add(new LanguageItem("Gaeilge", "en", R.drawable.ic_language_irish));
        this.languages.add(new LanguageItem("Tiếng Việt", "vi", R.drawable.ic_language_vi));
        // The adapter is created after the list is filled, and the screen itself is passed in.
        this.languageAdapter = new LanguageAdapter(this.activity, this.languages, this);
        RecyclerView languageList = null;
        if (getBinding() != null) {
            LanguageBinding binding = getBinding();
            languageList = binding.languageList;
        }
        if (languageList != null) {
            languageList.setAdapter(this.languageAdapter);
        }
        // The initialization result is discarded; the ad load starts straight away without waiting
        // for it.
        MobileAds.initialize(this.activity, status -> onAdsInitialized(status));
        // loadNativeAd runs on every initViews, regardless of the preference checked next.
        loadNativeAd();
        if (AppPrefs.getInstance(this.activity).getString("new_language", "no").equals("yes")) {
            if (getBinding() != null) {
                LanguageBinding binding2 = getBinding();
                View continueButton = binding2.continueButton;
                if (continueButton != null) {
                    // Dimmed until onLanguageScreenReady restores full opacity.
                    continueButton.setAlpha(0.3f);
                }
            }
            // When the flag is set, both loads run: loadNativeAd fills the container when its ad
            // arrives, and onLanguageScreenReady may later replace it with the cached ad, so
            // whichever is shown last holds the container.
            preloadNativeAd();
        }
    }

    @Override
    public void bindListeners() {
        if (getBinding() != null) {
            LanguageBinding binding3 = getBinding();
            View continueButton = binding3.continueButton;
            if (continueButton != null) {
                // Alpha only changes appearance, so the button still receives clicks while dimmed.
                continueButton.setOnClickListener(view -> onContinueClick(LanguageFragment.this, view));
            }
        }
    }

    @Override
    public void onFirstShow() {
    }

    @Override
    public void onHide() {
        // Only the ad this screen loaded is destroyed; the borrowed splash ad and the static cache
        // are left alone, and the field keeps its reference.
        if (currentNativeAd != null) {
            currentNativeAd.destroy();
        }
    }

    /**
     * Holds no members; the private constructor limits instances to the static field.
     */
    public static final class Companion {
        private Companion() {
        }

    }
}
