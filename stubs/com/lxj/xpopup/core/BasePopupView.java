// Stand-in for XPopup's com.lxj.xpopup.core.BasePopupView (com.github.li-xiaojun:XPopup, not served for
// this host): a popup shown in a Dialog until it is dismissed.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private Dialog dialog;

    protected BasePopupView(Context context) {
        super(context);
    }

    public BasePopupView show() {
        dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(this);
        dialog.setCancelable(popupInfo.isDismissOnBackPressed);
        dialog.setCanceledOnTouchOutside(popupInfo.isDismissOnTouchOutside);
        if (!popupInfo.hasShadowBg) dialog.getWindow().setDimAmount(0f);
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
