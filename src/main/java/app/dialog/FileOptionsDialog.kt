/*
 * Shows an options sheet for one file: its name, type icon, date and info, plus buttons to toggle
 * its bookmark, share it, or open rename, edit and delete dialogs. onAttach stores the context
 * that the share and dialog-opening handlers use later. onCreateView strips the window's title and
 * background and inflates the binding. initView then fills the views and wires the buttons. Each
 * bookmark change goes through AppUtils and posts a FavoriteChangedEvent on the default EventBus.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.ui.binding.DialogFileOptionsBinding
import com.briteto.pdfreader.model.DocumentEditDialog
import model.FileItem
import org.greenrobot.eventbus.EventBus
import base.BaseActivity
import base.BaseDialogFragment
import event.FavoriteChangedEvent
import com.briteto.pdfreader.R
import com.briteto.pdfreader.util.AppUtils
import com.briteto.pdfreader.util.hide
import com.briteto.pdfreader.util.show
import java.util.Locale

/**
 * Options sheet for one file. setFileItem must be called before show, because initView reads the
 * item and the bookmark buttons use fileItem!!.
 */
class FileOptionsDialog : BaseDialogFragment() {

    /**
     * Set in onCreateView and null before that, so every access goes through a safe call.
     */
    private var binding: DialogFileOptionsBinding? = null
    private var fileItem: FileItem? = null
    /**
     * Captured in onAttach; the share handler reads it with context!!, so it relies on the
     * fragment still being attached when tapped.
     */
    private var context: Context? = null

    fun setFileItem(fileItem: FileItem?) {
        this.fileItem = fileItem
    }

    /**
     * Makes the container around the inflated view transparent as well; the cast throws if the
     * view has no parent.
     */
    override fun onActivityCreated(arguments: Bundle?) {
        super.onActivityCreated(arguments)
        (view?.parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // requestFeature has to run before the dialog's content is set, which is why it comes
        // ahead of inflation.
        if (dialog!!.window != null) {
            dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
            dialog!!.window!!.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )
        }

        binding = DialogFileOptionsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun initView(view: View) {
        binding?.tvName?.text = fileItem?.name
        // The extension is lowercased with Locale.ROOT, so "PDF" becomes "pdf" and gets the pdf
        // icon; a null or unlisted extension leaves the icon unchanged.
        when (fileItem?.extension.orEmpty().lowercase(Locale.ROOT)) {
            "pdf" -> binding?.imgIcon?.setImageResource(R.drawable.ic_pdf)
            "doc" -> binding?.imgIcon?.setImageResource(R.drawable.ic_docx)
            "docx" -> binding?.imgIcon?.setImageResource(R.drawable.ic_docx)
            "xls" -> binding?.imgIcon?.setImageResource(R.drawable.ic_xlsx)
            "xlsx" -> binding?.imgIcon?.setImageResource(R.drawable.ic_xlsx)
            "ppt" -> binding?.imgIcon?.setImageResource(R.drawable.ic_pptx)
            "pptx" -> binding?.imgIcon?.setImageResource(R.drawable.ic_pptx)
        }

        // Every bookmark is checked by path, and any match marks the file as a favorite.
        var isFav = false
        val bookmarks = AppUtils.companion.getBookmarks()
        for (i in bookmarks.indices) {
            if (
                fileItem?.path == bookmarks[i].path
            )
                isFav = true
        }
        // btnBookmark represents the bookmarked state, so it is visible only for a favorite, while
        // btnUnBookmark offers to add one.
        if (isFav) {
            binding?.btnBookmark?.show()
            binding?.btnUnBookmark?.hide()
        } else {
            binding?.btnBookmark?.hide()
            binding?.btnUnBookmark?.show()
        }

        // A null date leaves the text null instead of calling formatDate.
        binding?.tvDate?.text = fileItem?.date?.let { AppUtils.companion.formatDate(it) }
        binding?.tvInfo?.text = fileItem?.info
        // Tapping the bookmarked state removes the bookmark, swaps the buttons and posts the event
        // so listeners can reload.
        binding?.btnBookmark?.setOnClickListener {
            AppUtils.companion.removeBookmark(fileItem!!)
            binding?.btnBookmark?.hide()
            binding?.btnUnBookmark?.show()
            EventBus.getDefault().post(FavoriteChangedEvent())
        }
        // Mirrors the handler above: adds the bookmark and shows the bookmarked state.
        binding?.btnUnBookmark?.setOnClickListener {
            AppUtils.companion.addBookmark(fileItem!!)
            binding?.btnBookmark?.show()
            binding?.btnUnBookmark?.hide()
            EventBus.getDefault().post(FavoriteChangedEvent())
        }
        binding?.btnShare?.setOnClickListener {
            AppUtils.companion.shareFile(fileItem?.path,context!!)
        }
        binding?.btnRename?.setOnClickListener {
            // The rename callback is empty, so this sheet's name label does not update after a
            // rename.
            val bottomSheetDialogFragment = RenameDialog.factory.newInstance(object :
                RenameDialog.RenameListener {
                override fun onRenamed() {
                }
            })
            bottomSheetDialogFragment.setDocument(fileItem)
            // The hosting activity must be a BaseActivity, or this cast throws.
            bottomSheetDialogFragment.show((context as BaseActivity).supportFragmentManager, null)
        }
        binding?.btnEdit?.setOnClickListener {
            val bottomSheetDialogFragment = DocumentEditDialog.newInstance()
            bottomSheetDialogFragment.setDocument(fileItem)
            bottomSheetDialogFragment.show((context as BaseActivity).supportFragmentManager, null)
        }
        binding?.btnDelete?.setOnClickListener {
            // The listener overrides nothing, and the same BaseActivity cast as for rename
            // applies.
            val bottomSheetDialogFragment = DeleteDialog.factory.newInstance(object :
                DeleteDialog.DeleteListener {
            })
            bottomSheetDialogFragment.setDocument(fileItem)
            bottomSheetDialogFragment.show((context as BaseActivity).supportFragmentManager, null)
        }
    }
}
