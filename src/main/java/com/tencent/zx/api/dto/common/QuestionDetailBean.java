/*
 * Holds the details of a single question as eleven mutable values: the question text, its
 * category, timestamps, author fields and an answer count. Each field has one getter and one
 * setter that read or overwrite it directly. Nothing is checked, so null strings or negative
 * counts are stored exactly as given.
 */
package com.tencent.zx.api.dto.common;

import java.io.Serializable;

/**
 * Implements Serializable, so instances can pass through Java serialization. Every field is a
 * String or an int, and both serialize without extra work.
 */
public class QuestionDetailBean implements Serializable {
    /**
     * AnswerCount is a primitive int, so a missing count reads as 0 rather than null.
     */
    private int AnswerCount;
    private String BizId;
    private String CategoryId;
    private String CategoryName;
    /**
     * CreateTime and PublishTime are plain strings that are never parsed here, so their format is
     * whatever the setter was given.
     */
    private String CreateTime;
    private String PublishTime;
    private String QuestionContent;
    private int Status;
    private String UserHeadImg;
    private String UserId;
    private String UserName;

    public int getAnswerCount() {
        return AnswerCount;
    }

    public String getBizId() {
        return BizId;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getPublishTime() {
        return PublishTime;
    }

    public String getQuestionContent() {
        return QuestionContent;
    }

    public int getStatus() {
        return Status;
    }

    public String getUserHeadImg() {
        return UserHeadImg;
    }

    public String getUserId() {
        return UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setAnswerCount(int AnswerCount) {
        this.AnswerCount = AnswerCount;
    }

    public void setBizId(String BizId) {
        this.BizId = BizId;
    }

    public void setCategoryId(String CategoryId) {
        this.CategoryId = CategoryId;
    }

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setPublishTime(String PublishTime) {
        this.PublishTime = PublishTime;
    }

    public void setQuestionContent(String QuestionContent) {
        this.QuestionContent = QuestionContent;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public void setUserHeadImg(String UserHeadImg) {
        this.UserHeadImg = UserHeadImg;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

}
