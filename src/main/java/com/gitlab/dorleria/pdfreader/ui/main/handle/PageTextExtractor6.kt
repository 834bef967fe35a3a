package com.gitlab.dorleria.pdfreader.ui.main.handle

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun MainActivity6.runCoroutine(pageIndex: Int) {
        // Stays empty if extraction throws, so onEmptyPageText also follows onPageTextError.
        var text = ""
        try {
            text = binding.pdfView.getPageText(pageIndex)
        } catch (e: Throwable) {
            Log.e(
                "PDFium",
                "extractPageText($pageIndex): error while extracting text",
                e,
            )
            onPageTextError(pageIndex)
        }
        // The empty-text check always runs on the main thread.
        withContext(Dispatchers.Main) {
            checkEmptyText(text)
        }
    }
