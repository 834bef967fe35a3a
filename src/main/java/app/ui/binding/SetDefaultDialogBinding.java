/*
 * Wraps the set_default_dialog layout in one object holding its root and its two buttons. Both
 * inflate overloads funnel into bind, which finds each button by id under the root. bind either
 * returns the binding or throws, naming the button it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Holds typed references for the set_default_dialog layout. The root must be a LinearLayout.
 */
public final class SetDefaultDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView setDefaultButton;

  @NonNull
  public final TextView cancelButton;

  private SetDefaultDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView setDefaultButton, @NonNull TextView cancelButton) {
    this.rootView = rootView;
    this.setDefaultButton = setDefaultButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetDefaultDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetDefaultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation, so bind always receives the layout's own root
    // and not the parent.
    View root = inflater.inflate(R.layout.set_default_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetDefaultDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.setDefaultButton;
      TextView setDefaultButton = ViewBindings.findChildViewById(rootView, id);
      if (setDefaultButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, even if both
      // buttons were found.
      return new SetDefaultDialogBinding((LinearLayout) rootView, setDefaultButton, cancelButton);
    }
    // This line is reached only through a break, with id still set to the child that was missing.
    // Any buttons already found are dropped and no binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
