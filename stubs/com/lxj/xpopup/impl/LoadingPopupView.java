// Stand-in for XPopup's com.lxj.xpopup.impl.LoadingPopupView (com.github.li-xiaojun:XPopup, not served for
// this host): a popup with a progress indicator and a title.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;

public class LoadingPopupView extends BasePopupView {
    public enum Style {
        ProgressBar
    }

    private final TextView titleView;

    /**
     * The style argument is not read and a ProgressBar is always shown, unlike XPopup, where the
     * style picks the indicator.
     */
    public LoadingPopupView(Context context, Style style) {
        super(context);
        int padding = Math.round(20 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(context));
        titleView = new TextView(context);
        titleView.setPadding(padding, 0, 0, 0);
        content.addView(titleView);
        addView(content);
    }

    public LoadingPopupView setTitle(CharSequence title) {
        titleView.setText(title);
        return this;
    }
}
