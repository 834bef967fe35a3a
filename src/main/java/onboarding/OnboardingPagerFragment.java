/*
 * Hosts the onboarding ViewPager, whose pages come from OnboardingPagerAdapter, together with a
 * native ad card in its own adContainer. initViews starts the ads SDK, loads the ad and configures
 * the pager. The ad path (loadNativeAd, onNativeAdLoaded, bindNativeAd, reportAdRevenue) keeps one
 * ad in nativeAd and one card in the container. Page changes show or hide that container and post
 * SwipeAdsEvent on page 2. Child pages drive navigation through EventBus, where ClickNextEvent
 * advances one page and ClickSkipEvent jumps to item 5, so the fragment stays registered from
 * onCreate to onDestroy.
 */
package onboarding;

import adapter.OnboardingPagerAdapter;

import app.ui.binding.OnboardingPagerBinding;

import app.ui.binding.OnboardingNativeAdBinding;

import base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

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

public final class OnboardingPagerFragment extends BaseFragment<OnboardingPagerBinding> {
   /**
    * The ad shown in adContainer. It is destroyed before being replaced and again in onDestroy.
    */
   private NativeAd nativeAd;
   /**
    * Created in initViews from the child fragment manager and set as the pager's adapter.
    */
   private OnboardingPagerAdapter pagerAdapter;
   private final String testAdUnitId = "ca-app-pub-3940256099942544/2247696110";
   private final String adUnitId = "ca-app-pub-0000000000000000/0000000000";

   @Override
   protected OnboardingPagerBinding createBinding(LayoutInflater inflater, ViewGroup container) {
      OnboardingPagerBinding binding = OnboardingPagerBinding.inflate(inflater, container, false);
      return binding;
   }

   /**
    * Wires the same assets as the card in NativeAdFragment, plus price, star rating, store and
    * advertiser views, and registers every asset view before setNativeAd is called. When absent,
    * body and icon collapse with GONE, while the call to action turns INVISIBLE and keeps its
    * space.
    */
   private final void bindNativeAd(NativeAd nativeAd, OnboardingNativeAdBinding cardBinding) {
      NativeAdView adView = cardBinding.adView;
      adView.setMediaView(cardBinding.mediaView);
      adView.setHeadlineView(cardBinding.headlineView);
      adView.setBodyView(cardBinding.bodyView);
      adView.setCallToActionView(cardBinding.callToActionView);
      adView.setIconView(cardBinding.iconView);
      adView.setPriceView(cardBinding.priceView);
      adView.setStarRatingView(cardBinding.starRatingView);
      adView.setStoreView(cardBinding.storeView);
      adView.setAdvertiserView(cardBinding.advertiserView);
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
         ImageView iconView = cardBinding.iconView;
         NativeAd.Image icon = nativeAd.getIcon();
         iconView.setImageDrawable(icon != null ? icon.getDrawable() : null);
         cardBinding.iconView.setVisibility(View.VISIBLE);
      }

      // Price, store and rating are filled in but kept hidden
      if (nativeAd.getPrice() == null) {
         cardBinding.priceView.setVisibility(View.GONE);
      } else {
         cardBinding.priceView.setVisibility(View.GONE);
         cardBinding.priceView.setText(nativeAd.getPrice());
      }

      if (nativeAd.getStore() == null) {
         cardBinding.storeView.setVisibility(View.GONE);
      } else {
         cardBinding.storeView.setVisibility(View.GONE);
         cardBinding.storeView.setText(nativeAd.getStore());
      }

      if (nativeAd.getStarRating() == null) {
         cardBinding.starRatingView.setVisibility(View.GONE);
      } else {
         RatingBar starRatingView = cardBinding.starRatingView;
         Double starRating = nativeAd.getStarRating();
         // The SDK returns the rating as a Double and RatingBar takes a float, so 4.5 becomes
         // 4.5f. The value is set even though the bar stays hidden.
         starRatingView.setRating((float)starRating.doubleValue());
         cardBinding.starRatingView.setVisibility(View.GONE);
      }

      // Advertiser is the only extra asset that becomes visible when the ad supplies it.
      if (nativeAd.getAdvertiser() == null) {
         cardBinding.advertiserView.setVisibility(View.GONE);
      } else {
         cardBinding.advertiserView.setText(nativeAd.getAdvertiser());
         cardBinding.advertiserView.setVisibility(View.VISIBLE);
      }

      adView.setNativeAd(nativeAd);
      MediaContent mediaContent = nativeAd.getMediaContent();
      VideoController videoController = mediaContent != null ? mediaContent.getVideoController() : null;
      // mediaContent is non-null at this point, because videoController can only be non-null when
      // mediaContent is.
      if (videoController != null && mediaContent.hasVideoContent()) {
         videoController.setVideoLifecycleCallbacks(new PagerVideoCallback());
      }

   }

   /**
    * Uses the same loader setup as the single-ad page: video starts muted, a success goes to
    * onNativeAdLoaded and a failure goes to PagerAdLoadListener. initViews is its only caller
    * here.
    */
   private final void loadNativeAd() {
      AdLoader.Builder builder = new AdLoader.Builder(this.activity, this.adUnitId);
      builder.forNativeAd(ad -> onNativeAdLoaded(this, ad));
      VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
      NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
      builder.withNativeAdOptions(adOptions);
      builder.withAdListener(new PagerAdLoadListener()).build().loadAd(new AdRequest.Builder().build());
   }

   /**
    * Passes the raw micros and the currency code to WeatherApplication.accumulateAdRevenue, and
    * sends the same amount in currency units to Adjust. Exceptions are printed and are not
    * rethrown into the SDK callback.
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

   private static final void onNativeAdLoaded(OnboardingPagerFragment fragment, NativeAd nativeAd) {
      // Exceptions below are swallowed, so a failure while inflating or binding leaves no new card
      // in the container.
      try {
         // Drop the ad if the hosting activity is going away
         if (fragment.activity.isDestroyed() || fragment.activity.isFinishing() || fragment.activity.isChangingConfigurations()) {
            nativeAd.destroy();
            return;
         }

         // The listener is attached before the card is shown, so each paid event of this ad
         // reaches reportAdRevenue.
         nativeAd.setOnPaidEventListener(OnboardingPagerFragment::reportAdRevenue);
         // The old ad is destroyed before its only reference here is overwritten.
         NativeAd previousAd = fragment.nativeAd;
         if (previousAd != null) {
            previousAd.destroy();
         }

         fragment.nativeAd = nativeAd;
         OnboardingNativeAdBinding nativeAdBinding = OnboardingNativeAdBinding.inflate(fragment.getLayoutInflater());
         fragment.bindNativeAd(nativeAd, nativeAdBinding);
         // Clearing and then adding keeps exactly one card in the container across repeated loads.
         // With a null binding (the view is gone), the card is dropped and the ad waits in
         // nativeAd for onDestroy.
         OnboardingPagerBinding binding = fragment.getBinding();
         if (binding != null) {
            ViewGroup container = binding.adContainer;
            if (container != null) {
               container.removeAllViews();
            }
         }

         OnboardingPagerBinding currentBinding = fragment.getBinding();
         if (currentBinding != null) {
            ViewGroup container = currentBinding.adContainer;
            if (container != null) {
               container.addView(nativeAdBinding.getRoot());
            }
         }
      } catch (Exception e) {
      }

   }

   // Nothing to do once the ads SDK has initialized
   private static final void onInitialized(InitializationStatus status) {
   }

   @Override
   public void onFirstShow() {
   }

   @Override
   public void onHide() {
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Registration spans onCreate to onDestroy, so ClickNextEvent and ClickSkipEvent from the
      // child pages reach this fragment for as long as it exists.
      EventBus.getDefault().register(this);
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Ends the registration made in onCreate, then releases the ad still held, if there is one.
      EventBus.getDefault().unregister(this);
      if (this.nativeAd != null) {
         this.nativeAd.destroy();
      }
   }

   @Override
   public void initViews() {
      // loadNativeAd runs right after initialize returns, not from the onInitialized callback.
      MobileAds.initialize(this.activity, OnboardingPagerFragment::onInitialized);
      this.loadNativeAd();
      FragmentManager supportFragmentManager = this.getChildFragmentManager();
      // The adapter uses this fragment's child fragment manager, so page fragments are owned by
      // this fragment rather than by the activity.
      this.pagerAdapter = new OnboardingPagerAdapter(supportFragmentManager);
      OnboardingPagerBinding binding = this.getBinding();
      if (binding != null) {
         ViewPager viewPager = binding.viewPager;
         if (viewPager != null) {
            viewPager.setAdapter(this.pagerAdapter);
         }
      }

      binding = this.getBinding();
      if (binding != null) {
         ViewPager viewPager = binding.viewPager;
         if (viewPager != null) {
            // Keeps up to 4 pages on each side of the current one created. For example, while on
            // page 0, pages 1 to 4 stay alive, so moving among them does not rebuild their
            // fragments.
            viewPager.setOffscreenPageLimit(4);
         }
      }

      binding = this.getBinding();
      if (binding != null) {
         ViewPager viewPager = binding.viewPager;
         if (viewPager != null) {
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
               @Override
               public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
               }

               // The ad container is hidden on the page that shows the full-screen ad
               @Override
               public void onPageSelected(int position) {
                  // Positions 0, 1 and 3 show the container, position 2 hides it and posts
                  // SwipeAdsEvent, and any higher position leaves it as it was. Skipping from page
                  // 2 fires onPageSelected only for the target item, so if that target is 4 or
                  // higher the container stays GONE.
                  switch (position) {
                     case 0:
                        OnboardingPagerBinding pagerBinding = OnboardingPagerFragment.this.getBinding();
                        ViewGroup adContainer = pagerBinding != null ? pagerBinding.adContainer : null;
                        if (adContainer != null) {
                           adContainer.setVisibility(View.VISIBLE);
                        }

                        return;
                     case 1:
                        pagerBinding = OnboardingPagerFragment.this.getBinding();
                        adContainer = pagerBinding != null ? pagerBinding.adContainer : null;
                        if (adContainer != null) {
                           adContainer.setVisibility(View.VISIBLE);
                        }

                        return;
                     case 2:
                        pagerBinding = OnboardingPagerFragment.this.getBinding();
                        adContainer = pagerBinding != null ? pagerBinding.adContainer : null;
                        if (adContainer != null) {
                           adContainer.setVisibility(View.GONE);
                        }

                        // By default EventBus delivers this synchronously on the calling thread to
                        // registered subscribers such as NativeAdFragment.onSwipeAds.
                        EventBus.getDefault().post(new SwipeAdsEvent());
                        return;
                     case 3:
                        pagerBinding = OnboardingPagerFragment.this.getBinding();
                        adContainer = pagerBinding != null ? pagerBinding.adContainer : null;
                        if (adContainer != null) {
                           adContainer.setVisibility(View.VISIBLE);
                        }

                        return;
                     default:
                  }
               }

               @Override
               public void onPageScrollStateChanged(int state) {
               }
            });
         }
      }

   }

   @Override
   public void bindListeners() {
   }

   @Subscribe
   public final void onClickSkip(ClickSkipEvent event) {
      try {
         OnboardingPagerBinding binding = this.getBinding();
         ViewPager viewPager = binding != null ? binding.viewPager : null;
         if (viewPager != null) {
            // ViewPager clamps setCurrentItem to the last item, so 5 lands on the final page even
            // when there are fewer pages. Any exception here is swallowed.
            viewPager.setCurrentItem(5);
         }
      } catch (Exception e) {
      }

   }

   /**
    * Moves one page forward from the current item. From page 1 it goes to page 2, and
    * onPageSelected then hides adContainer and posts SwipeAdsEvent. On the last page the target
    * falls past the end, and ViewPager clamps it so the pager stays where it is.
    */
   @Subscribe
   public final void onClickNext(ClickNextEvent event) {
      OnboardingPagerBinding binding = this.getBinding();
      ViewPager viewPager = binding != null ? binding.viewPager : null;
      if (viewPager != null) {
         Integer currentItem = null;
         OnboardingPagerBinding currentBinding = this.getBinding();
         if (currentBinding != null) {
            ViewPager currentPager = currentBinding.viewPager;
            if (currentPager != null) {
               currentItem = currentPager.getCurrentItem();
            }
         }

         viewPager.setCurrentItem(currentItem.intValue() + 1);
      }

   }
}
