// Stand-in for PdfiumAndroid's com.shockwave.pdfium.PdfDocument (com.github.barteksc:pdfium-android), the
// handle of a document opened by the native PDFium library, which is not served for this host. Here it
// holds the document PDFBox opened and the file descriptor it was read from.
package com.shockwave.pdfium;

import android.os.ParcelFileDescriptor;

import org.apache.pdfbox.pdmodel.PDDocument;

public class PdfDocument {
    final PDDocument document;
    final ParcelFileDescriptor parcelFileDescriptor;

    PdfDocument(PDDocument document, ParcelFileDescriptor parcelFileDescriptor) {
        this.document = document;
        this.parcelFileDescriptor = parcelFileDescriptor;
    }
}
