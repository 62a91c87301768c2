/*
 * Pairs a BizId with a Name in a serializable bean whose getters and setters store and return the
 * values unchanged.
 */
package com.tencent.zx.api.dto.message;

import java.io.Serializable;

public class ReadingGuideTabBean implements Serializable {
    private String BizId;
    private String Name;

    public String getBizId() {
        return BizId;
    }

    public String getName() {
        return Name;
    }

    public void setBizId(String bizId) {
        BizId = bizId;
    }

    public void setName(String name) {
        Name = name;
    }
}
