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

/**
 * Abstract data binding for a reader screen. inflateInternal returns a concrete subclass that
 * supplies the views.
 */
public abstract class ReaderLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MuPDFReaderView pdfReaderView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final RelativeLayout pdfContainer;

  @NonNull
  public final RichText richTextView;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final ImageView menuImage;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final LinearLayout sideLayout;

  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Each view argument is stored in one field after super runs. _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected ReaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeImage, ImageView menuImage, LinearLayout toolbarLayout,
      ImageView previewImage, LinearLayout leftPanel, LinearLayout rightPanel,
      LinearLayout sideLayout, RichText richTextView, ImageView thumbnailImage,
      LinearLayout contentLayout, ConstraintLayout rootLayout, EditText searchEdit,
      LinearLayout bottomLayout, LinearLayout footerLayout, RelativeLayout pdfContainer,
      MuPDFReaderView pdfReaderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeImage = closeImage;
    this.menuImage = menuImage;
    this.toolbarLayout = toolbarLayout;
    this.previewImage = previewImage;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.sideLayout = sideLayout;
    this.richTextView = richTextView;
    this.thumbnailImage = thumbnailImage;
    this.contentLayout = contentLayout;
    this.rootLayout = rootLayout;
    this.searchEdit = searchEdit;
    this.bottomLayout = bottomLayout;
    this.footerLayout = footerLayout;
    this.pdfContainer = pdfContainer;
    this.pdfReaderView = pdfReaderView;
  }

  /**
   * Inflates with no parent and a null binding component.
   */
  @NonNull
  public static ReaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * component is handed to inflateInternal as the binding component, and null is allowed.
   */
  @NonNull
  public static ReaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attach false, so the result is never added to a container here. The caller
    // must add getRoot() where needed.
    return ViewDataBinding.<ReaderLayoutBinding>inflateInternal(inflater, 2131558450, null, false, component);
  }
}
