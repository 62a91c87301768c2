/*
 * Holds one menu entry's name, icon and click handler; the adapters read the name and icon, and
 * the listener is stored here for whoever handles the click.
 */
package com.tencent.qcloud.tim.uikit.component.action;

/**
 * An entry of a pop-up menu: its name, icon and click handler.
 */
public class PopMenuAction {

    private String actionName;
    /**
     * A value of 0 or below makes PopMenuAdapter hide the icon.
     */
    private int iconResId;
    private PopActionClickListener actionClickListener;

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public PopActionClickListener getActionClickListener() {
        return actionClickListener;
    }

    public void setActionClickListener(PopActionClickListener actionClickListener) {
        this.actionClickListener = actionClickListener;
    }
}
