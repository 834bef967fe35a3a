/*
 * Binds the native_ad_card layout, whose root is a NativeAdView, to typed references for its
 * headline, body, call-to-action, icon, media, card, store-container and footer views. bind checks
 * these eight ids in order and builds the binding only when all are found; the first id not found
 * ends the lookups and is named in the exception. The root is held twice: privately as rootView
 * for getRoot, and publicly as adView, both the same cast object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class NativeAdCardBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView headlineView;

  @NonNull
  public final TextView bodyView;

  @NonNull
  public final TextView callToActionView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout storeContainer;

  /**
   * Not a child found by id; bind sets it to the root itself.
   */
  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final LinearLayout footer;

  /**
   * Private; bind passes the same root object twice, as rootView and as adView.
   */
  private NativeAdCardBinding(@NonNull NativeAdView rootView, @NonNull TextView headlineView,
      @NonNull TextView bodyView, @NonNull TextView callToActionView,
      @NonNull AppCompatImageView iconView, @NonNull MediaView mediaView,
      @NonNull CardView cardView, @NonNull RelativeLayout storeContainer,
      @NonNull NativeAdView adView, @NonNull LinearLayout footer) {
    this.rootView = rootView;
    this.headlineView = headlineView;
    this.bodyView = bodyView;
    this.callToActionView = callToActionView;
    this.iconView = iconView;
    this.mediaView = mediaView;
    this.cardView = cardView;
    this.storeContainer = storeContainer;
    this.adView = adView;
    this.footer = footer;
  }

  /**
   * Returns the root as a NativeAdView, the same object exposed as adView.
   */
  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root is added below when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.native_ad_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.ad_headline;
      TextView headlineView = ViewBindings.findChildViewById(rootView, id);
      if (headlineView == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView bodyView = ViewBindings.findChildViewById(rootView, id);
      if (bodyView == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      TextView callToActionView = ViewBindings.findChildViewById(rootView, id);
      if (callToActionView == null) {
        break missingId;
      }

      id = R.id.ad_icon;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.ad_card;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.storeContainer;
      RelativeLayout storeContainer = ViewBindings.findChildViewById(rootView, id);
      if (storeContainer == null) {
        break missingId;
      }

      // This cast runs before the footer lookup. So a root that is not a NativeAdView throws
      // ClassCastException even when footer is also absent, while a NativeAdView root lacking only
      // footer gets the missing-id message.
      NativeAdView adView = (NativeAdView) rootView;

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      return new NativeAdCardBinding((NativeAdView) rootView, headlineView, bodyView,
          callToActionView, iconView, mediaView, cardView, storeContainer, adView, footer);
    }
    // For example, if headline, body and call to action are found but ad_icon is not, the message
    // names ad_icon, and ad_media onward are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
