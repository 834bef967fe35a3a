/*
 * Displays the PDF whose path is held in the shared currentDocument, in a vertically scrolling
 * viewer with a page thumbnail list beside it. initViews sets up the viewer, records the document
 * as recent, creates the thumbnail adapter, counts the pages and starts one background render task
 * per page. Each finished render calls back onPageRendered, which refreshes that thumbnail row,
 * and each viewer page change highlights and scrolls to the matching thumbnail. The binding is
 * created in initContentView, and the other methods dereference it with !!, so they rely on that
 * step having run first.
 */
package com.briteto.pdfreader.ui.pdfdetail

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.Uri
import android.print.PrintDocumentAdapter
import android.print.PrintManager
import android.view.View
import app.ads.InterstitialState
import app.ui.binding.PdfViewerBinding
import com.briteto.pdfreader.R
import base.BaseFragment
import event.DetailLoadedEvent
import org.greenrobot.eventbus.EventBus
import model.FileItem
import com.briteto.pdfreader.print.PdfPrintAdapter
import com.briteto.pdfreader.ui.dialog.GoToPageDialog
import com.briteto.pdfreader.util.AppPrefs
import com.briteto.pdfreader.util.AppUtils
import com.briteto.pdfreader.util.PdfPageCounter
import com.briteto.pdfreader.util.PdfPageRenderTask
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.google.android.material.snackbar.Snackbar
import java.io.File

class PDFDetailActivity : base.BaseActivity2(), PdfPageRenderTask.PageRenderCallback {
    private var thumbnailAdapter: com.briteto.pdfreader.ui.pdfdetail.ThumbnailAdapter? = null
    private var totalPages: Int = 0
    private var binding: PdfViewerBinding? = null
    /**
     * Starts true, so the first toggle requests landscape and then flips the flag for the next
     * tap.
     */
    private var landscape: Boolean = true

    private val pageItems = ArrayList<PageItem>()
    /**
     * Kept so onDestroy can cancel every render task that is still running.
     */
    private val renderTasks = ArrayList<PdfPageRenderTask>()

    companion object {

        // Shared through the companion object, and each method here reads the path from it with
        // !!, so the path must be set and non-null before this screen builds its views.
        var currentDocument = FileItem()

    }

    private fun checkFileExists(): Boolean {
        val fileName: String = currentDocument.path!!
        val file: File = File(fileName)
        if (!file.exists()) {
            // Reports a missing file to the user instead of throwing, and returns false so the
            // caller can stop.
            Snackbar.make(binding!!.getRoot(), getString(R.string.file_no_longer_exists), Snackbar.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    private fun renderThumbnails() {
        val pageListSize = pageItems.size

        // Creates one task per page index, so a three-page file starts tasks for pages 0, 1 and 2,
        // and each task's result goes into the PageItem at the same index.
        for (iPageNumber in 0..< pageListSize) {
            val fileName: String = currentDocument.path!!
            val file: File = File(fileName)
            val fileUri: Uri = Uri.fromFile(file)
            val renderTask = PdfPageRenderTask(fileUri,
                this,
                iPageNumber, this)

            renderTask.setResultListener(pageItems.get(iPageNumber));

            renderTask.execute()

            renderTasks.add(renderTask)

        }
    }

    private fun loadPageItems() {
        /** compute page count from pdf file */
        val fileName: String = currentDocument.path!!
        val fileNameUri: Uri = Uri.fromFile(File(fileName))
        // The page count is read from the file up front, before the viewer has reported its own
        // count through onPageChange.
        totalPages = PdfPageCounter.getPageCount(fileNameUri, this);
        val pagesCount: Int = totalPages

        // Adds one empty PageItem per page; a zero count adds none and starts no render tasks.
        for (iPageNumber in 0..<pagesCount) {
            val v: PageItem = PageItem()
            pageItems.add(v);
        }
        renderThumbnails();
    }


    /************************************** PDF VIEWER ****************************************************************************************************************/
    private fun goToPage() {
        fun goToPage(page: Int) {
            binding?.pdfView?.jumpTo(page)
        }
        // The local function is the callback, so the chosen page reaches the viewer. Pages run
        // from 1 to the page count, which totalPages holds.
        GoToPageDialog.show(this, binding!!.getRoot(), 1, totalPages, ::goToPage)
    }

    fun jumpToPage(page: Int) {
        binding?.pdfView?.jumpTo(page)
    }

    fun setupThumbnailList() {
        thumbnailAdapter = ThumbnailAdapter(this, pageItems, this)
        binding?.pageList?.adapter = thumbnailAdapter
    }


    private fun configurePdfView(
        configurator: PDFView.Configurator, page: Int, nightMode: Boolean) {
        val view: PDFView = binding!!.pdfView
        view.useBestQuality(true)
        view.setMinZoom(0.5f)
        view.setMidZoom(2f)
        view.setMaxZoom(10f)

        // Opens at the given page; each page change also updates totalPages and moves the
        // thumbnail highlight and scroll to the same index.
        configurator.defaultPage(page)
            .onPageChange { index, pageCount ->
                totalPages = pageCount
                thumbnailAdapter?.setCurrentPage(index)
                binding?.pageList?.smoothScrollToPosition(index)
            }
            .enableAnnotationRendering(true).spacing(5).pageFitPolicy(FitPolicy.WIDTH).swipeHorizontal(false)
            .load()

        // Runs after load() is called, so the zoom reset is applied to the newly configured view.
        view.resetZoom()
    }

    private fun printDocument() {
        //Method variables
        val fileName: String = currentDocument.path!!; /** Full path of file */
        val file: File = File(fileName); /** File object of the document */
        val fileUri: Uri = Uri.fromFile(file); /** File Uri name */

        /* Stop if the file cannot be resolved, do not throw exception */
        if (!checkFileExists()) return;

        val printManager: PrintManager = getSystemService(PRINT_SERVICE) as PrintManager
        try {

            // A null document name becomes an empty print job name, so the !! below cannot fail on
            // that value.
            val aFileName: String? = if (currentDocument.name != null) currentDocument.name else ""
            val aFileUri: Uri = fileUri
            val printAdapter: PrintDocumentAdapter = PdfPrintAdapter(this, aFileUri);
            printManager.print(
                aFileName!!, /** jobName */
                printAdapter!!, /** documentAdapter */
                null /** attributes */
            )

        } catch (exception: Throwable) {
            // The Snackbar itself is wrapped so a failure while reporting the print error is
            // swallowed instead of crashing the screen.
            try {

                Snackbar.make(binding!!.getRoot(), "Failed to print. Error message: " + exception.message, Snackbar.LENGTH_LONG).show();

            } catch (eee: Exception) {
            }
        }

    }

    private fun toggleOrientation() {
        // Applies the orientation chosen by the current flag, and then inverts the flag so the
        // next tap switches to the other orientation.
        requestedOrientation = if (landscape) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        if (landscape) {
            landscape = false
        } else {
            landscape = true
        }
    }

    private fun setImmersiveMode() {
        super.setupWindow();
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        window.statusBarColor = Color.TRANSPARENT;
    }

    override fun initViews() {
        setImmersiveMode()

        // With the preference set to "yes", the banner goes into the toolbar's container;
        // otherwise it goes into the main container and the toolbar is hidden.
        if (AppPrefs.getInstance(this).getString("banner_collap", "no") == "yes") loadBanner(binding!!.toolbar.bannerContainer) else {
            loadBanner(binding!!.container)
            binding!!.toolbar.getRoot().setVisibility(View.GONE)
        }

        val pdfFile = Uri.fromFile(File(currentDocument.path!!))
        configurePdfView(
            binding!!.pdfView.fromUri(pdfFile), 0, false)

        AppUtils.companion.addRecent(currentDocument)
        // The adapter is created before the page items load, so onPageRendered has a row to
        // refresh once render results start to arrive.
        setupThumbnailList()
        loadPageItems()

        EventBus.getDefault().post(DetailLoadedEvent())
    }

    override fun initContentView() {
        super.initContentView()
        binding = PdfViewerBinding.inflate(layoutInflater)
        // Sets the binding that every later setup step dereferences.
        setContentView(binding!!.getRoot())
    }

    override fun initData() {}

    override fun getContainerId(): Int {
        return R.id.container
    }

    override fun getStartFragment(): BaseFragment<*>? {
        return null
    }

    /**
     * Invoked as each render task completes, so the row for that page index redraws with its new
     * thumbnail.
     */
    override fun onPageRendered(page: Int) {
        thumbnailAdapter?.notifyItemChanged(page)
    }

    override fun initListeners() {
        binding?.prevButton?.setOnClickListener{ onBackPressed() }
        binding?.zoomOutButton?.setOnClickListener { toggleOrientation() }
        binding?.bookmarkButton?.setOnClickListener { AppUtils.companion.shareFile(currentDocument.path, this); }

        /** Print Options */
        binding?.zoomInButton?.setOnClickListener { printDocument() }

        binding?.nextButton?.setOnClickListener {
            // Opens a new options dialog on each tap; the only selection it reports is handled by
            // opening the go-to-page dialog.
            val pageOpDialog = PageOptionsDialog()
            pageOpDialog.setDocument(currentDocument)
            pageOpDialog.setOptionListener (object: PageOptionsDialog.OptionClickListener {
                override fun onOptionSelected(string: String) {
                    goToPage()
                }
            })
            pageOpDialog.show(supportFragmentManager, null)
        }

    }

    override fun onBackPressed() {
        // The real back navigation runs only inside the interstitial callback.
        InterstitialState.showInterstitial(this) { super.onBackPressed() }
    }

    override fun onDestroy() {
        // Cancels the background renders so they stop before the activity is destroyed.
        renderTasks.forEach { it.cancel(true) }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Repeats the non-"yes" banner setup from initViews each time the screen resumes.
        if (AppPrefs.getInstance(this).getString("banner_collap", "no") == "yes") return
        loadBanner(binding!!.container)
        binding!!.toolbar.getRoot().setVisibility(View.GONE)

    }
}
