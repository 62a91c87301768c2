/*
 * Book detail record made of nine strings: id, title, cover, author, publisher, intro, file
 * format, an EPUB address and recommendation text. Unlike DescribeBookInfoBean, it holds
 * FileFormat as text and carries no reading position or shelf state.
 */
package com.tencent.zx.api.dto.academy;

import java.io.Serializable;

public class DescribeBookDetailBean implements Serializable{


    /**
     * Declared before the fields it prints, which Java allows; it quotes each of the nine fields,
     * so a null field shows as 'null'.
     */
    @Override
    public String toString() {
        return "DescribeBookDetailBean{" +
                "BizId='" + BizId + '\'' +
                ", Title='" + Title + '\'' +
                ", CoverUrl='" + CoverUrl + '\'' +
                ", AuthorName='" + AuthorName + '\'' +
                ", Publisher='" + Publisher + '\'' +
                ", Intro='" + Intro + '\'' +
                ", FileFormat='" + FileFormat + '\'' +
                ", EpubUrl='" + EpubUrl + '\'' +
                ", RecommendContent='" + RecommendContent + '\'' +
                '}';
    }

    private String BizId;
    private String Title;
    private String CoverUrl;
    private String AuthorName;
    private String Publisher;
    private String Intro;
    /**
     * A String here, while DescribeBookInfoBean keeps FileFormat as an int code, so values need
     * converting when copied between the two classes.
     */
    private String FileFormat;
    /**
     * Stored whatever FileFormat holds; this class does not check one against the other.
     */
    private String EpubUrl;
    /**
     * Free text stored as given; DescribeBookInfoBean carries the same field beside a separate int
     * Recommended.
     */
    private String RecommendContent;

    public String getBizId() {
        return BizId;
    }

    public void setBizId(String BizId) {
        this.BizId = BizId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getCoverUrl() {
        return CoverUrl;
    }

    public void setCoverUrl(String CoverUrl) {
        this.CoverUrl = CoverUrl;
    }

    public String getAuthorName() {
        return AuthorName;
    }

    public void setAuthorName(String AuthorName) {
        this.AuthorName = AuthorName;
    }

    public String getPublisher() {
        return Publisher;
    }

    public void setPublisher(String Publisher) {
        this.Publisher = Publisher;
    }

    public String getIntro() {
        return Intro;
    }

    public void setIntro(String Intro) {
        this.Intro = Intro;
    }

    public String getFileFormat() {
        return FileFormat;
    }

    public void setFileFormat(String FileFormat) {
        this.FileFormat = FileFormat;
    }

    public String getEpubUrl() {
        return EpubUrl;
    }

    public void setEpubUrl(String EpubUrl) {
        this.EpubUrl = EpubUrl;
    }

    public String getRecommendContent() {
        return RecommendContent;
    }

    public void setRecommendContent(String RecommendContent) {
        this.RecommendContent = RecommendContent;
    }

}
