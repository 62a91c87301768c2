package com.tencent.qcloud.tim.uikit.component.action;

/**
 * Click on a pop-up menu entry: the position of the item the menu belongs to and its data.
 */
public interface PopActionClickListener {

    void onActionClick(int position, Object data);
}
