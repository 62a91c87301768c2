/*
 * Carries the full detail of a single answer, together with its question's content and asker, as a
 * flat mutable Serializable record. Each setter stores its argument as given and each getter
 * returns it, with no validation or conversion, so null Strings and any int values pass through.
 * Flags such as IsLike, Excellent and Publish are ints, not booleans, and default to 0. isRefresh
 * is the only boolean, and it and FileJson are the only fields whose setters take a
 * lowercase-named parameter.
 */
package com.tencent.zx.api.dto.common;

import java.io.Serializable;

/**
 * Implements Serializable, so changing a field's name or type alters the serialized form that
 * earlier instances were written with.
 */
public class AnswerDetailBean implements Serializable {
    private String AnswerContent;
    private String BizId;
    /**
     * CommentsCount, LikesCount and QuestionAnswerCount are counts stored as given. They are not
     * recomputed from any list, so they can differ from the number of items a caller actually
     * holds.
     */
    private int CommentsCount;
    private String CreateTime;
    private int Excellent;
    /**
     * FileJson is a raw String that this bean never parses; reading its content is left to
     * callers, and nothing checks it against FileId or FileType.
     */
    private String FileId;
    private int FileType;
    private int IsLike;
    private int LikesCount;
    private int Publish;
    private String PublishTime;
    private int QuestionAnswerCount;
    private String QuestionContent;
    private String QuestionCreateTime;
    private String QuestionId;
    private String QuestionUserHeadImg;
    /**
     * QuestionUserId is a String here, whereas AnswerListBean.AnswerBean declares the same name as
     * a long, so values moved between the two beans need converting.
     */
    private String QuestionUserId;
    private String QuestionUserName;
    private int ShowExcellentButton;
    /**
     * Sort is a String in this bean but a long in AnswerListBean.AnswerBean.
     */
    private String Sort;
    private int Status;
    private int TranscodingStatus;
    private String UserHeadImg;
    private String UserId;
    private String UserName;
    /**
     * Its accessors are isRefresh() and setRefresh(), which is the JavaBeans form for a boolean
     * property named refresh, so a bean-property tool sees refresh rather than isRefresh.
     */
    private boolean isRefresh;
    private String FileJson;

    public String getAnswerContent() {
        return AnswerContent;
    }

    public String getBizId() {
        return BizId;
    }

    public int getCommentsCount() {
        return CommentsCount;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getExcellent() {
        return Excellent;
    }

    public String getFileId() {
        return FileId;
    }

    public int getFileType() {
        return FileType;
    }

    public int getIsLike() {
        return IsLike;
    }

    public int getLikesCount() {
        return LikesCount;
    }

    public int getPublish() {
        return Publish;
    }

    public String getPublishTime() {
        return PublishTime;
    }

    public int getQuestionAnswerCount() {
        return QuestionAnswerCount;
    }

    public String getQuestionContent() {
        return QuestionContent;
    }

    public String getQuestionCreateTime() {
        return QuestionCreateTime;
    }

    public String getQuestionId() {
        return QuestionId;
    }

    public String getQuestionUserHeadImg() {
        return QuestionUserHeadImg;
    }

    public String getQuestionUserId() {
        return QuestionUserId;
    }

    public String getQuestionUserName() {
        return QuestionUserName;
    }

    public int getShowExcellentButton() {
        return ShowExcellentButton;
    }

    public String getSort() {
        return Sort;
    }

    public int getStatus() {
        return Status;
    }

    public int getTranscodingStatus() {
        return TranscodingStatus;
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

    public void setAnswerContent(String AnswerContent) {
        this.AnswerContent = AnswerContent;
    }

    public void setBizId(String BizId) {
        this.BizId = BizId;
    }

    public void setCommentsCount(int CommentsCount) {
        this.CommentsCount = CommentsCount;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setExcellent(int Excellent) {
        this.Excellent = Excellent;
    }

    public void setFileId(String FileId) {
        this.FileId = FileId;
    }

    public void setFileType(int FileType) {
        this.FileType = FileType;
    }

    public void setIsLike(int IsLike) {
        this.IsLike = IsLike;
    }

    public void setLikesCount(int LikesCount) {
        this.LikesCount = LikesCount;
    }

    public void setPublish(int Publish) {
        this.Publish = Publish;
    }

    public void setPublishTime(String PublishTime) {
        this.PublishTime = PublishTime;
    }

    public void setQuestionAnswerCount(int QuestionAnswerCount) {
        this.QuestionAnswerCount = QuestionAnswerCount;
    }

    public void setQuestionContent(String QuestionContent) {
        this.QuestionContent = QuestionContent;
    }

    public void setQuestionCreateTime(String QuestionCreateTime) {
        this.QuestionCreateTime = QuestionCreateTime;
    }

    public void setQuestionId(String QuestionId) {
        this.QuestionId = QuestionId;
    }

    public void setQuestionUserHeadImg(String QuestionUserHeadImg) {
        this.QuestionUserHeadImg = QuestionUserHeadImg;
    }

    public void setQuestionUserId(String QuestionUserId) {
        this.QuestionUserId = QuestionUserId;
    }

    public void setQuestionUserName(String QuestionUserName) {
        this.QuestionUserName = QuestionUserName;
    }

    public void setShowExcellentButton(int ShowExcellentButton) {
        this.ShowExcellentButton = ShowExcellentButton;
    }

    public void setSort(String Sort) {
        this.Sort = Sort;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public void setTranscodingStatus(int TranscodingStatus) {
        this.TranscodingStatus = TranscodingStatus;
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

    /**
     * Returns false until setRefresh(true) is called, since a new instance's boolean field starts
     * false.
     */
    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public String getFileJson() {
        return FileJson;
    }

    /**
     * Assigns the capitalised field directly; the parameter's lowercase name is what keeps it from
     * shadowing the field, so no this qualifier is needed.
     */
    public void setFileJson(String fileJson) {
        FileJson = fileJson;
    }
}
