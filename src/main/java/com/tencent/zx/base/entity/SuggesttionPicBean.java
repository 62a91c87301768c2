package com.tencent.zx.base.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Picture entry for a multi-type list adapter: imagePath holds the picture, and getItemType
 * returns Type, which the adapter uses to choose the item layout.
 */
public class SuggesttionPicBean implements MultiItemEntity {
    private String imagePath;

    private int Type;


    public String getImagePath() {
        return imagePath;
    }

    @Override
    public int getItemType() {
        // Returns 0 until setType runs.
        return Type;
    }

    public int getType() {
        return Type;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setType(int type) {
        Type = type;
    }
}
