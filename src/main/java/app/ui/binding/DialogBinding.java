/*
 * Holds typed references to the seven required views of the dialog layout, whose root is a
 * ConstraintLayout. Either inflate overload builds the views from the dialog layout and passes the
 * root to bind. bind looks up each child by id in a fixed order and builds the binding only when
 * all seven exist; otherwise it throws an exception naming the first id not found. Fields are set
 * once and never reassigned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class DialogBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dialogLayout;

  @NonNull
  public final MaterialButton positiveButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final MaterialButton negativeButton;

  @NonNull
  public final LinearLayoutCompat buttonBar;

  /**
   * Only bind calls this, after all seven lookups returned non-null views.
   */
  private DialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogLayout, @NonNull MaterialButton positiveButton,
      @NonNull TextView titleView, @NonNull ScrollView scrollView, @NonNull TextView messageView,
      @NonNull MaterialButton negativeButton, @NonNull LinearLayoutCompat buttonBar) {
    this.rootView = rootView;
    this.dialogLayout = dialogLayout;
    this.positiveButton = positiveButton;
    this.titleView = titleView;
    this.scrollView = scrollView;
    this.messageView = messageView;
    this.negativeButton = negativeButton;
    this.buttonBar = buttonBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root has no parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. Attaching is left to the step
    // below, so bind always runs on the same root.
    View root = inflater.inflate(R.layout.dialog, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.dialogLayout;
      ConstraintLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      MaterialButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.messageView;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      MaterialButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.buttonBar;
      LinearLayoutCompat buttonBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. Any other root type fails here with
      // ClassCastException, after all seven lookups have passed.
      return new DialogBinding((ConstraintLayout) rootView, dialogLayout, positiveButton, titleView,
          scrollView, messageView, negativeButton, buttonBar);
    }
    // getResourceName turns the numeric id back into its resource name for the message. Because id
    // is reassigned before each lookup, it holds the one that failed: a missing scrollView stops
    // the block at that step, and messageView is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
