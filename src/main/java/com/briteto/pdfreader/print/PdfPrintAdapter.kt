/*
 * Prints a PDF unchanged. onLayout reports a document of unknown page count, and onWrite streams
 * the file at uri into the print destination.
 */
package com.briteto.pdfreader.print

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import java.io.FileOutputStream
import java.io.IOException

/**
 * Hands the PDF at uri to the print framework as it is: the layout names it a document, and the
 * write copies the file's bytes to the destination the framework gives.
 */
class PdfPrintAdapter(private val context: Context, private val uri: Uri) : PrintDocumentAdapter() {

    override fun onLayout(
        oldAttributes: PrintAttributes?, newAttributes: PrintAttributes?,
        cancellationSignal: CancellationSignal?, callback: LayoutResultCallback, extras: Bundle?
    ) {
        // The job name is the uri's last path segment. It falls back to "document.pdf" when the
        // uri has no path.
        val info = PrintDocumentInfo.Builder(uri.lastPathSegment ?: "document.pdf")
            .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
            .build()
        // The content is reported as changed whenever the print attributes differ by equals. On
        // the first layout oldAttributes is null, so any non-null new attributes count as a
        // change.
        callback.onLayoutFinished(info, newAttributes != oldAttributes)
    }

    override fun onWrite(
        pages: Array<out PageRange>?, destination: ParcelFileDescriptor,
        cancellationSignal: CancellationSignal?, callback: WriteResultCallback
    ) {
        try {
            context.contentResolver.openInputStream(uri)!!.use { input ->
                FileOutputStream(destination.fileDescriptor).use { output -> input.copyTo(output) }
            }
            // The requested pages are not read. The whole file is always copied and reported as
            // all pages, so the framework selects the pages itself.
            callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
        } catch (e: IOException) {
            // Only an IOException from opening or copying reaches this branch. The framework
            // receives its message, which may be null.
            callback.onWriteFailed(e.message)
        }
    }
}
