// Stand-in for XPopup's com.lxj.xpopup.core.PopupInfo (com.github.li-xiaojun:XPopup, not served for this
// host): the options the builder gives a popup.
package com.lxj.xpopup.core;

public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean hasShadowBg = true;
}
