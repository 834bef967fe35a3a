/*
 * Binds each PageItem's bitmap to a row's ImageView and marks the row at currentPage as selected;
 * a row whose bitmap is still null shows no image. setCurrentPage moves that mark by rebinding the
 * old and the new row, and a tap calls PDFDetailActivity.jumpToPage with the row's position. The
 * adapter only reads the list it is given and has no method that changes it.
 */
package com.briteto.pdfreader.ui.pdfdetail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.briteto.pdfreader.R

/**
 * The page strip of PDFDetailActivity: one row per PageItem, the current page marked as selected.
 * A tap on a row jumps the viewer to that page.
 */
class ThumbnailAdapter(
    private val context: Context,
    private val pageItems: ArrayList<PageItem>,
    private val activity: PDFDetailActivity
) : RecyclerView.Adapter<ThumbnailAdapter.ViewHolder>() {
    /**
     * Starts at 0, so the first row is marked before setCurrentPage is ever called.
     */
    private var currentPage = 0

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val pageThumbnail: ImageView = view.findViewById(R.id.pageThumbnail)!!
    }

    /**
     * Rebinding both rows keeps exactly one row selected: moving from 2 to 5 redraws row 2
     * unselected and row 5 selected.
     */
    fun setCurrentPage(page: Int) {
        val previousPage = currentPage
        currentPage = page
        notifyItemChanged(previousPage)
        notifyItemChanged(page)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_page_thumbnail, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.pageThumbnail.setImageBitmap(pageItems[position].bitmap)
        holder.itemView.isSelected = position == currentPage
        // The position is read when the tap happens, not when the row was bound, so a recycled or
        // moved row jumps to the page it shows now.
        holder.itemView.setOnClickListener { activity.jumpToPage(holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = pageItems.size
}
