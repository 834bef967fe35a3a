/*
 * Contract for a controls component attached to a PDFView through setupLayout, then fed the scroll
 * offset and current page number.
 */
package app.pdf.controls;

import com.github.barteksc.pdfviewer.PDFView;

public interface PdfControls {
  void permanentHide();

  void destroyLayout();

  void setupLayout(PDFView pdfView);

  void setScroll(float top);

  void setPageNum(int curPage);

  boolean customShown();

  void customShow();

  void customHide();

  void hideDelayed();
}
