/*
 * One chapter record: its own id, the ids Cvid and Cbid it belongs to, a sort key, an update time,
 * a content digest and a title, all held as strings.
 */
package com.tencent.zx.api.dto.academy;

import java.io.Serializable;

public class DescribeBookChapterListBean implements Serializable{

    private String BizId;
    private String Cvid;
    private String Cbid;
    /**
     * Kept as a String; comparing two values as strings orders them character by character, so
     * "10" sorts before "9".
     */
    private String ChapterSort;
    private String ChapterUpdateTime;
    /**
     * Digest of the chapter content, stored as a string; no method in this class computes or
     * compares it.
     */
    private String ContentMd5;
    private String ChapterTitle;

    /**
     * Prints all seven fields in quotes, so a null field shows as 'null' rather than being left
     * out.
     */
    @Override
    public String toString() {
        return "DescribeBookChapterListBean{" +
                "BizId='" + BizId + '\'' +
                ", Cvid='" + Cvid + '\'' +
                ", Cbid='" + Cbid + '\'' +
                ", ChapterSort='" + ChapterSort + '\'' +
                ", ChapterUpdateTime='" + ChapterUpdateTime + '\'' +
                ", ContentMd5='" + ContentMd5 + '\'' +
                ", ChapterTitle='" + ChapterTitle + '\'' +
                '}';
    }

    public String getBizId() {
        return BizId;
    }

    public void setBizId(String BizId) {
        this.BizId = BizId;
    }

    public String getCvid() {
        return Cvid;
    }

    public void setCvid(String Cvid) {
        this.Cvid = Cvid;
    }

    public String getCbid() {
        return Cbid;
    }

    public void setCbid(String Cbid) {
        this.Cbid = Cbid;
    }

    public String getChapterSort() {
        return ChapterSort;
    }

    public void setChapterSort(String ChapterSort) {
        this.ChapterSort = ChapterSort;
    }

    public String getChapterUpdateTime() {
        return ChapterUpdateTime;
    }

    public void setChapterUpdateTime(String ChapterUpdateTime) {
        this.ChapterUpdateTime = ChapterUpdateTime;
    }

    public String getContentMd5() {
        return ContentMd5;
    }

    public void setContentMd5(String ContentMd5) {
        this.ContentMd5 = ContentMd5;
    }

    public String getChapterTitle() {
        return ChapterTitle;
    }

    public void setChapterTitle(String ChapterTitle) {
        this.ChapterTitle = ChapterTitle;
    }
}
