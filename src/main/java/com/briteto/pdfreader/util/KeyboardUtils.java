/*
 * Hides the soft keyboard through InputMethodManager, taking the window token from the given view
 * or, without one, from the activity's decor view.
 */
package com.briteto.pdfreader.util;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Closes the soft keyboard. Unlike SoftKeyboardHelper.toggleKeyboard, this only hides.
 */
public final class KeyboardUtils {
    private KeyboardUtils() {
    }

    // Hides the keyboard attached to the view's window, or to the activity's window without a view
    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager inputMgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        IBinder token = view != null ? view.getWindowToken() : activity.getWindow().getDecorView().getWindowToken();
        // Flags 0 sets no HIDE_ flag, so the keyboard is hidden however it was shown.
        inputMgr.hideSoftInputFromWindow(token, 0);
    }
}
