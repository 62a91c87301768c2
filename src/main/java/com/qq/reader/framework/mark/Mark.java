/*
 * Describes one reading record as a Serializable bean: the book as mId (a path or net id) and
 * mBookId (a numeric net id), where reading stands, display texts, and many sync, pay and layout
 * values. Every setter returns this, so a record can be filled in one chained expression. Two
 * members compute rather than store. isLastRead compares mBookId with the last book id saved in
 * the user's config, and getBookShortName trims the extension from the name.
 */
package com.qq.reader.framework.mark;

import java.io.Serializable;

/**
 * A reading record the reader keeps (BookmarkHandle): a book on the shelf with where it was read
 * to, or, as UserMark, a bookmark the user set in it.
 */
public class Mark implements Serializable {

    /**
     * Fixed at 1, so Java serialization can still read stored records after compatible changes
     * such as added fields.
     */
    private static final long serialVersionUID = 1L;

    /** 0 shelf record, 1 local file, 2 online book, 3 download, 7 user bookmark. */
    public int mType;
    /** The key: the file path of a local book, the net id of an online one. */
    public String mId;
    /** The net id; 0 for a local file. */
    public long mBookId;
    public String mBookName;
    public String mAuthor;
    public int mEncoding;
    /** Where reading stands (the offset in the file or chapter). */
    public long mStartPoint;
    /** An exact position of a layout, applied once. */
    public String mStarPointStr;
    /** The text shown for the mark (chapter title, bookmark excerpt). */
    public String mDescriptionStr;
    public String mPercentStr;
    public String mDataStr;
    public long mReadTime;
    public long mOperateTime;
    public long mFileLength;
    public int mPrivateProperty;
    public boolean mHasNewContent;
    public int mFinished;
    public String mImageURI;
    public String mDownloadUrl;
    public String mLastUpdateTime;
    public String mLastUpdateChapter;
    public String mLastReadChapterName;
    public long mLimitFreeEndTime;
    public long mVipEndTime;
    public int mDiscount;
    public int mSynBook;
    public int mChapterMarkLevel;
    public int mCategoryID;
    public boolean mIsPrecollection;
    public int mTurePageBytes;
    public int mTurePageCurIndex;
    public float mTurePageFont;

    public int getType() {
        return mType;
    }

    /**
     * Returns this so calls can chain, for example new
     * Mark().setType(2).setId(id).setBookName(name).
     */
    public Mark setType(int v) {
        mType = v;
        return this;
    }

    public String getId() {
        return mId;
    }

    public Mark setId(String v) {
        mId = v;
        return this;
    }

    public String getBookName() {
        return mBookName;
    }

    public Mark setBookName(String v) {
        mBookName = v;
        return this;
    }

    public String getAuthor() {
        return mAuthor;
    }

    public Mark setAuthor(String v) {
        mAuthor = v;
        return this;
    }

    public int getEncoding() {
        return mEncoding;
    }

    public Mark setEncoding(int v) {
        mEncoding = v;
        return this;
    }

    public long getStartPoint() {
        return mStartPoint;
    }

    public Mark setStartPoint(long v) {
        mStartPoint = v;
        return this;
    }

    public String getStarPointStr() {
        return mStarPointStr;
    }

    public Mark setStarPointStr(String v) {
        mStarPointStr = v;
        return this;
    }

    public String getDescriptionStr() {
        return mDescriptionStr;
    }

    public Mark setDescriptionStr(String v) {
        mDescriptionStr = v;
        return this;
    }

    public String getPercentStr() {
        return mPercentStr;
    }

    public Mark setPercentStr(String v) {
        mPercentStr = v;
        return this;
    }

    public String getDataStr() {
        return mDataStr;
    }

    public Mark setDataStr(String v) {
        mDataStr = v;
        return this;
    }

    /** This is the book the reader saved as read last (Config's last book id). */
    public boolean isLastRead() {
        // An mBookId of 0, as for a local file, or any negative id gives false without calling
        // getLastBookId. Otherwise, for example, 12345 matches only the stored text "12345". The
        // config is queried on every call.
        return mBookId > 0 && String.valueOf(mBookId).equals(
                com.qq.reader.appconfig.Config.UserConfig.getLastBookId(unnamed.ReaderApplication.getContext()));
    }

    public long getReadTime() {
        return mReadTime;
    }

    public Mark setReadTime(long v) {
        mReadTime = v;
        return this;
    }

    public long getOperateTime() {
        return mOperateTime;
    }

    public Mark setOperateTime(long v) {
        mOperateTime = v;
        return this;
    }

    public long getFileLength() {
        return mFileLength;
    }

    public Mark setFileLength(long v) {
        mFileLength = v;
        return this;
    }

    public int getPrivateProperty() {
        return mPrivateProperty;
    }

    public Mark setPrivateProperty(int v) {
        mPrivateProperty = v;
        return this;
    }

    public boolean hasNewContent() {
        return mHasNewContent;
    }

    public Mark setHasNewContent(boolean v) {
        mHasNewContent = v;
        return this;
    }

    public int getIsFinish() {
        return mFinished;
    }

    /**
     * setFinished and setIsFinish both write mFinished, which getIsFinish returns.
     */
    public Mark setFinished(int v) {
        mFinished = v;
        return this;
    }

    public Mark setIsFinish(int v) {
        mFinished = v;
        return this;
    }

    public String getImageURI() {
        return mImageURI;
    }

    /**
     * The cover URL is stored in mImageURI and read back through getImageURI.
     */
    public Mark setCoverUrl(String v) {
        mImageURI = v;
        return this;
    }

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public Mark setDownloadUrl(String v) {
        mDownloadUrl = v;
        return this;
    }

    public String getLastUpdateTime() {
        return mLastUpdateTime;
    }

    public Mark setLastUpdateTime(String v) {
        mLastUpdateTime = v;
        return this;
    }

    public String getLastUpdateChapter() {
        return mLastUpdateChapter;
    }

    public Mark setLastUpdateChapter(String v) {
        mLastUpdateChapter = v;
        return this;
    }

    public String getLastReadChapterName() {
        return mLastReadChapterName;
    }

    public Mark setLastReadChapterName(String v) {
        mLastReadChapterName = v;
        return this;
    }

    public long getLimitFreeEndTime() {
        return mLimitFreeEndTime;
    }

    public Mark setLimitFreeEndTime(long v) {
        mLimitFreeEndTime = v;
        return this;
    }

    public long getVipEndTime() {
        return mVipEndTime;
    }

    public Mark setVipEndTime(long v) {
        mVipEndTime = v;
        return this;
    }

    public int getDiscount() {
        return mDiscount;
    }

    public Mark setDiscount(int v) {
        mDiscount = v;
        return this;
    }

    public int getSynBook() {
        return mSynBook;
    }

    public Mark setSynBook(int v) {
        mSynBook = v;
        return this;
    }

    public int getChapterMarkLevel() {
        return mChapterMarkLevel;
    }

    public Mark setChapterMarkLevel(int v) {
        mChapterMarkLevel = v;
        return this;
    }

    public int getCategoryID() {
        return mCategoryID;
    }

    public Mark setCategoryID(int v) {
        mCategoryID = v;
        return this;
    }

    /**
     * The accessor names keep the m prefix of mIsPrecollection.
     */
    public boolean getmIsPrecollection() {
        return mIsPrecollection;
    }

    public Mark setmIsPrecollection(boolean v) {
        mIsPrecollection = v;
        return this;
    }

    public int getTurePageBytes() {
        return mTurePageBytes;
    }

    public Mark setTurePageBytes(int v) {
        mTurePageBytes = v;
        return this;
    }

    public int getTurePageCurIndex() {
        return mTurePageCurIndex;
    }

    public Mark setTurePageCurIndex(int v) {
        mTurePageCurIndex = v;
        return this;
    }

    public float getTurePageFont() {
        return mTurePageFont;
    }

    public Mark setTurePageFont(float v) {
        mTurePageFont = v;
        return this;
    }

    public long getBookId() {
        return mBookId;
    }

    /**
     * isLastRead reads this value, so a record left at 0 never counts as the last book read.
     */
    public Mark setBookId(long bookId) {
        mBookId = bookId;
        return this;
    }

    /** The name without its file extension. */
    public String getBookShortName() {
        // A null name gives an empty string rather than null.
        if (mBookName == null) {
            return "";
        }
        // lastIndexOf finds the final dot, so "a.b.txt" gives "a.b". A name with no dot (-1) or
        // with its only dot at 0, such as ".txt", fails the dot > 0 test and is returned whole.
        int dot = mBookName.lastIndexOf('.');
        return dot > 0 ? mBookName.substring(0, dot) : mBookName;
    }
}
