package com.qq.reader.framework.mark;

import java.io.Serializable;

/**
 * A bookmark the user set in a book (type 7; type 0 is the automatic last-read mark): the book,
 * the chapter and the offset in it, when it was set, the progress and the text it shows.
 */
public class UserMark extends Mark implements Serializable {

    private static final long serialVersionUID = 1L;

    public int chapterId;
    public long chapterOffset;

    public UserMark(long bookNetId, String bookPath, String bookName, int chapterId, long chapterOffset,
                    long startPoint, int type, long operateTime, String percentStr, String description) {
        mBookId = bookNetId;
        mId = bookPath;
        mBookName = bookName;
        this.chapterId = chapterId;
        this.chapterOffset = chapterOffset;
        mStartPoint = startPoint;
        mType = type;
        mOperateTime = operateTime;
        mPercentStr = percentStr;
        mDescriptionStr = description;
    }

    public int getChapterId() {
        return chapterId;
    }

    public UserMark setChapterId(int chapterId) {
        this.chapterId = chapterId;
        return this;
    }

    public long getChapterOffset() {
        return chapterOffset;
    }

    public UserMark setChapterOffset(long chapterOffset) {
        this.chapterOffset = chapterOffset;
        return this;
    }
}
