/*
 * Bundles comment text with a sharedId and a userId. The fields are public, so they can be read or
 * written directly as well as through the accessors, and the class is not Serializable.
 */
package com.tencent.zx.api.dto.common;

public class CreateReadCommentBean {
    public String comments;
    public String sharedId;
    public String userId;

    public String getComments() {
        return comments;
    }

    public String getSharedId() {
        return sharedId;
    }

    public String getUserId() {
        return userId;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setSharedId(String sharedId) {
        this.sharedId = sharedId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
