/*
 * Wraps the include_layout layout: a RelativeLayout root holding two FrameLayouts, two TextViews,
 * a LinearLayout and an included view that is bound through ToolbarBinding. inflate inflates
 * without attaching, optionally adds the root to a parent, then hands it to bind. bind checks the
 * six ids in a fixed order and either builds the binding or throws a NullPointerException naming
 * the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of a RelativeLayout-rooted layout. toolbar is not a view but a nested ToolbarBinding
 * over an included view.
 */
public final class IncludeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final FrameLayout overlayFrame;

  private IncludeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull ToolbarBinding toolbar,
      @NonNull TextView firstLabel, @NonNull TextView secondLabel,
      @NonNull LinearLayout listContainer, @NonNull FrameLayout overlayFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.toolbar = toolbar;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.listContainer = listContainer;
    this.overlayFrame = overlayFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root gets no layout params from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Field names do not follow the ids: contentFrame comes from R.id.container, listContainer
      // from R.id.main_content and overlayFrame from R.id.fragment_container.
      id = R.id.container;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is bound as soon as it is found, before first_label and the later ids are
      // checked, so anything ToolbarBinding.bind throws surfaces ahead of a later missing view.
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      id = R.id.first_label;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.second_label;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.main_content;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      return new IncludeLayoutBinding((RelativeLayout) rootView, contentFrame, toolbarBinding,
          firstLabel, secondLabel, listContainer, overlayFrame);
    }
    // If first_label and second_label are both missing, the message names first_label only,
    // because the checks stop at the first null and second_label is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
