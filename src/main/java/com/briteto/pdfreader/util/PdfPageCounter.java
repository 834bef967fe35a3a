/*
 * Counts the pages of a PDF behind a Uri using Pdfium. It returns 0 when the file cannot be opened
 * or parsed, so 0 also means failure.
 */
package com.briteto.pdfreader.util;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class PdfPageCounter {
    public static int getPageCount(Uri uri, Context context) {
        ParcelFileDescriptor fileDescriptor = null;
        try {
            // Opens the file read-only. On success the document is released through closeDocument,
            // and the descriptor is closed directly only on the error path.
            fileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
        int pageIndex = 0;
        PdfiumCore pdfiumCore = new PdfiumCore(context);
        try {
            final PdfDocument pdfDocument = pdfiumCore.newDocument(fileDescriptor);
            pdfiumCore.openPage(pdfDocument, pageIndex);
            int numPages = pdfiumCore.getPageCount(pdfDocument);
            pdfiumCore.closeDocument(pdfDocument);
            return numPages;
        } catch (IOException e) {
            e.printStackTrace();
            try {
                fileDescriptor.close();
            } catch (IOException ignored) {
            }
            return 0;
        }

    }
}
