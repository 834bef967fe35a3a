/*
 * Startup picks the document: intent data goes through PdfFileUtils.openUri, which fills
 * documentState and calls displayFromUri; otherwise reloadDocument reopens the state's uri or
 * launches the picker registered in initViews. displayFromUri hands a PDFView configurator to
 * applyDocument, whose page-change callback keeps the current page, the page count and the title
 * up to date in documentState. Search, from the menu item or the search button, reads the current
 * page's text on the IO dispatcher and shows a toast on the main thread when the text is empty or
 * extraction fails. The nested function classes wrap single methods as function values.
 */
package com.gitlab.dorleria.pdfreader.ui.main

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import app.attrs.PdfLauncher
import app.pdf.DocumentState
import app.ui.binding.PdfViewerFullBinding
import base.BaseActivity2
import base.BaseFragment
import com.briteto.pdfreader.ui.pdfdetail.PDFDetailActivity
import com.github.barteksc.pdfviewer.PDFView
import com.gitlab.dorleria.pdfreader.R
import com.gitlab.dorleria.pdfreader.data.SearchResult
import com.gitlab.dorleria.pdfreader.util.PdfFileUtils
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.FileItem

/**
 * Gson type token for a [SearchResult].
 */
private val SEARCH_RESULT_TYPE = object : TypeToken<SearchResult>() {}

/**
 * The reader for a PDF another app sends (ACTION_VIEW application/pdf). Without one it asks for a
 * document with the picker. Its state is the DocumentState documentState.
 */
class MainActivity : BaseActivity2() {
    /**
     * Assigned in initContentView; initListeners, displayFromUri and readPageText all read it, so
     * calling them earlier throws.
     */
    lateinit var binding: PdfViewerFullBinding
    // Mask 0xFFFF: every field at its default (no uri yet).
    val documentState = DocumentState(null, null, null, 0, 0, 0.0, 0f, false, false, false, false, false, null, null, false, null, 0xFFFF, null)
    /**
     * Assigned in initViews; calling openFilePicker before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pdfPicker: ActivityResultLauncher<String>
    /**
     * Null until onCreateOptionsMenu runs; until then the search button does nothing.
     */
    private var menu: Menu? = null

    companion object {
        /** The list's way into the PDF viewer: the item becomes PDFDetailActivity's document. */
        fun openPdf(context: Context, item: FileItem) {
            // The item is handed over on PDFDetailActivity's class, not in the intent, so it is
            // set before startActivity and the next openPdf call replaces it.
            PDFDetailActivity.currentDocument = item
            context.startActivity(Intent(context, PDFDetailActivity::class.java))
        }
    }

    override fun initContentView() {
        super.initContentView()
        binding = PdfViewerFullBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initViews() {
        // Registered while the activity is being created, as the result API requires.
        @Suppress("UNCHECKED_CAST")
        pdfPicker = PdfLauncher(this, documentState).registerPdfPicker() as ActivityResultLauncher<String>
    }

    override fun initData() {
        val uri = intent.data
        // A fresh activity's state holds no uri, so without intent data reloadDocument opens the
        // picker.
        if (uri != null) PdfFileUtils.openUri(this, documentState, uri) else reloadDocument()
    }

    override fun initListeners() {
        // performIdentifierAction ends in onOptionsItemSelected, so the button and the menu item
        // share one search path.
        binding.searchButton.setOnClickListener { menu?.let { SearchMenuAction(it)() } }
    }

    override fun getContainerId(): Int {
        return R.id.fragment_container
    }

    override fun getStartFragment(): BaseFragment<*>? {
        return null
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.reader_menu, menu)
        this.menu = menu
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_search) {
            // Search reads the text of the page shown.
            extractPageText(documentState.currentPage)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Shows the document at uri. restoreViewport keeps the page and page count the state holds;
     * otherwise the document opens at its first page.
     */
    fun displayFromUri(uri: Uri, restoreViewport: Boolean = false) {
        // Example: with restoreViewport true and currentPage 7 the document reopens at page 7 and
        // keeps its page count; with false it opens at page 0 and the count is cleared.
        applyLoadedDocument(binding.pdfView.fromUri(uri), if (restoreViewport) documentState.currentPage else 0, restoreViewport)
    }

    fun applyDocument(configurator: PDFView.Configurator, page: Int, restoreViewport: Boolean) {
        // A restore keeps the stored page count; a fresh open resets it before the new document's
        // page changes start reporting counts.
        if (!restoreViewport) documentState.resetPageCount()
        configurator.defaultPage(page)
            .onPageChange { index, pageCount ->
                documentState.currentPage = index
                documentState.setPageCountIfUnset(pageCount)
                title = documentState.displayName
            }
            .load()
    }

    /**
     * Passes configurator, page and restoreViewport straight through to applyDocument.
     */
    private fun applyLoadedDocument(configurator: PDFView.Configurator, page: Int, restoreViewport: Boolean) {
        applyDocument(configurator, page, restoreViewport)
    }

    /**
     * With no uri in the view model, asks the user to pick a file.
     */
    private fun reloadDocument() {
        if (documentState.uri != null) {
            // Reopens from page 0, because restoreViewport defaults to false.
            displayFromUri(documentState.uri)
        } else {
            openFilePicker()
        }
    }

    private fun openFilePicker() {
        // The picker's input is the PDF MIME type.
        pdfPicker.launch("application/pdf")
    }

    /**
     * The !! throws instead of passing on a null drawable.
     */
    fun drawableOf(id: Int): Drawable = ContextCompat.getDrawable(this, id)!!

    /** Reads the text of the zero-based page off the main thread. */
    fun extractPageText(pageIndex: Int) {
        // Each call starts its own coroutine on the IO dispatcher; repeated searches neither wait
        // for nor cancel earlier ones.
        CoroutineScope(Dispatchers.IO).launch { readPageText(pageIndex) }
    }

    private suspend fun readPageText(pageIndex: Int) {
        // Stays empty if extraction throws, so onEmptyPageText also follows onPageTextError.
        var text = ""
        try {
            text = binding.pdfView.getPageText(pageIndex)
        } catch (e: Throwable) {
            // Catching Throwable, not only Exception, means even an Error from getPageText is
            // logged and reported instead of ending the coroutine before the check below.
            Log.e("PDFium", "extractPageText($pageIndex): error while extracting text", e)
            onPageTextError(pageIndex)
        }
        // The empty-text check always runs on the main thread.
        withContext(Dispatchers.Main) {
            // onEmptyPageText makes a toast, so this step needs the main thread.
            checkEmptyText(text)
        }
    }

    internal fun checkEmptyText(text: String) {
        // Whitespace-only text counts as empty and also triggers onEmptyPageText.
        if (text.isEmpty() || text.isBlank()) onEmptyPageText()
    }

    fun onEmptyPageText() {
        Toast.makeText(this, R.string.page_has_no_text, Toast.LENGTH_SHORT).show()
    }

    /** Runs on the thread that read the text, so the message is posted to the main thread. */
    fun onPageTextError(pageIndex: Int) {
        // pageIndex is zero-based, so index 0 is reported as page 1.
        runOnUiThread { Toast.makeText(this, getString(R.string.page_text_error, pageIndex + 1), Toast.LENGTH_SHORT).show() }
    }

    /**
     * Function object forwarding both arguments unchanged to displayFromUri.
     */
    private class DisplayFromUriReference(private val receiver: MainActivity) : (Uri, Boolean) -> Unit {
        /**
         * A function value carries no default arguments, so callers of this object always pass
         * restoreViewport.
         */
        override operator fun invoke(p1: Uri, p2: Boolean) = receiver.displayFromUri(p1, p2)
    }

    /**
     * Lets drawableOf be passed wherever an (Int) -> Drawable is expected.
     */
    private class DrawableOfReference(private val receiver: MainActivity) : (Int) -> Drawable {
        override operator fun invoke(p1: Int): Drawable = receiver.drawableOf(p1)
    }

    /**
     * Lets getString be passed wherever an (Int) -> String is expected.
     */
    private class GetStringReference(private val receiver: MainActivity) : (Int) -> String {
        override operator fun invoke(p1: Int): String = receiver.getString(p1)
    }

    /**
     * Fires the search menu item as if selected; flags 0 requests no extra behaviour.
     */
    private class SearchMenuAction(private val menu: Menu) : () -> Unit {
        override operator fun invoke() {
            menu.performIdentifierAction(R.id.action_search, 0)
        }
    }

    /**
     * Overrides the data class default so output reads Item(...), not TitledIconItem(...).
     */
    data class TitledIconItem(val title: String, val icon: Int) {
        override fun toString(): String = "Item(title=$title, icon=$icon)"
    }
}
