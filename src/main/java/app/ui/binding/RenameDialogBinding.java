/*
 * Wraps the rename_dialog layout in one object holding its root, the name field and the two
 * buttons. Both inflate overloads end in bind. bind looks up each child by id under the given
 * root, then either builds the binding or throws, naming the first child it could not find.
 * Callers read the public fields directly and pass getRoot to whatever shows the dialog.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Holds typed references for the rename_dialog layout. The root must be a LinearLayout.
 */
public final class RenameDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnRename;

  private RenameDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText edtName,
      @NonNull TextView btnCancel, @NonNull TextView btnRename) {
    this.rootView = rootView;
    this.edtName = edtName;
    this.btnCancel = btnCancel;
    this.btnRename = btnRename;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the parent only supplies layout params and the returned
    // view is the inflated root, not the parent. Attaching is done separately just below.
    View root = inflater.inflate(R.layout.rename_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenameDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      // id always holds the last id tried, so a failed lookup leaves it naming that view. For
      // example, with edtName found but btnCancel absent, the message below names btnCancel.
      id = R.id.edtName;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnRename;
      TextView btnRename = ViewBindings.findChildViewById(rootView, id);
      if (btnRename == null) {
        break missingId;
      }

      return new RenameDialogBinding((LinearLayout) rootView, edtName, btnCancel, btnRename);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
