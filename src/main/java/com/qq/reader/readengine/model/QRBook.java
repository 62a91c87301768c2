package com.qq.reader.readengine.model;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.yuewen.readbase.model.Chapter;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.BookInfo2;

/**
 * A book the reader opens: its file, name, author, text encoding, ids and the reading state kept
 * with it. Read types: 0 local file, 1 online chapters, 3 online EPUB.
 */
public abstract class QRBook implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Encoding codes of text books (BookFileUtils.detectEncoding). */
    public static final int ENCODING_UTF16LE = 1;
    public static final int ENCODING_GBK = 2;
    public static final int ENCODING_UTF8 = 4;
    public static final int ENCODING_UTF16BE = 8;
    public static final int ENCODING_UTF8_NO_BOM = 10;
    public static final int ENCODING_UMD = 100;
    public static final int ENCODING_EPUB = 101;

    public String mBookName;
    public String mBookPath;
    public String mAuthor;
    public int mEncoding;
    public String mEncodingStr;
    public String mSoSoUrl;
    public String mAuthorSign;
    public String mSignTime;
    public int mBookSex;
    public int mBookForm;
    public long mLength;
    /** What the page view does on its next redraw: 102 = lay the pages out again. */
    public int mTurePageCmd;
    public int mTruePageBytes;
    public int mCurBufferPageIndex;
    public float mTruePageFont;
    public long mBookNetId;
    public int mEncryptedFlag;
    public String mBookLocalId;
    public int mReadType;
    public String mAuthorId;
    public BookInfo2 mBookTailInfo;
    public BookVoteInfo mBookVoteInfo;
    /** The book is complete (no more chapters to come); an online book learns it past its last chapter. */
    public boolean mFinish;
    public boolean mHasRedpacket;
    public transient Bitmap mHeadPageBitmap;
    public transient Drawable mAuthorIconDrawable;
    public final List<Chapter> mChapters = new ArrayList<Chapter>();

    /** Whether the reader has voted on each of the three end-page votes. */
    public static class BookVoteInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        public boolean first;
        public boolean second;
        public boolean third;

        public BookVoteInfo(boolean first, boolean second, boolean third) {
            this.first = first;
            this.second = second;
            this.third = third;
        }
    }

    public static boolean isOnlineChapterRead(int readType) {
        return readType == 1;
    }

    public static boolean isUseOnlineChapter(int readType) {
        return readType == 1;
    }

    public static boolean isUseLocalChapter(int readType) {
        return readType != 1;
    }

    /**
     * Whether the chapters come from the book's own structure (EPUB) rather than from splitting
     * its text.
     */
    public abstract boolean isAutoParserChapter();

    public String getBookName() {
        return mBookName;
    }

    public void setBookName(String bookName) {
        mBookName = bookName;
    }

    /** The name without its file extension. */
    public String getBookShortName() {
        String name = getBookName();
        if (name == null) {
            return "";
        }
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public String getBookPath() {
        return mBookPath;
    }

    public String getAuthor() {
        return mAuthor;
    }

    public void setAuthor(String author) {
        mAuthor = author;
    }

    public int getEncoding() {
        return mEncoding;
    }

    /**
     * The charset of the book's text: the one set by name, else the one of its encoding code.
     */
    public String getEncodingStr() {
        if (mEncodingStr != null && mEncodingStr.length() > 0) {
            return mEncodingStr;
        }
        switch (mEncoding) {
            case ENCODING_UTF16LE:
            case ENCODING_UMD:
                return "UTF-16LE";
            case ENCODING_UTF16BE:
                return "UTF-16BE";
            case ENCODING_UTF8:
            case ENCODING_UTF8_NO_BOM:
                return "UTF-8";
            default:
                return "GBK";
        }
    }

    public void setEncodingStr(String encodingStr) {
        mEncodingStr = encodingStr;
    }

    /** The book's length: the size of its file. */
    public long getLength() {
        if (mLength <= 0 && mBookPath != null) {
            File f = new File(mBookPath);
            if (f.isFile()) {
                mLength = f.length();
            }
        }
        return mLength;
    }

    public long getBookNetId() {
        return mBookNetId;
    }

    public void setBookNetId(long netId) {
        mBookNetId = netId;
    }

    public int getEncrypted_flag() {
        return mEncryptedFlag;
    }

    public void setEncrypted_flag(int flag) {
        mEncryptedFlag = flag;
    }

    public String getBookLocalId() {
        return mBookLocalId;
    }

    public void setBookLocalId(String localId) {
        mBookLocalId = localId;
    }

    public int getReadType() {
        return mReadType;
    }

    public void setReadType(int readType) {
        mReadType = readType;
    }

    public String getAuthorId() {
        return mAuthorId;
    }

    public void setAuthorId(String authorId) {
        mAuthorId = authorId;
    }

    public String getAuthorSign() {
        return mAuthorSign;
    }

    public void setAuthorSign(String authorSign) {
        mAuthorSign = authorSign;
    }

    public String getSignTime() {
        return mSignTime;
    }

    public void setSignTime(String signTime) {
        mSignTime = signTime;
    }

    public void setBookSex(int bookSex) {
        mBookSex = bookSex;
    }

    public void setBookForm(int bookForm) {
        mBookForm = bookForm;
    }

    /** Where the book's cover is cached: named by its net id, or by its path for a local file. */
    public String getCoverPath() {
        return mBookNetId > 0 ? String.valueOf(mBookNetId) : String.valueOf(mBookPath);
    }

    public BookInfo2 getBookTailInfo() {
        return mBookTailInfo;
    }

    public void setBookTailInfo(BookInfo2 info) {
        mBookTailInfo = info;
    }

    public BookVoteInfo getBookVoteInfo() {
        return mBookVoteInfo;
    }

    public void setBookVoteInfo(boolean first, boolean second, boolean third) {
        mBookVoteInfo = new BookVoteInfo(first, second, third);
    }

    public boolean isFinish() {
        return mFinish;
    }

    public void setFinish(boolean finish) {
        mFinish = finish;
    }

    public boolean hasRedpacket() {
        return mHasRedpacket;
    }

    public void setHasRedpacket(boolean has) {
        mHasRedpacket = has;
    }

    public Bitmap getHeadPageBitmap() {
        return mHeadPageBitmap;
    }

    public void setHeadPageBitmap(Bitmap bitmap) {
        mHeadPageBitmap = bitmap;
    }

    public Drawable getAuthorIconDrawable() {
        return mAuthorIconDrawable;
    }

    public void setAuthorIconDrawable(Drawable drawable) {
        mAuthorIconDrawable = drawable;
    }

    public void addChapters(List<Chapter> chapters) {
        if (chapters != null) {
            mChapters.addAll(chapters);
        }
    }

    public List<Chapter> getChapters() {
        return mChapters;
    }

    /** The book's pay information from its store page (empty: free or unknown). */
    public String payInfo = "";

    public String getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }
}
