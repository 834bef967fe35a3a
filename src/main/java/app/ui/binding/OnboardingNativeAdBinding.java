/*
 * Collects the parts of an onboarding native ad, each found by id under a NativeAdView root: icon,
 * headline, advertiser, body, media, price, star rating, store and call-to-action views. Either
 * inflate overload feeds the inflated root to bind. bind checks the nine children in a fixed order
 * and returns a binding only when all are present; otherwise it throws NullPointerException naming
 * the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Binds the onboarding_native_ad layout, whose root is a NativeAdView. rootView and adView refer
 * to the same object.
 */
public final class OnboardingNativeAdBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView headlineView;

  @NonNull
  public final TextView advertiserView;

  @NonNull
  public final TextView bodyView;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final RatingBar starRatingView;

  @NonNull
  public final TextView storeView;

  @NonNull
  public final TextView callToActionView;

  @NonNull
  public final NativeAdView adView;

  /**
   * Fields are assigned by position, and six parameters share the type TextView (headline,
   * advertiser, body, price, store, call to action). Reordering these parameters or the arguments
   * in bind would move views between fields without a compile error.
   */
  private OnboardingNativeAdBinding(@NonNull NativeAdView rootView, @NonNull ImageView iconView,
      @NonNull TextView headlineView, @NonNull TextView advertiserView, @NonNull TextView bodyView,
      @NonNull MediaView mediaView, @NonNull TextView priceView, @NonNull RatingBar starRatingView,
      @NonNull TextView storeView, @NonNull TextView callToActionView,
      @NonNull NativeAdView adView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.headlineView = headlineView;
    this.advertiserView = advertiserView;
    this.bodyView = bodyView;
    this.mediaView = mediaView;
    this.priceView = priceView;
    this.starRatingView = starRatingView;
    this.storeView = storeView;
    this.callToActionView = callToActionView;
    this.adView = adView;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the ad root itself because attachToRoot is false. A true attachToParent
    // with a null parent fails on addView.
    View root = inflater.inflate(R.layout.onboarding_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingNativeAdBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.ad_app_icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView headlineView = ViewBindings.findChildViewById(rootView, id);
      if (headlineView == null) {
        break missingId;
      }

      id = R.id.ad_advertiser;
      TextView advertiserView = ViewBindings.findChildViewById(rootView, id);
      if (advertiserView == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView bodyView = ViewBindings.findChildViewById(rootView, id);
      if (bodyView == null) {
        break missingId;
      }

      id = R.id.ad_media;
      // findChildViewById's result is cast to the declared type on assignment. If the view at
      // ad_media is not a MediaView, this line throws ClassCastException rather than falling
      // through to the missing-view error.
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.ad_price;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.ad_rating_bar;
      RatingBar starRatingView = ViewBindings.findChildViewById(rootView, id);
      if (starRatingView == null) {
        break missingId;
      }

      id = R.id.ad_store;
      TextView storeView = ViewBindings.findChildViewById(rootView, id);
      if (storeView == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      TextView callToActionView = ViewBindings.findChildViewById(rootView, id);
      if (callToActionView == null) {
        break missingId;
      }

      // This cast and the one in the constructor call below run only after all nine children were
      // found. A root of the wrong type therefore surfaces as ClassCastException, never as a
      // missing id.
      NativeAdView adView = (NativeAdView) rootView;

      return new OnboardingNativeAdBinding((NativeAdView) rootView, iconView, headlineView,
          advertiserView, bodyView, mediaView, priceView, starRatingView, storeView,
          callToActionView, adView);
    }
    // For example, if ad_price is missing, id is R.id.ad_price here; the rating bar, store and
    // call-to-action ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
