/*
 * Loads one native ad when the view is set up and shows it as a card in adContainer, reporting the
 * revenue of each paid event. initViews starts the ads SDK and calls loadNativeAd. The AdLoader
 * hands each loaded ad to onNativeAdLoaded, which destroys any earlier ad, stores the new one in
 * nativeAd, fills a fresh card through bindNativeAd and swaps that card into the container.
 * onCreate registers with EventBus and onDestroy unregisters and destroys the stored ad, so the
 * nativeAd field holds at most one live ad. The skip button and onSwipeAds link this page to
 * OnboardingPagerFragment through events.
 */
package onboarding;

import app.ui.binding.NativeAdCardBinding;

import app.ui.binding.NativeAdFragmentBinding;

import base.BaseFragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.briteto.pdfreader.WeatherApplication;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Onboarding page that holds one native ad card in adContainer. Its skip button posts ClickSkipEvent
 * rather than navigating itself.
 */
public final class NativeAdFragment extends BaseFragment<NativeAdFragmentBinding> {
   /**
    * The ad currently on screen. onNativeAdLoaded destroys the old ad before replacing it, and
    * onDestroy releases whatever is left here.
    */
   private NativeAd nativeAd;
   private final String testAdUnitId = "ca-app-pub-3940256099942544/2247696110";
   /**
    * Unit id that loadNativeAd passes to AdLoader.Builder.
    */
   private final String adUnitId = "ca-app-pub-0000000000000000/0000000000";
   private Handler handler = new Handler();

   @Override
   protected NativeAdFragmentBinding createBinding(LayoutInflater inflater, ViewGroup container) {
      NativeAdFragmentBinding binding = NativeAdFragmentBinding.inflate(inflater, container, false);
      return binding;
   }

   /**
    * Builds an AdLoader for this.activity that asks for an ad whose video starts muted. A success
    * goes to onNativeAdLoaded and a failure goes to NativeAdLoadListener. The lambda captures this
    * fragment, so a late result still reaches it, and onNativeAdLoaded copes with a missing
    * binding.
    */
   private final void loadNativeAd() {
      AdLoader.Builder builder = new AdLoader.Builder(this.activity, this.adUnitId);
      builder.forNativeAd(ad -> onNativeAdLoaded(this, ad));
      VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
      NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
      builder.withNativeAdOptions(adOptions);
      builder.withAdListener(new NativeAdLoadListener()).build().loadAd(new AdRequest.Builder().build());
   }

   /**
    * Paid-event listener. It passes the raw micros and the currency code to
    * WeatherApplication.accumulateAdRevenue, then sends the same amount in currency units to
    * Adjust with the admob_sdk source. Any exception is printed and swallowed, so it does not
    * propagate into the ads SDK callback.
    */
   private static final void reportAdRevenue(AdValue adValue) {
      try {
         WeatherApplication.accumulateAdRevenue(adValue.getValueMicros(), adValue.getCurrencyCode());
         AdjustAdRevenue revenue = new AdjustAdRevenue("admob_sdk");
         // Micros become currency units, for example 2500 micros / 1,000,000 = 0.0025. The
         // division is done in double.
         revenue.setRevenue(adValue.getValueMicros() / 1000000.0D, adValue.getCurrencyCode());
         Adjust.trackAdRevenue(revenue);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   private static final void onNativeAdLoaded(NativeAdFragment fragment, NativeAd nativeAd) {
      // Every exception below is swallowed. If binding or inflating fails after the field is set,
      // the ad is still released later in onDestroy.
      try {
         // Drop the ad if the hosting activity is going away
         if (fragment.activity.isDestroyed() || fragment.activity.isFinishing() || fragment.activity.isChangingConfigurations()) {
            nativeAd.destroy();
            return;
         }

         // The listener is attached before the card is built, so each paid event of this ad goes
         // to reportAdRevenue.
         nativeAd.setOnPaidEventListener(NativeAdFragment::reportAdRevenue);
         // The previous ad is destroyed before its only reference here is overwritten; once the
         // field is replaced, this code can no longer release it.
         NativeAd previousAd = fragment.nativeAd;
         if (previousAd != null) {
            previousAd.destroy();
         }

         fragment.nativeAd = nativeAd;
         // A new card is inflated without a parent for every ad and is attached only further down.
         NativeAdCardBinding cardBinding = NativeAdCardBinding.inflate(fragment.getLayoutInflater());
         fragment.bindNativeAd(nativeAd, cardBinding);
         NativeAdFragmentBinding binding = fragment.getBinding();
         // Clearing first keeps the container at a single card, so a second load replaces the card
         // instead of stacking another one.
         if (binding != null) {
            ViewGroup container = binding.adContainer;
            if (container != null) {
               container.removeAllViews();
            }
         }

         // When the view is gone the binding is null and the card is dropped, while the ad stays
         // in nativeAd until onDestroy releases it.
         NativeAdFragmentBinding currentBinding = fragment.getBinding();
         if (currentBinding != null) {
            ViewGroup container = currentBinding.adContainer;
            if (container != null) {
               container.addView(cardBinding.getRoot());
            }
         }
      } catch (Exception e) {
      }

   }

   /**
    * ClickSkipEvent makes OnboardingPagerFragment jump its pager to item 5.
    */
   private static final void onSkipClicked(View view) {
      EventBus.getDefault().post(new ClickSkipEvent());
   }

   // Nothing to do once the ads SDK has initialized
   private static final void onInitialized(InitializationStatus status) {
   }

   @Subscribe
   public final void onSwipeAds(SwipeAdsEvent event) {
   }

   @Override
   public void initViews() {
      // loadNativeAd runs as soon as initialize returns, not from its completion callback.
      MobileAds.initialize(this.activity, NativeAdFragment::onInitialized);
      this.loadNativeAd();
   }

   @Override
   public void onFirstShow() {
   }

   @Override
   public void onHide() {
   }

   @Override
   public void bindListeners() {
      // A null binding leaves the skip button without a listener.
      NativeAdFragmentBinding binding = this.getBinding();
      if (binding != null) {
         View skipButton = binding.skipButton;
         if (skipButton != null) {
            skipButton.setOnClickListener(NativeAdFragment::onSkipClicked);
         }
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Registration lasts for the fragment's whole lifetime and is not tied to the view; it pairs
      // with the unregister in onDestroy.
      EventBus.getDefault().register(this);
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Stops event delivery to the destroyed fragment, then clears any pending handler work and
      // releases the stored ad.
      EventBus.getDefault().unregister(this);
      this.handler.removeCallbacksAndMessages(null);
      if (this.nativeAd != null) {
         this.nativeAd.destroy();
      }
   }

   /**
    * Registers each card view as an asset view of the NativeAdView, fills text, media and icon
    * from the ad, and calls setNativeAd last, once the assets are in place. A missing body or icon
    * is set to GONE so it takes no room. A missing call to action is set to INVISIBLE so it keeps
    * its space.
    */
   private final void bindNativeAd(NativeAd nativeAd, NativeAdCardBinding cardBinding) {
      NativeAdView adView = cardBinding.adView;
      adView.setMediaView(cardBinding.mediaView);
      adView.setHeadlineView(cardBinding.headlineView);
      adView.setBodyView(cardBinding.bodyView);
      adView.setCallToActionView(cardBinding.callToActionView);
      adView.setIconView(cardBinding.iconView);
      cardBinding.headlineView.setText(nativeAd.getHeadline());
      MediaContent content = nativeAd.getMediaContent();
      if (content != null) {
         cardBinding.mediaView.setMediaContent(content);
      }

      if (nativeAd.getBody() == null) {
         cardBinding.bodyView.setVisibility(View.GONE);
      } else {
         cardBinding.bodyView.setVisibility(View.VISIBLE);
         cardBinding.bodyView.setText(nativeAd.getBody());
      }

      if (nativeAd.getCallToAction() == null) {
         cardBinding.callToActionView.setVisibility(View.INVISIBLE);
      } else {
         cardBinding.callToActionView.setVisibility(View.VISIBLE);
         cardBinding.callToActionView.setText(nativeAd.getCallToAction());
      }

      if (nativeAd.getIcon() == null) {
         cardBinding.iconView.setVisibility(View.GONE);
      } else {
         AppCompatImageView iconView = cardBinding.iconView;
         NativeAd.Image icon = nativeAd.getIcon();
         iconView.setImageDrawable(icon != null ? icon.getDrawable() : null);
         cardBinding.iconView.setVisibility(View.VISIBLE);
      }

      adView.setNativeAd(nativeAd);
      MediaContent mediaContent = nativeAd.getMediaContent();
      VideoController videoController = mediaContent != null ? mediaContent.getVideoController() : null;
      // Video callbacks are set only when the media really holds video, so image ads skip this
      // step.
      if (videoController != null && mediaContent.hasVideoContent()) {
         videoController.setVideoLifecycleCallbacks(new NativeAdVideoCallback());
      }

   }
}
