/*
 * Shows SortOption rows, each with a title, a subtitle and a radio button. The selection is kept
 * in the options themselves. A tap on a row or on its radio sets selected on exactly that option,
 * clears it on every other option and redraws all rows, so the choice lives in the list the caller
 * passed in.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.SortDialog
import com.briteto.pdfreader.R
import model.SortOption

/**
 * Rows of SortDialog. A tap marks that option selected and every other one not selected.
 */
class SortAdapter(
    private val context: Context?,
    private val options: ArrayList<SortOption>,
    dialog: SortDialog
) : RecyclerView.Adapter<SortAdapter.SortViewHolder>() {

    inner class SortViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes a layout that lacks any of these ids fail as soon as the holder is created.
         */
        val title: TextView = view.findViewById(R.id.sortTitle)!!
        val subtitle: TextView = view.findViewById(R.id.sortSubtitle)!!
        val radio: RadioButton = view.findViewById(R.id.sortRadio)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sort, parent, false)
        return SortViewHolder(view)
    }

    override fun getItemCount() = options.size

    override fun onBindViewHolder(holder: SortViewHolder, position: Int) {
        val option = options[position]
        holder.title.text = option.title
        holder.subtitle.text = option.subtitle
        holder.radio.isChecked = option.selected
        // The row and the radio both lead to select, so either tap has the same effect.
        holder.itemView.setOnClickListener { select(option) }
        holder.radio.setOnClickListener { select(option) }
    }

    private fun select(option: SortOption) {
        for (other in options) {
            // This compares by identity, so two options with equal fields are still told apart.
            other.selected = other === option
        }
        // A full refresh is needed because the previously selected row can be anywhere in the
        // list.
        notifyDataSetChanged()
    }
}
