/*
 * Full record for one book. It combines catalogue data (title, author, cover, category, intro,
 * update time, format, EPUB address) with state for one reader: shelf flags, a deleted flag, a
 * chapter count, and a reading position made of chapter index, chapter title, line and paragraph
 * offsets and a progress string. The field isRefreshByClick is stored beside this data and has its
 * own accessors. toString prints only part of this state.
 */
package com.tencent.zx.api.dto.academy;

public class DescribeBookInfoBean {

    /**
     * The offsets are long here, while BookCaseBean carries the same names as Strings, so copying
     * between the two means parsing, and a non-numeric string would fail to parse.
     */
    private long LineOffset;
    private long ParaOffset;
    private String BizId;
    private String Title;
    private String CategoryId;
    private String CoverUrl;
    private String AuthorName;
    private String Publisher;
    private String Intro;
    private String BookUpdateTime;
    private String RecommendContent;
    /**
     * An int rather than a boolean; this class defines no values for it.
     */
    private int Recommended;
    private int FileFormat;//1epub 2pdf
    /**
     * Accessed through isRack and setRack, so accessor-based tools see a property named rack; it
     * is kept apart from Shelf below, and nothing here keeps the two consistent.
     */
    private boolean IsRack;
    private int Shelf;
    private String EpubUrl;
    private int Deleted;//1已删除 0未删除
    /**
     * Stored next to ChapterIndex; no check here keeps ChapterIndex within AllChapter, and this
     * class does not fix whether indexes start at 0 or 1.
     */
    private int AllChapter;
    private int ChapterIndex;
    private String ChapterTitle;
    /**
     * Held beside BizId as a separate field, so either id can be null independently of the other.
     */
    private String Cbid;
    private String Progress;
    private boolean isRefreshByClick;//进入详情界面是不是刷新的数据

    /**
     * Prints fifteen of the twenty-three fields. It leaves out the line and paragraph offsets,
     * IsRack, ChapterIndex, ChapterTitle, Cbid, Progress and isRefreshByClick, so a logged value
     * does not show the reading position.
     */
    @Override
    public String toString() {
        return "DescribeBookInfoBean{" +
                "BizId='" + BizId + '\'' +
                ", Title='" + Title + '\'' +
                ", CategoryId='" + CategoryId + '\'' +
                ", CoverUrl='" + CoverUrl + '\'' +
                ", AuthorName='" + AuthorName + '\'' +
                ", Publisher='" + Publisher + '\'' +
                ", Intro='" + Intro + '\'' +
                ", BookUpdateTime='" + BookUpdateTime + '\'' +
                ", RecommendContent='" + RecommendContent + '\'' +
                ", Recommended=" + Recommended +
                ", FileFormat=" + FileFormat +
                ", Shelf=" + Shelf +
                ", EpubUrl='" + EpubUrl + '\'' +
                ", Deleted=" + Deleted +
                ", AllChapter=" + AllChapter +
                '}';
    }


    public String getBizId() {
        return BizId;
    }

    public void setBizId(String bizId) {
        BizId = bizId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    public String getCoverUrl() {
        return CoverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        CoverUrl = coverUrl;
    }

    public String getAuthorName() {
        return AuthorName;
    }

    public void setAuthorName(String authorName) {
        AuthorName = authorName;
    }

    public String getPublisher() {
        return Publisher;
    }

    public void setPublisher(String publisher) {
        Publisher = publisher;
    }

    public String getIntro() {
        return Intro;
    }

    public void setIntro(String intro) {
        Intro = intro;
    }

    public String getBookUpdateTime() {
        return BookUpdateTime;
    }

    public void setBookUpdateTime(String bookUpdateTime) {
        BookUpdateTime = bookUpdateTime;
    }

    public String getRecommendContent() {
        return RecommendContent;
    }

    public void setRecommendContent(String recommendContent) {
        RecommendContent = recommendContent;
    }

    public int getRecommended() {
        return Recommended;
    }

    public void setRecommended(int recommended) {
        Recommended = recommended;
    }

    public int getFileFormat() {
        return FileFormat;
    }

    public void setFileFormat(int fileFormat) {
        FileFormat = fileFormat;
    }

    public int getShelf() {
        return Shelf;
    }

    public void setShelf(int shelf) {
        Shelf = shelf;
    }

    public String getEpubUrl() {
        return EpubUrl;
    }

    public void setEpubUrl(String epubUrl) {
        EpubUrl = epubUrl;
    }

    public int getDeleted() {
        return Deleted;
    }

    public void setDeleted(int deleted) {
        Deleted = deleted;
    }

    public int getAllChapter() {
        return AllChapter;
    }

    public void setAllChapter(int allChapter) {
        AllChapter = allChapter;
    }

    public int getChapterIndex() {
        return ChapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        ChapterIndex = chapterIndex;
    }

    public String getChapterTitle() {
        return ChapterTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        ChapterTitle = chapterTitle;
    }

    public long getLineOffset() {
        return LineOffset;
    }

    public void setLineOffset(long lineOffset) {
        LineOffset = lineOffset;
    }

    public long getParaOffset() {
        return ParaOffset;
    }

    public void setParaOffset(long paraOffset) {
        ParaOffset = paraOffset;
    }

    public String getCbid() {
        return Cbid;
    }

    public void setCbid(String cbid) {
        Cbid = cbid;
    }

    public String getProgress() {
        return Progress;
    }

    public void setProgress(String progress) {
        Progress = progress;
    }

    public boolean isRack() {
        return IsRack;
    }

    public void setRack(boolean rack) {
        IsRack = rack;
    }

    /**
     * As a primitive boolean field, it reads false until setRefreshByClick(true) is called.
     */
    public boolean isRefreshByClick() {
        return isRefreshByClick;
    }

    public void setRefreshByClick(boolean refreshByClick) {
        isRefreshByClick = refreshByClick;
    }
}
