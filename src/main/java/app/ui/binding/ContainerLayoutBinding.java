/*
 * Gives typed access to the container_layout view tree: a RelativeLayout root with four required
 * children, one of which is wrapped in a nested ToolbarBinding. Both inflate overloads build the
 * views and pass the root to bind. bind finds each child by id and returns a complete binding, or
 * throws an exception naming the first id it could not find. The fields never change after
 * construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class ContainerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final FrameLayout overlay;

  /**
   * Private, so bind is the only caller, and it calls this only after every lookup returned a
   * view; that is why every field can be marked non-null.
   */
  private ContainerLayoutBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout container,
      @NonNull ToolbarBinding toolbar, @NonNull LinearLayout content,
      @NonNull FrameLayout overlay) {
    this.rootView = rootView;
    this.container = container;
    this.toolbar = toolbar;
    this.content = content;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root gets layout params from it; attach is
    // passed as false, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.container_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The raw toolbar view is not stored; only the nested binding built from it is kept, and any
      // exception from that call propagates before the remaining ids are checked.
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      id = R.id.main_content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The overlay field is filled from the fragment_container id, and content above it from
      // main_content, so these field names and layout ids differ.
      id = R.id.fragment_container;
      FrameLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      return new ContainerLayoutBinding((RelativeLayout) rootView, container, toolbarBinding,
          content, overlay);
    }
    // id still holds the lookup that failed; for example, if both toolbar and main_content are
    // absent, the block exits at toolbar, so the message names toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
