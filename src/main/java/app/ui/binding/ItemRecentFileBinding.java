/*
 * Binds one row of a recent-files list: an icon, name, date and info texts, and three image
 * buttons for bookmark, unbookmark and more. The three-argument inflate lets a caller pass a
 * parent for LayoutParams without attaching, which suits rows that a list attaches itself. bind
 * requires all seven children before the private constructor runs, so a row binding never holds a
 * null view.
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
 * Holds typed references for the item_recent_file row layout. The root must be a LinearLayout.
 */
public final class ItemRecentFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvInfo;

  /**
   * An ImageView here, while the same id in dialog_file_options is a TextView. Each binding casts
   * to its own type, so each layout must keep its own view class under btnBookmark, btnUnBookmark
   * and imgIcon.
   */
  @NonNull
  public final ImageView btnBookmark;

  @NonNull
  public final ImageView btnUnBookmark;

  @NonNull
  public final ImageView btnMore;

  /**
   * Private; a caller gets an instance only from bind, on a freshly inflated row or an existing
   * one.
   */
  private ItemRecentFileBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgIcon,
      @NonNull TextView tvName, @NonNull TextView tvDate, @NonNull TextView tvInfo,
      @NonNull ImageView btnBookmark, @NonNull ImageView btnUnBookmark,
      @NonNull ImageView btnMore) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.tvName = tvName;
    this.tvDate = tvDate;
    this.tvInfo = tvInfo;
    this.btnBookmark = btnBookmark;
    this.btnUnBookmark = btnUnBookmark;
    this.btnMore = btnMore;
  }

  /**
   * Returns the row root given to bind, as LinearLayout so a caller can use it without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentFileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the row's layout_ attributes produce no LayoutParams. Use the three-argument
    // form to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false, so parent only shapes LayoutParams. attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_recent_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentFileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      // Lookups follow field order. A row missing both tvInfo and btnMore reports tvInfo, the
      // first one checked.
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
      ImageView btnBookmark = ViewBindings.findChildViewById(rootView, id);
      if (btnBookmark == null) {
        break missingId;
      }

      id = R.id.btnUnBookmark;
      ImageView btnUnBookmark = ViewBindings.findChildViewById(rootView, id);
      if (btnUnBookmark == null) {
        break missingId;
      }

      id = R.id.btnMore;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all seven children are found.
      return new ItemRecentFileBinding((LinearLayout) rootView, imgIcon, tvName, tvDate, tvInfo,
          btnBookmark, btnUnBookmark, btnMore);
    }
    // id still names the last lookup tried, which is the missing one, and getResourceName turns it
    // into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
