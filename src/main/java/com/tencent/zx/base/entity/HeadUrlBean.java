package com.tencent.zx.base.entity;

/**
 * Cover/head image JSON of a museum or art entry ({"Url": file id or address}).
 */
public class HeadUrlBean {
    private String Url;

    public String getUrl() {
        return Url;
    }
}
