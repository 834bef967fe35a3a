package com.gitlab.dorleria.pdfreader.ui.main.handle

import com.github.barteksc.pdfviewer.PDFView

/**
 * Passes configurator, page and restoreViewport straight through to applyDocument.
 */
private fun MainActivity7.applyLoadedDocument(configurator: PDFView.Configurator, page: Int, restoreViewport: Boolean) {
    applyDocument(configurator, page, restoreViewport)
}
