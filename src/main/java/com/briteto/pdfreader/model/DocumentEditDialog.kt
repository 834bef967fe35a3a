/*
 * Options sheet that shows a document's name and opens the editor for it. The document is a plain
 * field set from outside, not a fragment argument.
 */
package com.briteto.pdfreader.model

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import base.BaseDialogFragment
import com.briteto.pdfreader.R
import com.briteto.pdfreader.ui.edit.EditPDFActivity
import model.FileItem

/**
 * Sheet that leads from a document's options to the PDF editor. setDocument must be called before
 * show.
 */
class DocumentEditDialog : BaseDialogFragment() {
    private var document: FileItem? = null

    fun setDocument(document: FileItem?) {
        this.document = document
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.document_edit_dialog, container, false)

    override fun initView(view: View) {
        // The safe calls skip a view the layout lacks. A null document leaves the name text empty.
        view.findViewById<TextView>(R.id.editFileName)?.text = document?.name
        view.findViewById<View>(R.id.editButton)?.setOnClickListener {
            // With no document set, the click only closes the sheet. dismissAllowingStateLoss also
            // closes it after the host's state is saved, instead of throwing.
            document?.let { EditPDFActivity.start(requireContext(), it) }
            dismissAllowingStateLoss()
        }
    }

    companion object {
        fun newInstance() = DocumentEditDialog()
    }
}
