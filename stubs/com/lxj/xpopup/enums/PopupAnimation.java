// Stand-in for XPopup 2.x (com.lxj.xpopup, not served): the show animation of a popup.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    NoAnimation, ScaleAlphaFromCenter, ScaleAlphaFromLeftTop, ScaleAlphaFromRightTop, ScaleAlphaFromLeftBottom,
    ScaleAlphaFromRightBottom, TranslateFromBottom, FadeIn
}
