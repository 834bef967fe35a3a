// Stand-in for the MuPDF Android viewer's com.artifex.mupdfdemo.MuPDFView (MuPDF's demo viewer library, not
// served for this host): what the editor asks of the page shown by MuPDFReaderView.
package com.artifex.mupdfdemo;

/**
 * Only three of the library interface's many methods are declared here.
 */
public interface MuPDFView {
    /** Puts the selected text on the clipboard; false when no text is selected. */
    boolean copySelection();

    /** Marks the selected text up in the document; false when no text is selected. */
    boolean markupSelection(Annotation.Type type);

    /** Writes the strokes drawn on the page into the document as ink; false when nothing was drawn. */
    boolean saveDraw();
}
