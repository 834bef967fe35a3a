/*
 * Declares the data-binding type for the reader_layout layout, which pairs a MuPDFReaderView with
 * a top bar, a search row and a tools row of annotation buttons. The class is abstract and extends
 * ViewDataBinding, so it only stores the views handed to its protected constructor. Instances are
 * obtained through inflate, which defers to ViewDataBinding.inflateInternal with no parent and no
 * attaching.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.artifex.mupdfdemo.MuPDFReaderView;
import com.ornach.richtext.RichText;

import app.R;

public abstract class ReaderLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MuPDFReaderView readerView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RelativeLayout pdfContainer;

  @NonNull
  public final RichText saveButton;

  @NonNull
  public final EditText searchText;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final LinearLayout underlineButton;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final ImageView closeSearchButton;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final LinearLayout highlightButton;

  @NonNull
  public final ImageView acceptButton;

  @NonNull
  public final LinearLayout inkButton;

  @NonNull
  public final LinearLayout strikeOutButton;

  @NonNull
  public final LinearLayout copyTextButton;

  @NonNull
  public final LinearLayout toolsLayout;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding. The view
   * parameters come in an order unlike the field declarations, so callers must match them by name,
   * since several share ImageView or LinearLayout types.
   */
  protected ReaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, ImageView acceptButton, LinearLayout copyTextButton,
      ImageView searchButton, LinearLayout highlightButton, LinearLayout inkButton,
      LinearLayout strikeOutButton, RichText saveButton, ImageView closeSearchButton,
      LinearLayout underlineButton, ConstraintLayout topBar, EditText searchText,
      LinearLayout searchLayout, LinearLayout toolsLayout, RelativeLayout pdfContainer,
      MuPDFReaderView readerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.acceptButton = acceptButton;
    this.copyTextButton = copyTextButton;
    this.searchButton = searchButton;
    this.highlightButton = highlightButton;
    this.inkButton = inkButton;
    this.strikeOutButton = strikeOutButton;
    this.saveButton = saveButton;
    this.closeSearchButton = closeSearchButton;
    this.underlineButton = underlineButton;
    this.topBar = topBar;
    this.searchText = searchText;
    this.searchLayout = searchLayout;
    this.toolsLayout = toolsLayout;
    this.pdfContainer = pdfContainer;
    this.readerView = readerView;
  }

  @NonNull
  public static ReaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  public static ReaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated detached with a null parent, so it receives no container layout params,
    // and whoever holds the binding must add getRoot() to a hierarchy. component is handed through
    // to data binding; the one-argument form passes null here.
    return ViewDataBinding.<ReaderLayoutBinding>inflateInternal(inflater, R.layout.reader_layout, null, false, component);
  }
}
