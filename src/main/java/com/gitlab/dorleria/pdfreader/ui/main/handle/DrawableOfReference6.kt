package com.gitlab.dorleria.pdfreader.ui.main.handle

import android.graphics.drawable.Drawable

/**
 * Lets drawableOf be passed wherever an (Int) -> Drawable is expected.
 */
private class DrawableOfReference6(private val receiver: MainActivity6) : (Int) -> Drawable {
    override operator fun invoke(p1: Int): Drawable = receiver.drawableOf(p1)
}
