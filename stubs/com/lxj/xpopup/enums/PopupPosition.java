// Stand-in for XPopup 2.x (com.lxj.xpopup, not served): the side of the anchor an attached popup takes.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left, Right, Top, Bottom
}
