/*
 * Makes a uri MainActivity's document: it stores the uri, the name FileUtils derives from it and
 * page 0 in the shared DocumentState, then asks the activity to display it without a restore.
 */
package com.gitlab.dorleria.pdfreader.util

import android.net.Uri
import app.pdf.DocumentState
import app.utils.FileUtils
import com.gitlab.dorleria.pdfreader.ui.main.MainActivity

object PdfFileUtils {
    /**
     * Makes uri the reader's document and shows it from its first page. A null uri (the picker was
     * closed without a choice) changes nothing.
     */
    @JvmStatic
    fun openUri(activity: MainActivity, state: DocumentState, uri: Uri?) {
        if (uri == null) return
        state.uri = uri
        state.fileName = FileUtils.INSTANCE.getFileNameFromUri(uri)
        state.currentPage = 0
        activity.displayFromUri(uri)
    }
}
