package com.tencent.zx.base.entity;

import java.io.Serializable;

/**
 * One selectable popup row: a title and whether it is the selected one.
 */
public class CommonSelectPopupBean implements Serializable {
    private String title;
    private boolean isSelect;

    public CommonSelectPopupBean(String title, boolean isSelect) {
        this.title = title;
        this.isSelect = isSelect;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
