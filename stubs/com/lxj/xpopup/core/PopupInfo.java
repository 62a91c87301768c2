// Stand-in for XPopup 2.x (com.lxj.xpopup, not served): the options a popup is shown with. The builder and
// the popup share one instance, so options set on the builder after asCustom still apply.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    public boolean hasShadowBg = true;
    public boolean isDestroyOnDismiss;
    public boolean hasStatusBar = true;
    public boolean hasNavigationBar = true;
    public PopupPosition popupPosition;
    public PopupAnimation popupAnimation;
    public PopupAnimator customAnimator;
    public View atView;
    public int popupWidth, maxWidth, maxHeight, offsetX, offsetY;
    public XPopupCallback xPopupCallback;
}
