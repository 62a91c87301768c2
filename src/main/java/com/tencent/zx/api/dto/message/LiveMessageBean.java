/*
 * Carries a BizId and a boolean IsRecord flag that reads false until set. Its accessors isRecord
 * and setRecord form a bean property named record.
 */
package com.tencent.zx.api.dto.message;

import java.io.Serializable;

public class LiveMessageBean implements Serializable {

    private String BizId;
    private boolean IsRecord;

    public String getBizId() {
        return BizId;
    }

    public boolean isRecord() {
        return IsRecord;
    }

    public void setBizId(String BizId) {
        this.BizId = BizId;
    }

    public void setRecord(boolean record) {
        IsRecord = record;
    }
}
