/*
 * Binds progress_overlay, a RelativeLayout root with two FrameLayouts and a ProgressBar spinner.
 * inflate builds the tree and hands it to bind, which checks contentFrame, overlay and spinner in
 * that order. The binding is built only when all three exist; otherwise bind throws with the name
 * of the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class ProgressOverlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Filled from the overlay id, so the field name and the layout id differ.
   */
  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final ProgressBar spinner;

  /**
   * Private; called only from bind once every lookup has succeeded.
   */
  private ProgressOverlayBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull FrameLayout overlayFrame,
      @NonNull ProgressBar spinner) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.overlayFrame = overlayFrame;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.progress_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressOverlayBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.overlay;
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = R.id.spinner;
      ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all three
      // children were found.
      return new ProgressOverlayBinding((RelativeLayout) rootView, contentFrame, overlayFrame,
          spinner);
    }
    // If overlay is absent, the block exits there, spinner is never looked up, and the message
    // names overlay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
