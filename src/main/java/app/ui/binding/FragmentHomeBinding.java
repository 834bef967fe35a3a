/*
 * Binds the fragment_home tree: a title, an indicator container, a search icon, a ViewPager and a
 * Material TabLayout. inflate creates the tree detached, optionally adds it to the parent, and
 * passes it to bind. bind resolves each id in field order and builds the instance only when all
 * five are found. Nothing here connects the pager to the tabs or sets an adapter.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Holds typed references for the fragment_home layout. The root must be a LinearLayout.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final ImageView searchButton;

  /**
   * Looked up by R.id.viewPager. A view of another class under that id makes bind throw
   * ClassCastException at the assignment.
   */
  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Private, so every instance comes through bind with all five children already checked.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull LinearLayout indicatorLayout, @NonNull ImageView searchButton,
      @NonNull ViewPager viewPager, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.indicatorLayout = indicatorLayout;
    this.searchButton = searchButton;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
  }

  /**
   * Returns the root given to bind, narrowed to LinearLayout from ViewBinding's View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes give no LayoutParams, so a caller that adds the
    // view later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false, so parent only provides LayoutParams. Attaching happens below and
    // only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      // Order matters for the message. If titleText exists but indicatorLayout and tabLayout are
      // both missing, id is left at indicatorLayout.
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.indicatorLayout;
      LinearLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.searchButton;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a LinearLayout fails with
      // ClassCastException only after all five children are found.
      return new FragmentHomeBinding((LinearLayout) rootView, titleText, indicatorLayout,
          searchButton, viewPager, tabLayout);
    }
    // Turns the numeric id back into its resource name, so the message reads as the id name, not a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
