/*
 * Shows and dismisses one loading popup at a time, keeping it in a single static field shared by
 * all callers.
 */
package app.utils;

import com.lxj.xpopup.XPopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.LoadingPopupView;

public abstract class LoadingDialogHelper {

    /**
     * Holds the popup shown last, or null once dismissLoading has run.
     */
    private static BasePopupView loadingPopup = null;

    public static void showLoading(Context context, LoadingPopupView.Style style) {
        showLoadingWithFlag(context, style, true);
    }

    public static void showLoadingWithFlag(Context context, LoadingPopupView.Style style, boolean hasShadowBg) {
        // Dismisses any current popup first, so only the newest one is tracked.
        dismissLoading();

        loadingPopup = new XPopup.Builder(context)
                .dismissOnBackPressed(Boolean.TRUE)
                .dismissOnTouchOutside(Boolean.FALSE)
                .hasShadowBg(hasShadowBg)
                .asLoading("Loading...", style)
                .show();
    }

    public static void dismissLoading() {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
            loadingPopup = null;
        }
    }
}
