/*
 * Holds the drawn page of one thumbnail; the bitmap is null until onResult sets it, and only
 * onResult can set it.
 */
package com.briteto.pdfreader.ui.pdfdetail

import android.graphics.Bitmap

/**
 * One row of the thumbnail strip. Its PdfPageRenderTask hands it the drawn page through onResult.
 */
class PageItem {
    var bitmap: Bitmap? = null
        private set

    fun onResult(bitmap: Bitmap?) {
        this.bitmap = bitmap
    }
}
