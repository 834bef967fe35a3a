package com.gitlab.dorleria.pdfreader.ui.main.handle

internal fun MainActivity6.checkEmptyText(text: String) {
    // Whitespace-only text counts as empty and also triggers onEmptyPageText.
    if (text.isEmpty() || text.isBlank()) onEmptyPageText()
}
