package com.qq.reader.module.bookchapter.online;

import com.yuewen.readbase.model.Chapter;

/**
 * A chapter of an online book as its chapter list gives it: the chapter id (its number in the
 * book), its uuid on the server, name, and the marks its list entry shows.
 */
public class OnlineChapter extends Chapter {

    private static final long serialVersionUID = 1L;

    public String bookId;
    public int chapterId;
    public int uuid;
    public String popIcon;
    public boolean monthSupport;
    public int redPacketAmount;
    /** The chapter costs nothing (its price in the book's answer is 0). */
    public boolean isFree;

    public OnlineChapter() {
    }

    public OnlineChapter(String bookId, int chapterId, int uuid, String chapterName) {
        super(chapterId, chapterName);
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.uuid = uuid;
    }

    public String getBookId() {
        return bookId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public int getUUID() {
        return uuid;
    }

    public CharSequence getPopIcon() {
        return popIcon;
    }

    public boolean isMonthSupport() {
        return monthSupport;
    }

    public int getRedPacketAmount() {
        return redPacketAmount;
    }

    public boolean getBooleanIsFree() {
        return isFree;
    }
}
