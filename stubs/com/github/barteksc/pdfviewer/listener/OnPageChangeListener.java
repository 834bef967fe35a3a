// Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.listener.OnPageChangeListener
// (com.github.barteksc:android-pdf-viewer), which is not served for this host.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    /** page is zero-based; pageCount is the document's number of pages. */
    void onPageChanged(int page, int pageCount);
}
