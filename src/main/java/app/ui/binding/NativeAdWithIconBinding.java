/*
 * Binds the native_ad_with_icon layout to typed references for its eight required children: icon,
 * headline, RichText body, call to action, media, price, rating bar and store. bind looks these
 * ids up in a fixed order, then casts the root to NativeAdView. The binding is built only when
 * every lookup succeeds, and the first id not found is named in a NullPointerException. Both
 * inflate overloads end in bind.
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

/**
 * Binds the native_ad_with_icon layout, whose root is a NativeAdView. rootView and rootNative
 * refer to the same object.
 */
public final class NativeAdWithIconBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView headlineView;

  /**
   * The lookup result is assigned to this type, so a view of another class under ad_body fails
   * with ClassCastException during lookup rather than with the missing-id message.
   */
  @NonNull
  public final RichText bodyText;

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

  @NonNull
  public final NativeAdView rootNative;

  /**
   * Private; bind calls it only after all eight children are found.
   */
  private NativeAdWithIconBinding(@NonNull NativeAdView rootView, @NonNull ImageView iconView,
      @NonNull TextView headlineView, @NonNull RichText bodyText,
      @NonNull TextView callToActionView, @NonNull MediaView mediaView,
      @NonNull TextView priceView, @NonNull RatingBar ratingBar, @NonNull TextView storeView,
      @NonNull NativeAdView rootNative) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.headlineView = headlineView;
    this.bodyText = bodyText;
    this.callToActionView = callToActionView;
    this.mediaView = mediaView;
    this.priceView = priceView;
    this.ratingBar = ratingBar;
    this.storeView = storeView;
    this.rootNative = rootNative;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdWithIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used by the inflater for layout params only; attaching is handled separately
    // below.
    View root = inflater.inflate(R.layout.native_ad_with_icon, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdWithIconBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      // The icon comes from the ad_app_icon id. The order runs icon, headline, body, call to
      // action, media, price, rating bar, then store.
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
      RichText bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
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

      // The cast comes after all eight lookups, so an absent child is reported before a wrong root
      // type would be.
      NativeAdView rootNative = (NativeAdView) rootView;

      return new NativeAdWithIconBinding((NativeAdView) rootView, iconView, headlineView, bodyText,
          callToActionView, mediaView, priceView, ratingBar, storeView, rootNative);
    }
    // For example, with ad_price and ad_store both absent, the block exits at ad_price, and only
    // that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
