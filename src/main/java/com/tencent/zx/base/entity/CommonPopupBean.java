/*
 * Pairs a popup menu label with an int icon id. Both are set at construction and can be changed
 * later through the setters.
 */
package com.tencent.zx.base.entity;

import java.io.Serializable;

public class CommonPopupBean implements Serializable {
    private String menuTitle;
    private int menuIconId;

    public CommonPopupBean(String menuTitle, int menuIconId) {
        this.menuTitle = menuTitle;
        this.menuIconId = menuIconId;
    }

    public int getMenuIconId() {
        return menuIconId;
    }

    public String getMenuTitle() {
        return menuTitle;
    }

    public void setMenuIconId(int menuIconId) {
        this.menuIconId = menuIconId;
    }

    public void setMenuTitle(String menuTitle) {
        this.menuTitle = menuTitle;
    }
}
