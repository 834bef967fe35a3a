/*
 * Builds a fresh number-entry dialog on each call. It validates the typed page only when OK is
 * tapped, then calls the callback or shows a snackbar.
 */
package com.briteto.pdfreader.ui.dialog

import android.app.Activity
import android.app.AlertDialog
import android.text.InputType
import android.view.View
import android.widget.EditText
import com.briteto.pdfreader.R
import com.google.android.material.snackbar.Snackbar

/**
 * Asks for a page number from `from` to `to` (as the user counts them, from 1) and hands the
 * callback the zero-based page the viewer jumps to. A number outside the range is reported on
 * `view` and nothing moves.
 */
object GoToPageDialog {
    fun show(activity: Activity, view: View, from: Int, to: Int, callback: (Int) -> Unit) {
        val pageInput = EditText(activity)
        // The plain number class accepts digits only, with no sign or decimal point.
        pageInput.inputType = InputType.TYPE_CLASS_NUMBER
        pageInput.hint = activity.getString(R.string.go_to_page_hint, from, to)
        AlertDialog.Builder(activity)
            .setTitle(R.string.go_to_page)
            .setView(pageInput)
            .setPositiveButton(R.string.ok) { _, _ ->
                val page = pageInput.text.toString().toIntOrNull()
                // With from 1 and to 10, typing "5" calls callback(4). Typing "12", leaving the
                // field empty, or typing a number too large for Int (which makes toIntOrNull
                // return null) shows the snackbar instead.
                if (page != null && page in from..to) {
                    callback(page - 1)
                } else {
                    Snackbar.make(view, activity.getString(R.string.go_to_page_invalid, from, to), Snackbar.LENGTH_SHORT).show()
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
