/*
 * Opens the PDF handed in through the companion object, shows it in a MuPDF reader view, and lets
 * the user highlight, underline, strike out, draw ink or copy text, then save back to the source
 * path. initData builds a content URI, sets the source and cache paths and opens the document. An
 * unprotected file is copied into the cache and edited there. A protected file is first
 * authenticated, then decrypted with iText into that copy, and re-encrypted with the same password
 * when saved. core, filePath, tempPath, password and needsPassword are shared by every step. Each
 * save ends in recreate(), which reopens the saved file from scratch.
 */
package com.briteto.pdfreader.ui.edit

import android.app.ActivityManager
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.PointF
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import com.artifex.mupdfdemo.Annotation
import com.artifex.mupdfdemo.Hit
import com.artifex.mupdfdemo.MuPDFCore
import com.artifex.mupdfdemo.MuPDFPageAdapter
import com.artifex.mupdfdemo.MuPDFReaderView
import com.artifex.mupdfdemo.MuPDFReaderViewListener
import com.artifex.mupdfdemo.MuPDFView
import com.artifex.mupdfdemo.OutlineActivityData
import com.artifex.mupdfdemo.SavePdf
import com.artifex.mupdfdemo.SearchTaskResult
import com.briteto.pdfreader.R
import com.briteto.pdfreader.util.SoftKeyboardHelper
import com.briteto.pdfreader.util.hide
import com.briteto.pdfreader.util.show
import com.google.android.material.snackbar.Snackbar
import com.lxj.xpopup.impl.LoadingPopupView
import app.ui.binding.PasswordDialogBinding
import app.ui.binding.ReaderLayoutBinding
import app.utils.FileUtils
import app.utils.LoadingDialogHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import base.BaseActivity2
import base.BaseFragment
import model.FileItem
import event.FileUpdatedEvent
import org.greenrobot.eventbus.EventBus
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.PdfStamper
import com.itextpdf.text.pdf.PdfWriter

class EditPDFActivity : BaseActivity2() {
    override fun getStartFragment(): BaseFragment<*>? {
        return null
    }

    override fun getContainerId(): Int {
        return R.id.secondNF
    }

    override fun initObservers() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Kept across recreate(), so a file saved encrypted reopens with the password already given.
        password = savedInstanceState?.getString("password")
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("password", password)
    }

    /**
     * recreate() also passes through here, so every save releases the core and deletes its cache
     * copy before initData creates a fresh one under a new name.
     */
    override fun onDestroy() {
        core?.onDestroy()
        tempPath?.let { File(it).delete() }
        super.onDestroy()
    }

    /**
     * document is static, so it must be set through start or setDocument before the activity is
     * created, and it is still set when recreate() builds a new instance.
     */
    companion object {
        private var document: FileItem? = null
        fun setDocument(item: FileItem?) {
            document = item
        }

        fun start(context: Context, document: FileItem) {
            setDocument(document)
            context.startActivity(Intent(context, EditPDFActivity::class.java))
        }
    }

    /**
     * Replaced by each openMuPdf call, which first destroys the previous instance; readers of this
     * field always get whichever file was opened last.
     */
    protected var core: MuPDFCore? = null
        private set
    private var mode: EditMode? = null
    var filePath: String? = null
        private set
    /**
     * Cache copy named by setFileInfo with the current time in milliseconds; MuPDF edits this copy
     * rather than the source until a save copies the result back.
     */
    private var tempPath: String? = null // *.pdf
    /**
     * Set once the source turns out to be encrypted; saveDocument reads it to choose between
     * re-encrypting the file and a plain write-back.
     */
    private var needsPassword: Boolean = false
    private var busy: Boolean = false

    private var password: String? = null

    private var saved = false
    private var pageIndex = 0
    var modified: Boolean = false

    protected lateinit var mAlertBuilder: AlertDialog.Builder

    private var fileUri: Uri? = null

    private var binding: ReaderLayoutBinding? = null
    private var state = MutableLiveData<ViewState>(ViewState.Preview)
    private var title: String = ""
    private var loading: Boolean = true

    /**
     * First opens the source only to ask whether it needs a password. An unprotected file is then
     * copied to tempPath and reopened from there, so edits never touch the source until saved. A
     * protected file goes through the password dialog or, after recreate(), straight to
     * authenticate with the restored password. Each failure to open shows an alert whose button or
     * cancel closes the activity.
     */
    private fun openDocument() {
        mAlertBuilder = AlertDialog.Builder(this)
        // Throws if document was never set through start or setDocument.
        core = openMuPdf(document!!.path)
        SearchTaskResult.set(null)

        if (core == null) {
            val alert = mAlertBuilder.create()
            alert.setTitle(R.string.cannot_open_document)
            alert.setButton(
                AlertDialog.BUTTON_POSITIVE, getString(R.string.dismiss)
            ) { dialog: DialogInterface?, which: Int ->
                finishOnPositive(
                    this
                )
            }
            alert.setOnCancelListener { dialog: DialogInterface? ->
                finishOnErrorCancel(
                    this
                )
            }
            alert.show()
            return
        }

        if (core!!.needsPassword()) {
            needsPassword = true
            if (password.isNullOrEmpty()) {
                showPasswordDialog()
            } else {
                setFileInfo(fileUri)

                try {
                    authenticate(password!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            // Relies on setFileInfo having filled filePath and tempPath; openMuPdf then destroys
            // the core opened on the source before opening the copy.
            FileUtils.INSTANCE.copyFile(filePath!!, tempPath!!)
            core = openMuPdf(tempPath)
            if (core == null) {
                val alert = mAlertBuilder.create()
                alert.setTitle(R.string.cannot_open_document)
                alert.setButton(
                    AlertDialog.BUTTON_POSITIVE, getString(R.string.dismiss)
                ) { dialog: DialogInterface?, which: Int ->
                    finishOnOk(
                        this
                    )
                }
                alert.setOnCancelListener { dialog: DialogInterface? ->
                    finishOnDismiss(
                        this
                    )
                }
                alert.show()
                return
            }

            showPdfView()

            // Runs onPageReady half a second later on the main thread, after showPdfView has
            // attached the adapter.
            Handler(mainLooper).postDelayed({
                onPageReady()
            }, 500)
        }

        // Off the main thread, sums every page height in document units and takes the width of the
        // first page with a nonzero width, then scales the total to the view width. Example: 3
        // pages of 595 by 842 in a 1080-wide view give 2526 × (1080 / 595) ≈ 4585 pixels.
        CoroutineScope(Dispatchers.IO).launch {
            var pHeight: Float = 0F
            var pWidth: Float = 0F

            val count = core!!.countPages()
            for (i in 0 until count) {
                val pageSize: PointF = core!!.getPageSize(i)
                pHeight += pageSize.y
                if (pWidth == 0f) pWidth = pageSize.x
            }

            withContext(Dispatchers.Main) {
                // Update ui
                binding?.readerView?.setOriginalWidth(pWidth)
                binding?.readerView?.let { readerView ->
                    val layoutWidth = binding?.readerView?.width!!
                    readerView.setAllPageHeight(pHeight * (layoutWidth / pWidth))
                }
            }
        }
    }

    /**
     * Same opening flow as openDocument, but it opens the given path directly without making a
     * cache copy; decryptAndSave calls it with the decrypted copy already written to tempPath.
     */
    private fun openFile(uriPath: String, index: Int = -1) {
        mAlertBuilder = AlertDialog.Builder(this)
        core = openMuPdf(uriPath)
        SearchTaskResult.set(null)

        if (core == null) {
            val alert = mAlertBuilder.create()
            alert.setTitle(R.string.cannot_open_document)
            alert.setButton(
                AlertDialog.BUTTON_POSITIVE, getString(R.string.dismiss)
            ) { _: DialogInterface?, _: Int ->
                finishOnError(
                    this
                )
            }
            alert.setOnCancelListener { _: DialogInterface? ->
                finishOnCancel(
                    this
                )
            }
            alert.show()
            return
        }

        if (core!!.needsPassword()) {
            needsPassword = true
            if (password.isNullOrEmpty()) {
                showPasswordDialog()
            } else {
                setFileInfo(fileUri)

                try {
                    authenticate(password!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            showPdfView(index)
        }

        CoroutineScope(Dispatchers.IO).launch {
            var pHeight: Float = 0F
            var pWidth: Float = 0F

            val count = core!!.countPages()
            for (i in 0 until count) {
                val pageSize: PointF = core!!.getPageSize(i)
                pHeight += pageSize.y
                if (pWidth == 0f) pWidth = pageSize.x
            }

            withContext(Dispatchers.Main) {
                binding?.readerView?.setOriginalWidth(pWidth)
                binding?.readerView?.let { readerView ->
                    val layoutWidth = binding?.readerView?.width!!
                    readerView.setAllPageHeight(pHeight * (layoutWidth / pWidth))
                }
            }
        }
    }

    /**
     * Each of the six finishOn helpers just closes the activity. Their dialog and index parameters
     * have defaults, so the alert callbacks pass only the activity.
     */
    private fun finishOnPositive(activity: EditPDFActivity, dialog: DialogInterface? = null, i: Int = 0) {
        activity.finish()
    }

    private fun finishOnErrorCancel(activity: EditPDFActivity, dialog: DialogInterface? = null) {
        activity.finish()
    }

    private fun finishOnOk(activity: EditPDFActivity, dialog: DialogInterface? = null, i: Int = 0) {
        activity.finish()
    }

    private fun finishOnDismiss(activity: EditPDFActivity, dialog: DialogInterface? = null) {
        activity.finish()
    }

    private fun finishOnError(activity: EditPDFActivity, dialog: DialogInterface? = null, i: Int = 0) {
        activity.finish()
    }

    private fun finishOnCancel(activity: EditPDFActivity, dialog: DialogInterface? = null) {
        activity.finish()
    }

    private fun onPageReady() {

    }

    /**
     * A null uri only sets the title and returns, leaving filePath and tempPath unset. Every other
     * call picks a new tempPath from the current time, so a second call, as the password paths
     * make, points later steps at a different cache file. The title comes from the URI's file
     * name, or from the cache file name if that lookup throws.
     */
    private fun setFileInfo(uri: Uri?) {
        if (uri == null) {
            setTitle("PDF")
            return
        }

        filePath = document!!.path

        tempPath = File(cacheDir, "~temp_${System.currentTimeMillis()}.pdf").absolutePath

        title = try {
            val fileName = FileUtils.INSTANCE.getFileNameFromUri(uri)
            fileName
        } catch (e: Exception) {
            File(tempPath.toString()).name
        }
        setTaskDescription(ActivityManager.TaskDescription(title))
    }

    private fun prepareFileUri() {
        val path = document!!.path!!
        val pdfFile = File(path)

        fileUri = try {
            FileProvider.getUriForFile(this, packageName + ".provider", pdfFile)
        } catch (e: Exception) {
            e.printStackTrace()
            Uri.fromFile(pdfFile)
        }
    }

    /**
     * Returns the new core and also stores it in the field. On any Exception or OutOfMemoryError
     * it returns null, and callers assign that back to core.
     */
    private fun openMuPdf(openPath: String?): MuPDFCore? {
        Log.e("TAG", "Trying to open $openPath")
        try {
            core?.onDestroy()
            core = MuPDFCore(this, openPath)
            // New file: drop the old outline data
            OutlineActivityData.set(null)
        } catch (e: Exception) {
            Log.e("TAG", "openFile catch:$e")
            return null
        } catch (e: OutOfMemoryError) {
            //  out of memory is not an Exception, so we catch it separately.
            Log.e("TAG", "openFile catch: OutOfMemoryError $e")
            return null
        }
        return core
    }

    /**
     * When the password is accepted, decryptAndSave writes a decrypted copy of filePath into
     * tempPath on a background coroutine and then opens it. A wrong password shows a toast and
     * opens the dialog again, so the user is asked until a password matches.
     */
    private fun authenticate(password: String) {
        try {
            if(core!!.authenticatePassword(password)){
                // We need to decrypt this file for MuPDF can edit it
                decryptAndSave(filePath!!, password, tempPath)

                // Wait a little for the decrypted copy to be written
                Handler(mainLooper).postDelayed({
                    onPasswordAccepted()
                }, 500)
            } else {
                Toast.makeText(this, "Incorrect Password", Toast.LENGTH_SHORT).show()
                showPasswordDialog()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onPasswordAccepted() {

    }

    /**
     * Builds the page adapter from whatever core holds at this moment, so it must be called only
     * after core points at the file to display. Scrolling stays vertical and the background is a
     * light grey.
     */
    private fun showPdfView(index: Int = -1) {
        val actualCore = core!!

        binding?.readerView?.apply {
            setAdapter(MuPDFPageAdapter(this@EditPDFActivity, actualCore))
            setBackgroundColor(0xffcccccc.toInt())
            setHorizontalScrolling(false)
        }

        refreshView()
    }

    /**
     * The loading popup is shown on the main thread before the IO work starts, and each branch
     * that ends the save dismisses it again. With no pending changes and no busy flag, nothing is
     * written.
     */
    private fun saveDocument() {
        LoadingDialogHelper.showLoading(this, LoadingPopupView.Style.ProgressBar)
        CoroutineScope(Dispatchers.IO).launch {
            if (!isBusy && !core!!.hasChanges()) {
                withContext(Dispatchers.Main) {
                    LoadingDialogHelper.dismissLoading()
                }
                return@launch
            }

            modified = true

            // Called before tempPath is copied or encrypted back, so that step follows the core's
            // save.
            core!!.saveNotSynchronized()

            if (needsPassword) {
                // Its need to be protected
                encryptAndSave(tempPath!!, password!!, filePath)
            } else {
                // Given the edited cache copy and the source path; the media scan afterwards lets
                // other apps see the rewritten file.
                SavePdf.saveRevivalPage(tempPath, filePath)
                MediaScannerConnection.scanFile(this@EditPDFActivity, arrayOf(filePath!!), null,null)
                withContext(Dispatchers.Main) {
                    // The activity may have been closed while the IO work ran; the UI steps and
                    // recreate() run only while it is still alive.
                    if (!isFinishing && !isDestroyed) {
                        LoadingDialogHelper.dismissLoading()
                        saved = true
                        // coerceAtLeast turns any negative index into 0, for example -1 becomes 0.
                        pageIndex = binding?.readerView?.displayedViewIndex!!.coerceAtLeast(0)
                        Handler(mainLooper).postDelayed({
                            EventBus.getDefault().post(FileUpdatedEvent())
                            recreate()
                        }, 300)
                    }
                }

            }

            // Runs on the IO thread once either save branch has started, but not after the early
            // return for an unchanged document.
            busy = false
        }
    }

    private fun showSearch() {
        state.value = ViewState.Search
        binding?.searchText?.requestFocus()
        binding?.searchLayout?.show()
        focusSearchText()
    }

    private fun cancelSearch() {

    }

    /**
     * The layout draws behind a transparent status bar with stable insets, and the
     * light-status-bar flag asks for dark status icons.
     */
    private fun applyFullscreenFlags() {
        super.setupWindow()

        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * The private click handlers below pass a null view to the public On* methods, which never
     * read that argument.
     */
    private fun onSaveClick(it: View) {
        saveDocument()
    }

    private fun onSearchClick(it: View) {
        binding?.readerView?.stopScrollNow()
        showSearch()
    }

    private fun onAcceptClick(it: View) {
        OnAcceptButtonClick(null)
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onHighlightClick(it: View) {
        startHighlight(null)
    }

    private fun onUnderlineClick(it: View) {
        OnUnderlineButtonClick(null)
    }

    private fun onStrikeOutClick(it: View) {
        OnStrikeOutButtonClick(null)
    }

    private fun onInkClick(it: View) {
        OnInkButtonClick(null)
    }

    /**
     * Follows the same pattern as the other tool methods: set the state and mode, put the reader
     * into Selecting, and swap the tools, save and search buttons for the accept button until
     * OnAcceptButtonClick restores them.
     */
    private fun startHighlight(v: View?) {
        state.value = ViewState.Accept
        mode = EditMode.Highlight
        binding?.readerView?.setMode(MuPDFReaderView.Mode.Selecting)

        binding?.toolsLayout?.hide()
        binding?.acceptButton?.show()
        binding?.saveButton?.hide()
        binding?.searchButton?.hide()
    }

    private fun onCopyTextClick(it: View) {
        OnCopyTextButtonClick(null)
    }

    private fun onCloseSearchClick(it: View) {
        binding?.searchLayout?.hide()
    }

    private fun refreshView() {
        setupListener()
    }

    /**
     * Only two callbacks act: leaving bitmap mode sets the state to Main, and a page change
     * returns at once when no core is open.
     */
    private fun setupListener() {
        binding?.readerView?.setListener(object: MuPDFReaderViewListener {
            override fun onTapMainDocArea() {

            }

            override fun onDocMotion() {

            }

            override fun onHit(item: Hit, motionEvent: MotionEvent) {

            }

            override fun onBitmapModeOff() {
                state.value = ViewState.Main
            }

            override fun onTextEdit() {

            }

            override fun onUndoStateChange(canUndo: Boolean) {

            }

            override fun onRedoStateChange(canRedo: Boolean) {

            }

            override fun onStartAutoScroll() {

            }

            override fun onStopAutoScroll() {

            }

            override fun onMoveToChild(pageNumber: Int) {
                core ?: return
            }
        })
    }

    /**
     * Requires the binding to be inflated; a null binding throws here.
     */
    private fun showSnackbar(message: String) {
        Snackbar.make(binding?.root!!, message, Snackbar.LENGTH_LONG).show()
    }

    private fun focusSearchText() {
        SoftKeyboardHelper.showKeyboard(binding?.searchText!!)
    }

    /**
     * Tapping outside does not dismiss the dialog, but the back key can still cancel it because
     * setCancelable is left unchanged. Only the OK button continues to onPasswordEntered.
     */
    private fun showPasswordDialog() {
        val binding = PasswordDialogBinding.inflate(layoutInflater)
        val dialog: Dialog = androidx.appcompat.app.AlertDialog.Builder(this)
            .setTitle(R.string.enter_password)
            .setView(binding.root)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                onPasswordEntered(binding)
            }
            .setIcon(R.drawable.ic_lock)
            .create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * setFileInfo runs again before authentication so that filePath and tempPath are set for
     * decryptAndSave; this also picks a new cache file name. An empty field is passed on unchanged
     * and simply fails authentication.
     */
    private fun onPasswordEntered(mBinding: PasswordDialogBinding) {
        password = mBinding.passwordInput.text.toString()
        setFileInfo(fileUri)

        try {
            authenticate(password!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stamping the source through iText without setting encryption writes an unprotected copy into
     * the cache. What happens next depends on the arguments. With tempPath, the copy replaces the
     * cache file and is opened for editing, or the activity is recreated when cachePath is also
     * given. Without tempPath, the copy overwrites the source, which removes its password for
     * good.
     */
    fun decryptAndSave(srcFile: String, password: String, tempPath: String? = null, cachePath: File? = null) {
        CoroutineScope(Dispatchers.IO).launch {
            val pdfCache = File(cacheDir, "_temp_decrypt_${System.currentTimeMillis()}.pdf")
            val outputPath = pdfCache.path

            try {
                PdfReader.unethicalreading
                val reader = PdfReader(srcFile, password.toByteArray())
                val fos = FileOutputStream(pdfCache)
                val stamper = PdfStamper(reader, fos)
                stamper.close()
                reader.close()
            } catch (e: Exception) {
                // If iText cannot decrypt the file, the still-encrypted source is copied into the
                // cache and opened and authenticated in MuPDF, so the document can be viewed, and
                // the snackbar says it cannot be edited.
                if (tempPath != null) {
                    FileUtils.INSTANCE.copyFile(srcFile, tempPath)

                    withContext(Dispatchers.Main) {
                        Snackbar.make(binding?.root!!, "Can not edit this PDF", Snackbar.LENGTH_SHORT).show()
                        loading = false
                        core = openMuPdf(tempPath)
                        core?.authenticatePassword(password)
                        showPdfView()
                    }
                    return@launch
                }

                withContext(Dispatchers.Main) {
                    Snackbar.make(binding?.root!!, "Decrypt PDF Fail", Snackbar.LENGTH_SHORT).show()
                }
                return@launch
            }

            if (tempPath != null) {
                FileUtils.INSTANCE.copyFile(outputPath, tempPath)
                // Delete temporary file
                pdfCache.deleteRecursively()

                if (cachePath != null) {
                    // Delete old file
                    cachePath.deleteRecursively()

                    withContext(Dispatchers.Main) {
                        // Scan the file
                        MediaScannerConnection.scanFile(this@EditPDFActivity, arrayOf(tempPath), null,null)

                        // Open and edit mode
                        recreate()
                    }
                    return@launch
                }

                withContext(Dispatchers.Main) {
                    // Uses the activity's tempPath field, which is the same value authenticate
                    // passes in as the tempPath argument.
                    openFile(this@EditPDFActivity.tempPath!!)
                }
                return@launch
            }

            // Save for good
            FileUtils.INSTANCE.copyFile(outputPath, srcFile)

            // Delete temporary file
            pdfCache.deleteRecursively()

            // With the protection gone, the stored password and needsPassword are cleared so that
            // a later save takes the unencrypted write-back path.
            this@EditPDFActivity.password = ""
            needsPassword = false
            MediaScannerConnection.scanFile(this@EditPDFActivity, arrayOf(srcFile), null,null)

            withContext(Dispatchers.Main) {
                Snackbar.make(binding?.root!!, "Password Removed", Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Encrypts src into a cache file, then copies the result over src when tmp is null, or to tmp
     * otherwise. With tmp null it only reports that the password is set. With tmp given it
     * finishes a save: records the page, scans filePath, dismisses the loading popup and
     * recreates, after a 300 ms delay unless cachePath is given.
     */
    fun encryptAndSave(src: String, pass: String, tmp: String? = null, cachePath: File? = null) {
        CoroutineScope(Dispatchers.IO).launch {
            val pdfCache = File(cacheDir, "_temp_protected_${System.currentTimeMillis()}.pdf")
            val outputPath = pdfCache.path

            try {
                val reader = PdfReader(src)
                val fos = FileOutputStream(outputPath)
                val stamper = PdfStamper(reader, fos)

                // Printing is the only permission flag set. The same password serves as both user
                // and owner password, and AES-128 is used with the metadata left unencrypted.
                val permission = PdfWriter.ALLOW_PRINTING
                stamper.setEncryption(pass.toByteArray(),
                    pass.toByteArray(), permission, PdfWriter.ENCRYPTION_AES_128 or PdfWriter.DO_NOT_ENCRYPT_METADATA)
                stamper.close()
                reader.close()

                // Assigned on the IO thread before the file is copied, so onSaveInstanceState
                // during the coming recreate() keeps the new password.
                password = pass
                needsPassword = true

                // Save for good
                if (tmp == null) {
                    FileUtils.INSTANCE.copyFile(outputPath, src)
                } else {
                    FileUtils.INSTANCE.copyFile(outputPath, tmp)
                }

                // Delete temporary file
                pdfCache.deleteRecursively()

                withContext(Dispatchers.Main) {
                    if (tmp == null) {
                        Snackbar.make(binding?.root!!, "Password Set", Snackbar.LENGTH_SHORT).show()
                    } else {
                        saved = true
                        pageIndex = binding?.readerView?.displayedViewIndex!!.coerceAtLeast(0)
                        MediaScannerConnection.scanFile(this@EditPDFActivity, arrayOf(filePath!!), null, null)
                        LoadingDialogHelper.dismissLoading()

                        // Delete old file
                        cachePath?.deleteRecursively()

                        if (cachePath == null) {
                            Handler(mainLooper).postDelayed({
                                // Sets the password again just before recreate(), so the saved
                                // instance state carries it into the new instance.
                                password = pass
                                recreate()
                            }, 300)
                        } else {
                            recreate()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()

                withContext(Dispatchers.Main) {
                    LoadingDialogHelper.dismissLoading()
                    Snackbar.make(binding?.root!!, "Set password error", Snackbar.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Applies the tool picked earlier to the page view currently shown. A missing view counts as a
     * failure in every branch. When no tool has been picked, mode is still null and nothing is
     * applied. In every case the reader then goes back to Viewing and the normal toolbar returns.
     */
    fun OnAcceptButtonClick(v: View?) {
        val selectedView = binding?.readerView?.displayedView as MuPDFView?

        when (mode) {
            EditMode.CopyText -> {
                val copied = selectedView?.copySelection() ?: false
                state.value = ViewState.Main
                if (copied)
                    showSnackbar(getString(R.string.copied_finish))
                else
                    showSnackbar(getString(R.string.select_failed))
            }
            EditMode.Highlight -> {
                val marked = selectedView?.markupSelection(Annotation.Type.HIGHLIGHT) ?: false
                state.value = ViewState.Main
                if (!marked)
                    showSnackbar(getString(R.string.select_failed))
            }
            EditMode.Underline -> {
                val marked = selectedView?.markupSelection(Annotation.Type.UNDERLINE) ?: false
                state.value = ViewState.Main
                if (!marked)
                    showSnackbar(getString(R.string.select_failed))
            }
            EditMode.StrikeOut -> {
                val marked = selectedView?.markupSelection(Annotation.Type.STRIKEOUT) ?: false
                state.value = ViewState.Main
                if (!marked)
                    showSnackbar(getString(R.string.select_failed))
            }
            EditMode.Ink -> {
                // saveDraw reports false when the drawing cannot be kept; the snackbar then shows
                // the ink_multi_stroke message.
                val drawn = selectedView?.saveDraw() ?: false
                state.value = ViewState.Main
                if (!drawn)
                    showSnackbar(getString(R.string.ink_multi_stroke))
            }
            else -> {
            }
        }

        binding?.readerView?.setMode(MuPDFReaderView.Mode.Viewing)

        binding?.toolsLayout?.show()

        // Hide accept button and show the save button
        binding?.acceptButton?.hide()
        binding?.saveButton?.show()
    }

    fun OnCancelMoreButtonClick(v: View?) {
        state.value = ViewState.Main
    }

    fun OnCancelSearchButtonClick(v: View?) {
        cancelSearch()
    }

    /**
     * Like the other tools, but it also shows a snackbar asking the user to select text before
     * pressing accept.
     */
    fun OnCopyTextButtonClick(v: View?) {
        state.value = ViewState.Accept
        mode = EditMode.CopyText
        binding?.readerView?.setMode(MuPDFReaderView.Mode.Selecting)
        showSnackbar(getString(R.string.select_text))

        binding?.toolsLayout?.hide()
        binding?.acceptButton?.show()
        binding?.saveButton?.hide()
        binding?.searchButton?.hide()
    }

    /**
     * The only tool that puts the reader into Drawing mode and sets the state to Draw instead of
     * Accept.
     */
    fun OnInkButtonClick(v: View?) {
        state.value = ViewState.Draw
        mode = EditMode.Ink
        binding?.readerView?.setMode(MuPDFReaderView.Mode.Drawing)

        binding?.toolsLayout?.hide()
        binding?.acceptButton?.show()
        binding?.saveButton?.hide()
        binding?.searchButton?.hide()
    }

    fun OnStrikeOutButtonClick(v: View?) {
        state.value = ViewState.Accept
        mode = EditMode.StrikeOut
        binding?.readerView?.setMode(MuPDFReaderView.Mode.Selecting)

        binding?.toolsLayout?.hide()
        binding?.acceptButton?.show()
        binding?.saveButton?.hide()
        binding?.searchButton?.hide()
    }

    fun OnUnderlineButtonClick(v: View?) {
        state.value = ViewState.Accept
        mode = EditMode.Underline
        binding?.readerView?.setMode(MuPDFReaderView.Mode.Selecting)

        binding?.toolsLayout?.hide()
        binding?.acceptButton?.show()
        binding?.saveButton?.hide()
        binding?.searchButton?.hide()
    }

    fun OnEditAnnotButtonClick(v: View?) {

    }

    fun OnDeleteButtonClick(v: View?) {

    }

    fun OnCancelDeleteButtonClick(v: View?) {

    }

    /**
     * Read by saveDocument together with core.hasChanges to decide whether writing can be skipped.
     */
    protected val isBusy: Boolean get() = busy

    protected fun setBusy(busy: Boolean) {
        this.busy = busy
    }

    /**
     * Held in the state LiveData; the tool methods, the accept handler and the reader listener
     * switch it between Preview, Main, Search, Accept and Draw.
     */
    enum class ViewState {
        Preview, Main, Search, Accept, Draw, Delete, Sign, Reflow, Bitmap, Text, Annot
    }

    /**
     * Tool chosen by the On*ButtonClick methods and read by OnAcceptButtonClick to decide which
     * markup to apply.
     */
    enum class EditMode {
        Highlight, Underline, StrikeOut, Ink, CopyText
    }

    /**
     * Order matters: prepareFileUri must give fileUri a value, because setFileInfo with a null URI
     * leaves filePath and tempPath unset, and openDocument's copy step needs both.
     */
    override fun initData() {
        prepareFileUri()

        setFileInfo(fileUri)
        openDocument()
        applyFullscreenFlags()
    }

    /**
     * The binding is inflated here and used by every later step; most of those uses are null-safe,
     * but showSnackbar and focusSearchText require it.
     */
    override fun initContentView() {
        super.initContentView()

        binding = ReaderLayoutBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
    }

    override fun initListeners() {
        binding?.saveButton?.setOnClickListener {
            onSaveClick(it)
        }
        binding?.searchButton?.setOnClickListener {
            onSearchClick(it)
        }
        binding?.acceptButton?.setOnClickListener {
            onAcceptClick(it)
        }
        binding?.btnBack?.setOnClickListener {
            onBackClick(it)
        }
        binding?.highlightButton?.setOnClickListener {
            onHighlightClick(it)
        }
        binding?.underlineButton?.setOnClickListener {
            onUnderlineClick(it)
        }
        binding?.strikeOutButton?.setOnClickListener {
            onStrikeOutClick(it)
        }
        binding?.inkButton?.setOnClickListener {
            onInkClick(it)
        }
        binding?.copyTextButton?.setOnClickListener {
            onCopyTextClick(it)
        }
        // The close-search button hides the search layout.
        binding?.closeSearchButton?.setOnClickListener {
            onCloseSearchClick(it)
        }
    }
}
