/*
 * Shows the details of one document: its name, an icon chosen by extension, its date and info, and
 * whether it is bookmarked. The caller must pass the document through setDocument and a listener
 * through setOptionListener before showing the dialog, because initView reads both. Tapping a
 * bookmark icon adds or removes the document in AppUtils' bookmarks, swaps the visible icon and
 * posts FavoriteChangedEvent. The edit button opens DocumentEditDialog through the host activity,
 * and the go-to-page button passes the "goToPage" tag to the listener.
 */
package com.briteto.pdfreader.ui.pdfdetail

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.ui.binding.PdfOptionsBinding
import com.briteto.pdfreader.R
import base.BaseActivity2
import base.BaseDialogFragment
import org.greenrobot.eventbus.EventBus
import event.FavoriteChangedEvent
import com.briteto.pdfreader.model.DocumentEditDialog
import model.FileItem
import com.briteto.pdfreader.util.AppUtils
import com.briteto.pdfreader.util.hide
import com.briteto.pdfreader.util.show
import java.util.Locale

class PageOptionsDialog : BaseDialogFragment() {
    private var binding: PdfOptionsBinding? = null
    private var optionListener: OptionClickListener? = null
    private var document: FileItem? = null
    private var context: Context? = null

    interface OptionClickListener {
        fun onOptionSelected(optionTag: String)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Clears the background of the view's parent so the dialog's own layout shows without a
        // backdrop behind it.
        val parent : View = (view?.getParent() as View)
        parent.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stored for the edit button, which casts it to BaseActivity2 to reach the fragment
        // manager.
        this.context = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Runs before the layout is inflated so the request for no title bar is made before any
        // content is added.
        if (getDialog()!!.getWindow() != null) {
            getDialog()!!.getWindow()!!.requestFeature(Window.FEATURE_NO_TITLE);
            getDialog()!!.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        }
        binding = PdfOptionsBinding.inflate(inflater, container, false)
        return binding!!.getRoot()
    }

    override fun initView(view: View) {
        binding?.textTitle?.setText(document?.name)

        // The extension is lowercased, so "PDF" also matches; any other extension leaves the
        // layout's default icon unchanged.
        when (document?.extension?.lowercase(Locale.ROOT)) {
            "pdf" -> binding?.imageFileType?.setImageResource(R.drawable.icon_ki_ieu_pdf)
            "xls", "xlsx" -> binding?.imageFileType?.setImageResource(R.drawable.icon_xls)
            "doc", "docx" -> binding?.imageFileType?.setImageResource(R.drawable.icon_doc)
            "ppt", "pptx" -> binding?.imageFileType?.setImageResource(R.drawable.icon_ppt)
        }

        /** Check If Item Is Bookmarked*/
        val bookmarks: MutableList<FileItem> = AppUtils.companion.getBookmarks()
        val bookmarksSize: Int = bookmarks.size

        var bIsBookmark = false
        // Matches by path, not by object, and the loop has no break, so it scans the whole list;
        // several matching entries give the same result.
        for (i in 0..<bookmarksSize) {
            if (document?.path == bookmarks.get(i).path) {
                bIsBookmark = true
            }
        }

        // Exactly one of the two bookmark icons is visible, so each icon's click handler also
        // marks which action applies.
        if (bIsBookmark) {
            binding?.imageBookmarked?.let { it.show() }
            binding?.imageNotBookmarked?.let { it.hide() }
        } else {
            binding?.imageBookmarked?.let { it.hide() }
            binding?.imageNotBookmarked?.let { it.show() }
        }

        // A null date leaves the text null rather than calling formatDate.
        binding?.textDate?.setText(document?.date?.let { AppUtils.companion.formatDate(it) })
        binding?.textDescription?.setText(document?.info);

        binding?.imageBookmarked?.setOnClickListener {
            // Requires setDocument to have been called with a non-null document, or the !! throws
            // when this icon is tapped.
            AppUtils.companion.removeBookmark(document!!);
            binding?.imageBookmarked?.let { it.hide() }
            binding?.imageNotBookmarked?.let { it.show() }
            // Tells other listeners that the bookmark set changed, so lists shown elsewhere can
            // refresh.
            EventBus.getDefault().post(FavoriteChangedEvent());
        }

        binding?.imageNotBookmarked?.setOnClickListener {
            AppUtils.companion.addBookmark(document!!);
            binding?.imageBookmarked?.let { it.show() }
            binding?.imageNotBookmarked?.let { it.hide() }
            EventBus.getDefault().post(FavoriteChangedEvent());
        }

        binding?.buttonEdit?.setOnClickListener {
            val dialog = DocumentEditDialog.newInstance()
            dialog.setDocument(document)
            // The cast assumes the dialog is attached to a BaseActivity2.
            val fragmentManager = (context as BaseActivity2).supportFragmentManager
            dialog.show(fragmentManager, null)
        }

        binding?.buttonGoToPage?.setOnClickListener {
            // The listener is optional, and this handler does not dismiss the dialog itself.
            optionListener?.onOptionSelected("goToPage")
        }
    }

    fun setOptionListener(clickOption: OptionClickListener) {
        optionListener = clickOption
    }

    fun setDocument(document: FileItem?) {
        this.document = document
    }
}
