/*
 * Shows or toggles the soft keyboard through the InputMethodManager of the application instance.
 * showKeyboardWithFlags focuses the view, asks for the keyboard with a KeyboardResultReceiver, and
 * then forces a toggle; the receiver calls toggleKeyboard when the input method reports the
 * keyboard hidden.
 */
package com.briteto.pdfreader.util

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.briteto.pdfreader.WeatherApplication

object SoftKeyboardHelper {

    fun showKeyboard(view: View) {
        showKeyboardWithFlags(view, 0)
    }

    fun showKeyboardWithFlags(view: View, flags: Int) {
        val context = WeatherApplication.getInstance()
        // If getInstance returns null, the safe call yields null and the cast to
        // InputMethodManager throws.
        val inputMgr = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        // The view is made focusable first so requestFocus can succeed, since showSoftInput acts
        // on the focused view.
        view.requestFocus()
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one, and the result is delivered there.
        inputMgr.showSoftInput(view, flags, KeyboardResultReceiver(Handler()))
        inputMgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    fun toggleKeyboard() {
        val context = WeatherApplication.getInstance()
        val inputMgr = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMgr.toggleSoftInput(0, 0)
    }

    // Toggles the keyboard again when the show request left it hidden
    internal class KeyboardResultReceiver(handler: Handler?) : ResultReceiver(handler) {
        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
            // Both codes mean the keyboard ended up hidden, and the toggle in toggleKeyboard then
            // reopens it.
            if (resultCode == InputMethodManager.RESULT_UNCHANGED_HIDDEN || resultCode == InputMethodManager.RESULT_HIDDEN) {
                toggleKeyboard()
            }
        }
    }
}
