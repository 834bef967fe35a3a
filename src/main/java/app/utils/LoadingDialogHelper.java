package app.utils;

import T5.e_2;

import android.content.Context;

import com.lxj.xpopup.core.a_2;

public abstract class LoadingDialogHelper {

    /**
     * Holds at most one popup at a time.
     */
    private static a_2 loadingPopup = null;

    public static void showLoading(Context context, com.lxj.xpopup.impl.a_2.b_2 otl) {
        showLoadingWithFlag(context, otl, true);
    }

    public static void showLoadingWithFlag(Context context, com.lxj.xpopup.impl.a_2.b_2 otl, boolean isShow) {
        // The previous popup is dismissed first, so a new call replaces it.
        dismissLoading();

        loadingPopup = new e_2.a_2(context)
                .c(Boolean.TRUE)
                .d(Boolean.FALSE)
                .e(isShow)
                .b("Loading...", otl)
                .J();
    }

    /**
     * With no popup showing this does nothing.
     */
    public static void dismissLoading() {
        if (loadingPopup != null) {
            loadingPopup.q();
            loadingPopup = null;
        }
    }
}
