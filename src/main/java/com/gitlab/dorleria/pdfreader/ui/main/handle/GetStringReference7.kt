package com.gitlab.dorleria.pdfreader.ui.main.handle

/**
 * Lets getString be passed wherever an (Int) -> String is expected.
 */
private class GetStringReference7(private val receiver: MainActivity7) : (Int) -> String {
    override operator fun invoke(p1: Int): String = receiver.getString(p1)
}
