/*
 * Shows a bottom sheet offering to make a viewer the default for PDFs, with a transparent sheet
 * container. The caller must pass a path through setFilePath before the confirm button is tapped.
 * That button dismisses the sheet, makes sure the file exists and opens it through an ACTION_VIEW
 * intent carrying a FileProvider content uri. A dismiss callback held in the companion object runs
 * on every dismissal, whichever button caused it.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.FileProvider
import com.briteto.pdfreader.WeatherApplication
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.binding.SetDefaultDialogBinding
import java.io.File

class SetDefaultDialog : BottomSheetDialogFragment() {
    private var filePath: String? = null
    lateinit var binding: SetDefaultDialogBinding

    private fun makeBackgroundTransparent(dialog: Dialog, dialogInterface: DialogInterface) {
        // Runs once the dialog is shown and clears the Material sheet container's background, so
        // only the inflated layout's own background is drawn.
        val bottomSheetView = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        bottomSheetView.setBackgroundResource(android.R.color.transparent)
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onSetDefaultClicked(view: View) {
        try {
            dismissAllowingStateLoss()
            WeatherApplication.logEvent("click_set_as_default")
            val intent = Intent(Intent.ACTION_VIEW)
            intent.putExtra("set_default", true)

            // A null filePath makes this constructor throw, which the catch below handles by
            // dismissing without launching anything.
            val pdfFile = File(filePath)
            if (!pdfFile.exists()) {
                // An absent path gets an empty file, so the intent always refers to an existing
                // file.
                pdfFile.createNewFile()
            }

            intent.addCategory(Intent.CATEGORY_DEFAULT)
            // The file goes out as a FileProvider content uri, which the receiving app may read.
            val uri = FileProvider.getUriForFile(requireContext(), "com.pdfreader.pdfviewer.fastpdfreader.pdf.provider", pdfFile)
            intent.setDataAndType(uri, "application/pdf")
            // NO_HISTORY keeps the launched activity off the back stack, and the read grant lets
            // the receiving app open the content uri.
            intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_GRANT_READ_URI_PERMISSION
            requireActivity().startActivity(intent)
        } catch (e: Exception) {
            dismiss()
            e.printStackTrace()
        }
    }

    fun setFilePath(path: String?) {
        filePath = path
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(DialogInterface.OnShowListener {
            makeBackgroundTransparent(dialog, it)
        })

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SetDefaultDialogBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDismiss(dialogInterface: DialogInterface) {
        // dismissListener is shared by all instances and stays set until it is replaced. It fires
        // before the fragment's own dismissal handling runs.
        if (dismissListener != null) {
            dismissListener?.invoke()
        }

        super.onDismiss(dialogInterface)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        WeatherApplication.logEvent("set_as_default")
        binding.cancelButton.setOnClickListener{ onCancelClicked(it) }
        binding.setDefaultButton.setOnClickListener{ onSetDefaultClicked(it) }
    }

    companion object {
        private var dismissListener: (() -> Unit)? = null

        fun setDismissListener(listener: (() -> Unit)?) {
            dismissListener = listener
        }
    }
}
