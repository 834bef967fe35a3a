/*
 * Gives typed access to three children of the language layout: a continue TextView, a RecyclerView
 * list and a FrameLayout for ads. inflate inflates the layout without attaching, optionally adds
 * it to the parent, then passes the root to bind. bind looks up each child by id and builds the
 * binding only when all three exist. A missing child makes bind throw NullPointerException naming
 * that id, so no binding is ever returned with a field unset.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Holds typed references for the language layout. The root must be a LinearLayout.
 */
public final class LanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView continueButton;

  @NonNull
  public final RecyclerView languageList;

  @NonNull
  public final FrameLayout adContainer;

  private LanguageBinding(@NonNull LinearLayout rootView, @NonNull TextView continueButton,
      @NonNull RecyclerView languageList, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.languageList = languageList;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root itself, which is
    // what bind needs, while a given parent still supplies layout params. With attachToParent
    // true, parent must not be null or addView fails.
    View root = inflater.inflate(R.layout.language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.continueButton;
      TextView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.languageList;
      RecyclerView languageList = ViewBindings.findChildViewById(rootView, id);
      if (languageList == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // The root is cast without a check, and only after all three children were found, so a root
      // of another type throws ClassCastException here.
      return new LanguageBinding((LinearLayout) rootView, continueButton, languageList,
          adContainer);
    }
    // id still holds the id whose lookup failed. If continueButton and languageList were found but
    // adContainer was not, id is R.id.adContainer and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
