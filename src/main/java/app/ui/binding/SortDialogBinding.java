/*
 * Wraps the sort_dialog layout in one object holding its root, the list of sort options and the
 * cancel and confirm buttons. Both inflate overloads end in bind. bind checks the three children
 * in a fixed order: list, cancel, confirm. The first one missing stops the check and is named in
 * the thrown error, so a layout missing both buttons reports only cancelButton.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Holds typed references for the sort_dialog layout. The root must be a LinearLayout.
 */
public final class SortDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView sortRecyclerView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  private SortDialogBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView sortRecyclerView,
      @NonNull TextView cancelButton, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.sortRecyclerView = sortRecyclerView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent from becoming the returned view. The root handed to bind is
    // therefore always the layout's own root.
    View root = inflater.inflate(R.layout.sort_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.sortRecyclerView;
      // findChildViewById searches below rootView, so the list may sit at any depth inside the
      // root.
      RecyclerView sortRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sortRecyclerView == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The binding is built only after all three lookups succeed, so every public field is
      // non-null. The root cast still throws when the root is not a LinearLayout.
      return new SortDialogBinding((LinearLayout) rootView, sortRecyclerView, cancelButton,
          confirmButton);
    }
    // id is still the one whose lookup failed. getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
