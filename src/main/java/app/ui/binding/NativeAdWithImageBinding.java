/*
 * Binds the native_ad_with_image layout, whose root is a NativeAdView, to typed references for
 * nine required children: advertiser, icon, headline, RichText body, call to action, media, price,
 * rating bar and store. Both inflate overloads pass the inflated root to bind. bind looks the ids
 * up in a fixed order, casts the root, and builds the binding only when every lookup succeeds;
 * otherwise it throws an exception naming the first id not found.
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
import com.ornach.richtext.RichText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class NativeAdWithImageBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView advertiserView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView headlineView;

  /**
   * The lookup result is assigned to this type, so a view of another class under ad_body fails
   * with ClassCastException during lookup rather than with the missing-id message.
   */
  @NonNull
  public final RichText richBody;

  @NonNull
  public final TextView callToActionView;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView storeView;

  /**
   * Not a child view; bind sets it to the root cast to NativeAdView, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final NativeAdView adView;

  /**
   * Private; bind is the only caller, and it calls this only after all nine children are found.
   */
  private NativeAdWithImageBinding(@NonNull NativeAdView rootView, @NonNull TextView advertiserView,
      @NonNull ImageView iconView, @NonNull TextView headlineView, @NonNull RichText richBody,
      @NonNull TextView callToActionView, @NonNull MediaView mediaView,
      @NonNull TextView priceView, @NonNull RatingBar ratingBar, @NonNull TextView storeView,
      @NonNull NativeAdView adView) {
    this.rootView = rootView;
    this.advertiserView = advertiserView;
    this.iconView = iconView;
    this.headlineView = headlineView;
    this.richBody = richBody;
    this.callToActionView = callToActionView;
    this.mediaView = mediaView;
    this.priceView = priceView;
    this.ratingBar = ratingBar;
    this.storeView = storeView;
    this.adView = adView;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdWithImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdWithImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater for layout params only; the attach flag passed here is
    // false.
    View root = inflater.inflate(R.layout.native_ad_with_image, parent, false);
    if (attachToParent) {
      // Adding the root is explicit, so a true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdWithImageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      // The advertiser view is checked first, so a layout lacking it fails before any other id is
      // tried.
      id = R.id.ad_advertiser;
      TextView advertiserView = ViewBindings.findChildViewById(rootView, id);
      if (advertiserView == null) {
        break missingId;
      }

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

      id = R.id.ad_body;
      RichText richBody = ViewBindings.findChildViewById(rootView, id);
      if (richBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      TextView callToActionView = ViewBindings.findChildViewById(rootView, id);
      if (callToActionView == null) {
        break missingId;
      }

      id = R.id.ad_media;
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
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.ad_store;
      TextView storeView = ViewBindings.findChildViewById(rootView, id);
      if (storeView == null) {
        break missingId;
      }

      // The cast comes after all nine lookups, so an absent child is reported before a wrong root
      // type would be.
      NativeAdView adView = (NativeAdView) rootView;

      return new NativeAdWithImageBinding((NativeAdView) rootView, advertiserView, iconView, headlineView,
          richBody, callToActionView, mediaView, priceView, ratingBar, storeView, adView);
    }
    // The failed id is converted to its resource name; for example, if only ad_rating_bar is
    // absent, the message names it and ad_store is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
