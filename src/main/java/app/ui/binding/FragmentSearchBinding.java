/*
 * Binds the fragment_search tree: a back icon, a search EditText, two LinearLayout sections for
 * recent and result lists with one RecyclerView each, and an empty-result container. inflate
 * builds the tree and hands it to bind. bind checks all seven ids in field order before building
 * the instance. Switching between the recent, result and empty sections is not done here, and no
 * adapter or layout manager is set on either list.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Holds typed references for the fragment_search layout. The root must be a LinearLayout.
 */
public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Typed as EditText so callers can read and watch the query through it. A plain TextView under
   * edtSearch makes bind throw ClassCastException.
   */
  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final LinearLayout layoutRecent;

  /**
   * rvRecent and rvResult are separate RecyclerViews, and each gets its own adapter from outside
   * this class.
   */
  @NonNull
  public final RecyclerView rvRecent;

  @NonNull
  public final LinearLayout layoutResult;

  @NonNull
  public final RecyclerView rvResult;

  @NonNull
  public final LinearLayout layoutEmpty;

  /**
   * Private, so the seven non-null children always come from a completed bind.
   */
  private FragmentSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull EditText edtSearch, @NonNull LinearLayout layoutRecent,
      @NonNull RecyclerView rvRecent, @NonNull LinearLayout layoutResult,
      @NonNull RecyclerView rvResult, @NonNull LinearLayout layoutEmpty) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.edtSearch = edtSearch;
    this.layoutRecent = layoutRecent;
    this.rvRecent = rvRecent;
    this.layoutResult = layoutResult;
    this.rvResult = rvResult;
    this.layoutEmpty = layoutEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes give no LayoutParams, so a caller adding the
    // view later supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false, so parent only shapes LayoutParams. The add below runs only when
    // asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      // Each failure breaks with id still set to that view. If btnBack is present but rvRecent and
      // rvResult are missing, rvRecent is named.
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.layoutRecent;
      LinearLayout layoutRecent = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecent == null) {
        break missingId;
      }

      id = R.id.rvRecent;
      RecyclerView rvRecent = ViewBindings.findChildViewById(rootView, id);
      if (rvRecent == null) {
        break missingId;
      }

      id = R.id.layoutResult;
      LinearLayout layoutResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutResult == null) {
        break missingId;
      }

      id = R.id.rvResult;
      RecyclerView rvResult = ViewBindings.findChildViewById(rootView, id);
      if (rvResult == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      // The cast to LinearLayout comes only after all seven lookups succeed.
      return new FragmentSearchBinding((LinearLayout) rootView, btnBack, edtSearch, layoutRecent,
          rvRecent, layoutResult, rvResult, layoutEmpty);
    }
    // getResourceName gives the full resource name, so the message names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
