/*
 * Binds the profile_card layout: a ConstraintLayout root with fifteen required children, among
 * them text labels, two LinearLayoutCompat groups, an ImageView, a ShapeableImageView, a Spinner
 * and a ProgressBar. Only the three-argument inflate is offered; it inflates without attaching,
 * adds the root to parent when asked, and passes it to bind. bind looks up each child by a numeric
 * id in ascending id order and throws a NullPointerException naming the first id that is absent,
 * so a returned binding never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.R;

public final class ProfileCardBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot as a ConstraintLayout, which is narrower than the View
   * type that ViewBinding declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarIcon;

  @NonNull
  public final LinearLayoutCompat detailsLayout;

  @NonNull
  public final LinearLayoutCompat headerLayout;

  @NonNull
  public final Spinner choiceSpinner;

  @NonNull
  public final TextView fifthLabel;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ShapeableImageView photoImage;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView sixthLabel;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters follow the field declaration order, not bind's lookup order. Because many share the
   * type TextView, swapping two arguments still compiles, so any edit must keep arguments matched
   * by name.
   */
  private ProfileCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarIcon,
      @NonNull LinearLayoutCompat detailsLayout, @NonNull LinearLayoutCompat headerLayout,
      @NonNull Spinner choiceSpinner, @NonNull TextView fifthLabel, @NonNull TextView firstLabel,
      @NonNull TextView footerText, @NonNull TextView fourthLabel, @NonNull ProgressBar loadingBar,
      @NonNull ShapeableImageView photoImage, @NonNull TextView secondLabel,
      @NonNull TextView sixthLabel, @NonNull TextView subtitleText, @NonNull TextView thirdLabel,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.avatarIcon = avatarIcon;
    this.detailsLayout = detailsLayout;
    this.headerLayout = headerLayout;
    this.choiceSpinner = choiceSpinner;
    this.fifthLabel = fifthLabel;
    this.firstLabel = firstLabel;
    this.footerText = footerText;
    this.fourthLabel = fourthLabel;
    this.loadingBar = loadingBar;
    this.photoImage = photoImage;
    this.secondLabel = secondLabel;
    this.sixthLabel = sixthLabel;
    this.subtitleText = subtitleText;
    this.thirdLabel = thirdLabel;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent, when given, only supplies layout
    // params. parent must be non-null if attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.profile_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The ids are checked in ascending numeric order, which is not the field order: headerLayout
      // is checked first and footerText last.
      id = 2131362159;
      // findChildViewById searches only below rootView. A null result means the inflated tree
      // lacks this id, and it ends the checks at once.
      LinearLayoutCompat headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131362160;
      ImageView avatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarIcon == null) {
        break missingId;
      }

      id = 2131362161;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362223;
      // Typed as ShapeableImageView, so a view of another class under this id fails the assignment
      // with ClassCastException rather than yielding null.
      ShapeableImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = 2131362257;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362258;
      LinearLayoutCompat detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = 2131362282;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = 2131362448;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = 2131362465;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = 2131362483;
      TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = 2131362484;
      // Same id number as the progressBar lookup in RecyclerPanelBinding.
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = 2131362577;
      TextView fifthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fifthLabel == null) {
        break missingId;
      }

      id = 2131362610;
      TextView sixthLabel = ViewBindings.findChildViewById(rootView, id);
      if (sixthLabel == null) {
        break missingId;
      }

      id = 2131362611;
      Spinner choiceSpinner = ViewBindings.findChildViewById(rootView, id);
      if (choiceSpinner == null) {
        break missingId;
      }

      id = 2131362665;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Arguments are passed in constructor order, which differs from the lookup order above; the
      // cast requires the root to be a ConstraintLayout.
      return new ProfileCardBinding((ConstraintLayout) rootView, avatarIcon, detailsLayout,
          headerLayout, choiceSpinner, fifthLabel, firstLabel, footerText, fourthLabel, loadingBar,
          photoImage, secondLabel, sixthLabel, subtitleText, thirdLabel, titleText);
    }
    // A layout missing only choiceSpinner stops after thirteen successful lookups and names that
    // id, and footerText is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
