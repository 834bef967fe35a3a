/*
 * Binds the file_list tree: header texts and a sort button, an ad container, a pull-to-refresh
 * list, containers for the empty, upgrade and loading states, and a nested EmptyStateBinding for
 * the included empty_state layout. inflate builds the tree and delegates to bind. bind resolves
 * eleven view ids and one include in a fixed order before calling the private constructor. No
 * visibility is set here; once bind returns, every reference is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Holds typed references for the file_list layout, shared by the all-files, bookmark and recent
 * lists. The root must be a RelativeLayout.
 */
public final class FileListBinding implements ViewBinding {
  /**
   * A RelativeLayout, unlike the LinearLayout roots of the other bindings; bind casts to it last.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout layoutActions;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView sortButton;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Found by id anywhere under the root's children, so nesting it inside swipeRefresh does not
   * change how it is looked up.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout upgradeLayout;

  /**
   * This is a nested binding for the included empty_state layout, not a View.
   */
  @NonNull
  public final EmptyStateBinding emptyState;

  @NonNull
  public final LinearLayout loadingLayout;

  /**
   * Takes the nested EmptyStateBinding rather than its View, so callers reach the include's root
   * through emptyState.getRoot().
   */
  private FileListBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvTitle,
      @NonNull LinearLayout layoutActions, @NonNull TextView countText,
      @NonNull TextView sortButton, @NonNull FrameLayout adContainer,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout emptyLayout, @NonNull TextView emptyText,
      @NonNull LinearLayout upgradeLayout, @NonNull EmptyStateBinding emptyState,
      @NonNull LinearLayout loadingLayout) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.layoutActions = layoutActions;
    this.countText = countText;
    this.sortButton = sortButton;
    this.adContainer = adContainer;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
    this.emptyLayout = emptyLayout;
    this.emptyText = emptyText;
    this.upgradeLayout = upgradeLayout;
    this.emptyState = emptyState;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the RelativeLayout root's layout_ attributes get no LayoutParams until a
    // caller supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false, so parent only shapes LayoutParams. attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.file_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      // Lookup order decides which id the error names. With tvTitle and loadingLayout both absent,
      // the first break leaves id at tvTitle.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.layoutActions;
      LinearLayout layoutActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutActions == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.sortButton;
      TextView sortButton = ViewBindings.findChildViewById(rootView, id);
      if (sortButton == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.upgradeLayout;
      LinearLayout upgradeLayout = ViewBindings.findChildViewById(rootView, id);
      if (upgradeLayout == null) {
        break missingId;
      }

      id = R.id.emptyState;
      // Taken as a plain View because the include's root type is checked only when
      // EmptyStateBinding.bind casts it.
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // Built before loadingLayout is checked, so a missing loadingLayout discards this nested
      // binding and reports loadingLayout. An include root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view error.
      EmptyStateBinding emptyStateBinding = EmptyStateBinding.bind(emptyState);

      id = R.id.loadingLayout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // The root is cast only after every child and the include are found. A wrong root type
      // together with a missing child therefore reports the child first.
      return new FileListBinding((RelativeLayout) rootView, tvTitle, layoutActions, countText,
          sortButton, adContainer, swipeRefresh, recyclerView, emptyLayout, emptyText,
          upgradeLayout, emptyStateBinding, loadingLayout);
    }
    // Every successful lookup is followed by a new assignment to id before any break, so id here
    // is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
