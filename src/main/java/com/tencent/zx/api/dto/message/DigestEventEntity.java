/*
 * Carries a type string and a flag for whether data is present. The flag is a primitive boolean
 * and starts as false until setHasData(true) is called.
 */
package com.tencent.zx.api.dto.message;

public class DigestEventEntity {
    /**
     * 是否有数据
     */
    private boolean hasData;
    private String type;

    public String getType() {
        return type;
    }


    public boolean isHasData() {
        return hasData;
    }

    public void setHasData(boolean hasData) {
        this.hasData = hasData;
    }

    public void setType(String type) {
        this.type = type;
    }
}
