/*
 * Binds the dialog_file_options view tree to one icon, three text fields and six action TextViews,
 * so a file-options dialog can fill and wire them by name. inflate builds the tree and hands it to
 * bind. bind checks the children in field order and builds an instance only when all ten are
 * present. Bookmark and unbookmark are two separate required views, and this class sets the
 * visibility of neither.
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
 * Holds typed references for the dialog_file_options layout. The root must be a LinearLayout.
 */
public final class DialogFileOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only ImageView here. Because findChildViewById's result is assigned to an ImageView
   * variable, a view of another class under imgIcon makes bind throw ClassCastException, not the
   * missing-view error.
   */
  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView btnBookmark;

  @NonNull
  public final TextView btnUnBookmark;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final TextView btnRename;

  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final TextView btnDelete;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private DialogFileOptionsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgIcon,
      @NonNull TextView tvName, @NonNull TextView tvDate, @NonNull TextView tvInfo,
      @NonNull TextView btnBookmark, @NonNull TextView btnUnBookmark, @NonNull TextView btnShare,
      @NonNull TextView btnRename, @NonNull TextView btnEdit, @NonNull TextView btnDelete) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.tvName = tvName;
    this.tvDate = tvDate;
    this.tvInfo = tvInfo;
    this.btnBookmark = btnBookmark;
    this.btnUnBookmark = btnUnBookmark;
    this.btnShare = btnShare;
    this.btnRename = btnRename;
    this.btnEdit = btnEdit;
    this.btnDelete = btnDelete;
  }

  /**
   * Returns the same root given to bind, typed as LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFileOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not turned into LayoutParams, so a
    // caller adding it to a dialog later supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFileOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so parent only shapes LayoutParams. The add below needs a
    // non-null parent when attachToParent is true, or it throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_file_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFileOptionsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      // Lookups run in field order, and the first absent id is the one reported. For example, with
      // imgIcon and tvName found but tvDate missing, the message names tvDate even if later views
      // are missing too.
      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.btnBookmark;
      TextView btnBookmark = ViewBindings.findChildViewById(rootView, id);
      if (btnBookmark == null) {
        break missingId;
      }

      id = R.id.btnUnBookmark;
      TextView btnUnBookmark = ViewBindings.findChildViewById(rootView, id);
      if (btnUnBookmark == null) {
        break missingId;
      }

      id = R.id.btnShare;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnRename;
      TextView btnRename = ViewBindings.findChildViewById(rootView, id);
      if (btnRename == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      TextView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // The root cast happens only after all ten children are found. A wrong root type with a
      // missing child therefore reports the missing child first.
      return new DialogFileOptionsBinding((LinearLayout) rootView, imgIcon, tvName, tvDate, tvInfo,
          btnBookmark, btnUnBookmark, btnShare, btnRename, btnEdit, btnDelete);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child surfaces as NullPointerException, while a child of the wrong class has
    // already failed with ClassCastException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
