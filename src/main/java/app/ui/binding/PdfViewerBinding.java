/*
 * Binds the pdf_viewer layout, rooted at a LinearLayout, to typed fields: a container, a nested
 * ToolbarBinding, six image buttons, a bottom bar, a PDFView and a page RecyclerView. Both inflate
 * overloads end in bind, which resolves the children one at a time inside a labelled block. It
 * either returns a fully populated binding or throws an exception naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.github.barteksc.pdfviewer.PDFView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class PdfViewerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ImageView prevButton;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final ImageView zoomInButton;

  @NonNull
  public final ImageView zoomOutButton;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final ImageView bookmarkButton;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final RecyclerView pageList;

  private PdfViewerBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull ToolbarBinding toolbar, @NonNull ImageView prevButton,
      @NonNull ImageView nextButton, @NonNull ImageView zoomInButton,
      @NonNull ImageView zoomOutButton, @NonNull ImageView shareButton,
      @NonNull ImageView bookmarkButton, @NonNull LinearLayout bottomBar, @NonNull PDFView pdfView,
      @NonNull RecyclerView pageList) {
    this.rootView = rootView;
    this.container = container;
    this.toolbar = toolbar;
    this.prevButton = prevButton;
    this.nextButton = nextButton;
    this.zoomInButton = zoomInButton;
    this.zoomOutButton = zoomOutButton;
    this.shareButton = shareButton;
    this.bookmarkButton = bookmarkButton;
    this.bottomBar = bottomBar;
    this.pdfView = pdfView;
    this.pageList = pageList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated view gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true to the inflater would make it return the parent instead, and bind would then
    // search the wrong root; attaching by hand below keeps the inflated view as the root, but
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pdf_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfViewerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    // Every failed check breaks out of this block with id still holding the id just tried, so the
    // throw below is reached only when a lookup returned null; the return inside the block is the
    // only exit on success.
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
      // Wrapped right after the toolbar is found, before any button is checked.
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      id = R.id.prevButton;
      ImageView prevButton = ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }

      id = R.id.nextButton;
      ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.zoomInButton;
      ImageView zoomInButton = ViewBindings.findChildViewById(rootView, id);
      if (zoomInButton == null) {
        break missingId;
      }

      id = R.id.zoomOutButton;
      ImageView zoomOutButton = ViewBindings.findChildViewById(rootView, id);
      if (zoomOutButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.bookmarkButton;
      ImageView bookmarkButton = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkButton == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.pageList;
      RecyclerView pageList = ViewBindings.findChildViewById(rootView, id);
      if (pageList == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // even when every child was found.
      return new PdfViewerBinding((LinearLayout) rootView, container, toolbarBinding, prevButton,
          nextButton, zoomInButton, zoomOutButton, shareButton, bookmarkButton, bottomBar, pdfView,
          pageList);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, so a
    // missing page list reports the pageList entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
