// Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.util.FitPolicy
// (com.github.barteksc:android-pdf-viewer), which is not served for this host: how a page is fitted into
// the PDFView.
package com.github.barteksc.pdfviewer.util;

/**
 * Only WIDTH, while the library also has HEIGHT and BOTH.
 */
public enum FitPolicy {
    WIDTH
}
