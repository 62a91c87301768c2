package com.qq.reader.view;

import android.view.View;

import android.widget.PopupWindow;

/**
 * The reader's popup window (the search box's suggestion list, DropDownEditText): a PopupWindow
 * that keeps the view it drops down from.
 */
public class BasePopupWindow extends PopupWindow {
    public View anchorView;

    public BasePopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }
}
