package com.gitlab.dorleria.pdfreader.ui.main.handle

import android.net.Uri

/**
 * Function object forwarding both arguments unchanged to MainActivity7.displayFromUri.
 */
private class DisplayFromUriReference7(private val receiver: MainActivity7) : (Uri, Boolean) -> Unit {
    override operator fun invoke(p1: Uri, p2: Boolean) = receiver.displayFromUri(p1, p2)
}
