/*
 * Binds the scroll_form layout: a CoordinatorLayout root with a ScrollView, an ImageView and
 * eleven TextViews. Both inflate forms inflate detached, optionally add the root to a parent, and
 * end in bind. bind looks up the thirteen children one at a time in ascending id order and builds
 * the binding only after all are found; otherwise it throws a NullPointerException that names the
 * first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class ScrollFormBinding implements ViewBinding {
  /**
   * Returned by getRoot as a CoordinatorLayout, a type the cast in bind guarantees.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ScrollView contentScroll;

  @NonNull
  public final TextView eighthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView ninthText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order matches the field declaration order. Eleven parameters are TextViews, so a
   * swapped pair compiles without complaint and can only be caught by checking names.
   */
  private ScrollFormBinding(@NonNull CoordinatorLayout rootView, @NonNull ScrollView contentScroll,
      @NonNull TextView eighthText, @NonNull TextView fifthText, @NonNull TextView firstText,
      @NonNull TextView footerText, @NonNull TextView fourthText, @NonNull ImageView logoImage,
      @NonNull TextView ninthText, @NonNull TextView secondText, @NonNull TextView seventhText,
      @NonNull TextView sixthText, @NonNull TextView thirdText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentScroll = contentScroll;
    this.eighthText = eighthText;
    this.fifthText = fifthText;
    this.firstText = firstText;
    this.footerText = footerText;
    this.fourthText = fourthText;
    this.logoImage = logoImage;
    this.ninthText = ninthText;
    this.secondText = secondText;
    this.seventhText = seventhText;
    this.sixthText = sixthText;
    this.thirdText = thirdText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and no attaching, so the root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching; parent must be non-null when attachToParent
    // is true, since addView is called on it.
    View root = inflater.inflate(R.layout.scroll_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The first three ids are consecutive numbers and are checked first, and the scroll view is
      // checked twelfth. So a layout missing both titleText and the scroll view reports titleText.
      id = 2131361808;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131361809;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = 2131361810;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131362031;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131362044;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131362143;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = 2131362192;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = 2131362243;
      TextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = 2131362283;
      TextView seventhText = ViewBindings.findChildViewById(rootView, id);
      if (seventhText == null) {
        break missingId;
      }

      id = 2131362285;
      TextView eighthText = ViewBindings.findChildViewById(rootView, id);
      if (eighthText == null) {
        break missingId;
      }

      id = 2131362480;
      TextView ninthText = ViewBindings.findChildViewById(rootView, id);
      if (ninthText == null) {
        break missingId;
      }

      id = 2131362539;
      // ScrollView is typed exactly: a view of another class under this id gives a
      // ClassCastException at this assignment, not a null and not the missing-id message.
      ScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = 2131362728;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind is given a view that is not a
      // CoordinatorLayout, even after every child was found.
      return new ScrollFormBinding((CoordinatorLayout) rootView, contentScroll, eighthText,
          fifthText, firstText, footerText, fourthText, logoImage, ninthText, secondText,
          seventhText, sixthText, thirdText, titleText);
    }
    // getResourceName turns the int back into a package:type/name string, so the error names the
    // view rather than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
