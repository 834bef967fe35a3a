package com.gitlab.dorleria.pdfreader.ui.main.handle

/**
 * With no uri in the view model, asks the user to pick a file.
 */
private fun MainActivity7.reloadDocument() {
    if (viewModel.uri != null) {
        displayFromUri(viewModel.path)
    } else {
        openFilePicker()
    }
}
