/*
 * Presents a fixed list of six sort choices in a dialog and reports the chosen one to a listener.
 * The caller sets the listener and the current option before the view is built. initView then
 * fills the list, pre-marks the option whose key matches the current one, and hands the list to
 * SortAdapter. Confirm reports the first option flagged selected and closes the dialog, while
 * cancel just closes it.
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
import app.adapter.SortAdapter
import base.BaseDialogFragment
import model.SortOption
import app.ui.binding.SortDialogBinding

class SortDialog : BaseDialogFragment() {
    interface SortListener {
        /**
         * after select new option
         */
        fun onOptionSelected(option: SortOption)
    }

    private var binding: SortDialogBinding? = null
    private var adapter: SortAdapter? = null
    /**
     * Filled in initView and read by onConfirmClicked, which checks each entry's selected flag.
     */
    private val options: ArrayList<SortOption> = ArrayList()
    private var selectedOption: SortOption? = null
    private var context: Context? = null
    private var listener: SortListener? = null


    private fun onConfirmClicked(view: View){
        // When no option is flagged selected, the loop finds nothing, the listener is not called
        // and the dialog stays open.
        for (option in options) {
            if (option.selected) {
                listener?.onOptionSelected(option)
                dismissAllowingStateLoss()
                break
            }
        }
    }

    private fun onCancelClicked(view: View) {
        dismissAllowingStateLoss()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Clears the background of the view holding this layout, so only the layout's own
        // background shows.
        val parent = view?.parent as View
        parent.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        this.context = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Window features must be requested before the dialog's content is set, which is why this
        // happens before inflation.
        if (dialog!!.window != null) {
            dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        binding = SortDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    protected override fun initView(view: View) {
        options.add(SortOption("Name", "A - Z", "nameAZ", false))
        options.add(SortOption("Name", "Z - A", "nameZA", false))
        options.add(SortOption("Last Modified", "new to old", "dateAZ", false))
        options.add(SortOption("Last Modified", "old to new", "dateZA", false))
        options.add(SortOption("File Size", "small to large", "sizeAZ", false))
        options.add(SortOption("File Size", "large to small", "sizeZA", false))

        for (option in options) {
            // With no current option set, the right side is null, no key matches and every option
            // starts unselected.
            if (option.key == selectedOption?.key) {
                option.selected = true
                break
            }
        }

        adapter = SortAdapter(context, options, this)
        binding?.sortRecyclerView?.adapter = adapter
        //set event
        binding?.confirmButton?.setOnClickListener{ onConfirmClicked(it) }
        binding?.cancelButton?.setOnClickListener{ onCancelClicked(it) }
    }

    fun setListener(listener: SortListener?) {
        this.listener = listener
    }

    /**
     * Call this before the view is set up, because it is read only in initView.
     */
    fun setSelectedOption(option: SortOption?) {
        selectedOption = option
    }
}
