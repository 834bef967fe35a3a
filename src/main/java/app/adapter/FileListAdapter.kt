/*
 * Shows a list of FileItem rows. Each row gets a name, an icon chosen from the extension, a date,
 * an info line and a bookmark state looked up in AppUtils. A row tap goes through the interstitial
 * helper before the file opens. The bookmark buttons add or remove the item and post
 * FavoriteChangedEvent, so lists that listen for it reload. The more button opens
 * FileOptionsDialog for the item. Every row uses one holder type, and all listeners are set again
 * on each bind.
 */
package app.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ads.InterstitialState
import app.dialog.FileOptionsDialog
import app.ui.binding.ItemRecentFileBinding
import model.FileItem
import org.greenrobot.eventbus.EventBus
import base.BaseActivity
import event.FavoriteChangedEvent
import com.briteto.pdfreader.R
import com.briteto.pdfreader.ui.filedetail.FileDetailActivity
import com.briteto.pdfreader.util.AppUtils
import com.briteto.pdfreader.util.hide
import com.briteto.pdfreader.util.show
import com.gitlab.dorleria.pdfreader.ui.main.MainActivity
import java.util.Locale

/**
 * items is the list passed in, not a copy, so later changes to that list show up on the next bind.
 */
class FileListAdapter(
    private val context: Context?,
    files: ArrayList<FileItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * viewType is never changed from 0, so every row is a FileViewHolder and the when in
     * onBindViewHolder always matches.
     */
    private var viewType = 0

    private var items: ArrayList<FileItem> = files

    /**
     * If reading the size throws, the list reports zero rows instead of failing the layout pass.
     */
    override fun getItemCount() = try {
        items.size
    } catch (e2: Exception) {
        0
    }

    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // An exception while binding is only printed, and the row keeps whatever a recycled holder
        // showed before.
        try {
            when (getItemViewType(i)) {
                viewType -> {
                    // This cast holds because onCreateViewHolder only ever creates FileViewHolder.
                    val fileViewHolder = holder as FileViewHolder
                    fileViewHolder.bind(i)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        i: Int
    ): RecyclerView.ViewHolder { // Tao ra binding tu layout XML
        val itemBinding =
            ItemRecentFileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FileViewHolder(itemBinding)
    }

    inner class FileViewHolder(binding: ItemRecentFileBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val binding: ItemRecentFileBinding = binding
        private var index: Int? = 0

        fun bind(i: Int) {
            index = i
            binding.tvName.setText(items[i].name)
            // Same icon choice as FileOptionsDialog. Locale.ROOT lowercasing makes "DOCX" map to
            // ic_docx, and unlisted extensions keep the default icon.
            when (items[i].extension.orEmpty().lowercase(Locale.ROOT)) {
                "pdf" -> binding.imgIcon?.setImageResource(R.drawable.ic_pdf)
                "doc" -> binding.imgIcon?.setImageResource(R.drawable.ic_docx)
                "docx" -> binding.imgIcon?.setImageResource(R.drawable.ic_docx)
                "xls" -> binding.imgIcon?.setImageResource(R.drawable.ic_xlsx)
                "xlsx" -> binding.imgIcon?.setImageResource(R.drawable.ic_xlsx)
                "ppt" -> binding.imgIcon?.setImageResource(R.drawable.ic_pptx)
                "pptx" -> binding?.imgIcon?.setImageResource(R.drawable.ic_pptx)
                else -> binding.imgIcon?.setImageDrawable(null)
            }

            // Bookmark state is read again on every bind because holders are reused for other
            // rows.
            var isFav = false
            // Bookmarks are matched by path alone, so any item whose path equals a bookmark's path
            // shows as bookmarked.
            val bookmarks = AppUtils.companion.getBookmarks()
            for (k in bookmarks.indices) {
                if (
                    items[i].path == bookmarks[k].path
                )
                    isFav = true
            }
            // btnBookmark is the button shown while the item is bookmarked, and its click removes
            // the bookmark. btnUnBookmark is shown otherwise, and its click adds one.
            if (isFav)
            {
                binding.btnBookmark.show()
                binding.btnUnBookmark.hide()
            } else
            {
                binding.btnBookmark.hide()
                binding.btnUnBookmark.show()
            }

            // A null date skips the let and sets null, which leaves the date text empty.
            binding.tvDate.text = items[i].date?.let { AppUtils.companion.formatDate(it) }
            binding.tvInfo.text = items[i].info

            // The listeners capture i at bind time. They are set again on each bind, so a reused
            // holder acts on its new row. A null extension throws at the !! once the callback
            // runs.
            binding.root.setOnClickListener {
                // context must be an Activity. The file opens only from the callback passed to
                // InterstitialState.show. PDFs go to MainActivity and every other type to
                // FileDetailActivity.
                InterstitialState.show(context as Activity) {
                    when (items[i].extension!!.lowercase(Locale.ROOT)) {
                        "pdf" ->
                            MainActivity.openPdf(context!!, items[i])

                        else -> {
                            (FileDetailActivity.Companion as FileDetailActivity.Companion).start(context!!, items[i])
                        }
                    }
                }
            }

            // The buttons are swapped at once, without a rebind. The event is posted after that,
            // and a BookmarkListFragment that receives it rebuilds its whole list.
            binding.btnBookmark.setOnClickListener {
                AppUtils.companion.removeBookmark(items[i])
                binding.btnBookmark.hide()
                binding.btnUnBookmark.show()
                EventBus.getDefault().post(FavoriteChangedEvent())
            }

            binding.btnUnBookmark.setOnClickListener {
                // This is the mirror of the remove path: the bookmark is stored first, then the
                // buttons are swapped, then the same event is posted.
                AppUtils.companion.addBookmark(items[i])
                binding.btnBookmark.show()
                binding.btnUnBookmark.hide()
                EventBus.getDefault().post(FavoriteChangedEvent())
            }
            binding.btnMore.setOnClickListener {
                // Each tap creates a new dialog and hands it the row's item before it is shown.
                val bottomSheetDialogFragment = FileOptionsDialog()
                bottomSheetDialogFragment.setFileItem(items[i])
                // The adapter's context must be a BaseActivity, or this cast throws.
                bottomSheetDialogFragment.show((context as BaseActivity).supportFragmentManager, null)
            }
        }
    }

}
