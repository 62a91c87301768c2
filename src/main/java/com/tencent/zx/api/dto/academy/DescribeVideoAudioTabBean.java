/*
 * Pairs an id with a classify name, both plain strings read and written through accessors; nothing
 * else is stored.
 */
package com.tencent.zx.api.dto.academy;

public class DescribeVideoAudioTabBean {

    private String BizId;
    private String ClassifyName;

    public String getBizId() {
        return BizId;
    }

    public void setBizId(String bizId) {
        BizId = bizId;
    }

    public String getClassifyName() {
        return ClassifyName;
    }

    public void setClassifyName(String classifyName) {
        ClassifyName = classifyName;
    }
}
