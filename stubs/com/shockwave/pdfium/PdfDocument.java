// Stand-in for PdfiumAndroid's com.shockwave.pdfium.PdfDocument (com.github.barteksc:pdfium-android), the
// handle of a document opened by the native PDFium library, which is not served for this host. Here it
// holds the document PDFBox opened and the file descriptor it was read from, and Bookmark is an outline
// entry (title, page index, children) with the members app.pdf.OutlineItem reads.
package com.shockwave.pdfium;

import android.os.ParcelFileDescriptor;

import org.apache.pdfbox.pdmodel.PDDocument;

import java.util.ArrayList;
import java.util.List;

public class PdfDocument {
    final PDDocument document;
    final ParcelFileDescriptor parcelFileDescriptor;

    PdfDocument(PDDocument document, ParcelFileDescriptor parcelFileDescriptor) {
        this.document = document;
        this.parcelFileDescriptor = parcelFileDescriptor;
    }

    public static class Bookmark {
        private List<? extends Bookmark> children = new ArrayList<>();
        public String title;
        public long pageIdx;
        public long mNativePtr;

        public List<? extends Bookmark> getChildren() {
            return children;
        }

        public void setChildren(List<? extends Bookmark> children) {
            this.children = children;
        }

        public boolean hasChildren() {
            return !children.isEmpty();
        }
    }
}
