/*
 * Binds the PDF options sheet under a LinearLayout root: a file-type icon, title, date and
 * description texts, bookmarked and not-bookmarked icons, and edit and go-to-page buttons. inflate
 * inflates the layout and passes its root to bind, which looks up the eight children in order and
 * builds the binding only when all exist. The first missing id stops the lookups and becomes the
 * message of a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Holds typed references for the pdf_options layout. The root must be a LinearLayout.
 */
public final class PdfOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageFileType;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final ImageView imageBookmarked;

  @NonNull
  public final ImageView imageNotBookmarked;

  @NonNull
  public final TextView buttonEdit;

  @NonNull
  public final TextView buttonGoToPage;

  /**
   * Three ImageViews and five TextViews share types, so the parameters are matched only by
   * position. Swapping, say, imageBookmarked and imageNotBookmarked here or in bind compiles
   * cleanly and binds each field to the other view.
   */
  private PdfOptionsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageFileType,
      @NonNull TextView textTitle, @NonNull TextView textDate, @NonNull TextView textDescription,
      @NonNull ImageView imageBookmarked, @NonNull ImageView imageNotBookmarked,
      @NonNull TextView buttonEdit, @NonNull TextView buttonGoToPage) {
    this.rootView = rootView;
    this.imageFileType = imageFileType;
    this.textTitle = textTitle;
    this.textDate = textDate;
    this.textDescription = textDescription;
    this.imageBookmarked = imageBookmarked;
    this.imageNotBookmarked = imageNotBookmarked;
    this.buttonEdit = buttonEdit;
    this.buttonGoToPage = buttonGoToPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root itself since attachToRoot is false. An attached binding needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.pdf_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfOptionsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.imageFileType;
      ImageView imageFileType = ViewBindings.findChildViewById(rootView, id);
      if (imageFileType == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textDate;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      // Both bookmark icons are required, so a layout that keeps only one of them fails bind with
      // a missing-view error.
      id = R.id.imageBookmarked;
      ImageView imageBookmarked = ViewBindings.findChildViewById(rootView, id);
      if (imageBookmarked == null) {
        break missingId;
      }

      id = R.id.imageNotBookmarked;
      ImageView imageNotBookmarked = ViewBindings.findChildViewById(rootView, id);
      if (imageNotBookmarked == null) {
        break missingId;
      }

      id = R.id.buttonEdit;
      TextView buttonEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonEdit == null) {
        break missingId;
      }

      id = R.id.buttonGoToPage;
      TextView buttonGoToPage = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoToPage == null) {
        break missingId;
      }

      // The argument order mirrors the constructor. The unchecked LinearLayout cast runs only
      // after all eight children were found, so a wrong root type throws ClassCastException.
      return new PdfOptionsBinding((LinearLayout) rootView, imageFileType, textTitle, textDate,
          textDescription, imageBookmarked, imageNotBookmarked, buttonEdit, buttonGoToPage);
    }
    // For example, with buttonEdit absent, id is R.id.buttonEdit when the block is left, and
    // buttonGoToPage is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
