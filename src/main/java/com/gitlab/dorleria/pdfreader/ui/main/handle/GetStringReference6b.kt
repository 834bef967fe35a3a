package com.gitlab.dorleria.pdfreader.ui.main.handle

/**
 * Lets getString be passed wherever an (Int) -> String is expected.
 */
private class GetStringReference6b(private val receiver: MainActivity6) : (Int) -> String {
    override operator fun invoke(p1: Int): String = receiver.getString(p1)
}
