/*
 * Holds one online book's reading state as public fields with getters and setters, many of them
 * aliases over the same field, so code using any alias shares one value. The fields cover the
 * book's identity, its reading position (current chapter, fetch chapter, offset, anchor,
 * paragraph, line), chapter counts and many pay, download and mode values.
 * OnlineChapterDownloadTask reads the fetch chapter and book id from an instance. After a
 * successful download it writes the current chapter, name and count back. Instances travel as a
 * Parcelable whose read and write order must stay identical, and can be copied with clone.
 */
package com.qq.reader.cservice.onlineread;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The reading record of an online book, kept by OnlineTagHandle: which book, its chapters and
 * where it was read to (chapter, offset in it, anchor, paragraph and line). Several names that
 * callers use for one value read and write the same field.
 */
public class OnlineTag implements Parcelable, Cloneable {

    /**
     * getId, getBookKey and getRecordKey also return this field, and getChapterFilePath builds
     * chapter paths from it.
     */
    public String bookId;
    public String bookName;
    public String bookPath;
    public String author;
    public String authorSign;
    public String signTime;
    public int bookSex;
    public int bookForm;
    public String soSoUrl;
    public String coverUrl;
    /** 1 text chapters, 4 EPUB. */
    public int fileFormat;
    /** 1 a book of chapter files. */
    public int bookType;
    /** The chapter being read, counted from 1. */
    public int curChapterId;
    /** The chapter to fetch; the chapter being read when none was set. */
    public int fetchChapterId;
    /** The offset read to in that chapter. */
    public long lastRead;
    /**
     * A text position in the chapter; together with lastRead it decides hasReadPosition.
     */
    public String anchor;
    public int paragraphIndex;
    public long lineOffset;
    public String chapterName;
    /** Chapters the book has. */
    public int chapterCount;
    public int nextChapterCount;
    /** 1 when the book is finished. */
    public int bookStatus;
    public String chapterUuid;
    public String chapterCode;
    public String downloadUrl;
    public int downloadState;
    public int downloadMode;
    public long fileSize;
    public int drmVersion;
    public int payFlag;
    public int payType;
    public int payStatus;
    public int vipStatus;
    public int freeType;
    public int freeReadState;
    public String chargeType;
    public int chapterType;
    public int chapterState;
    public int readState;
    public int readMode;
    public int privateType;
    public int openType;
    public int endType;
    public int bookSourceType;
    public int resourceType;
    /**
     * Read through getOperationTime and getLastUpdateTime; refresh sets it to
     * System.currentTimeMillis, while the setters store whatever the caller passes.
     */
    public long operationTime;
    public String lastUpdateChapter;
    public String chapterHref;
    public String positionText;
    public String payData;
    public String batchInfo;
    /**
     * Each of the boolean flags from here on travels in a Parcel as one byte.
     */
    public boolean cached;
    public boolean needCheck;
    public boolean fromStart;
    public boolean restorePosition;
    public boolean fromTts;
    public boolean batchMode;
    public boolean autoBuyMode;
    public boolean needRefresh;
    public boolean autoJump;
    public boolean loaded;
    public boolean needSyncProgress;
    public boolean turnNext;
    public boolean autoNext;
    public boolean saved;
    public boolean autoPay;
    public boolean loading;
    public boolean opened;
    public boolean forceUpdate;
    public boolean openMode;

    /**
     * Leaves every field at its Java default, so curChapterId and bookType are 0 here, unlike the
     * three-argument constructor.
     */
    public OnlineTag() {
    }

    /**
     * A record of the book bookId at bookPath, stamped with the time it was made or used.
     */
    public OnlineTag(String bookId, String bookPath, long operationTime) {
        this.bookId = bookId;
        this.bookPath = bookPath;
        this.operationTime = operationTime;
        // A new record starts at chapter 1. fetchChapterId stays 0, so getFetchChapterId returns
        // this 1 until a fetch chapter is set.
        this.curChapterId = 1;
        this.bookType = 1;
    }

    public String getBookId() {
        return bookId;
    }

    /**
     * getId, getBookKey and getRecordKey are further names for bookId, just as getBookTitle is for
     * bookName below.
     */
    public String getId() {
        return bookId;
    }

    public String getBookKey() {
        return bookId;
    }

    public String getRecordKey() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBookTitle() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    /**
     * Writes the same bookName as setBookName.
     */
    public void setTitle(String bookName) {
        this.bookName = bookName;
    }

    public String getBookPath() {
        return bookPath;
    }

    /**
     * Returns the same bookPath as getBookPath.
     */
    public String getFilePath() {
        return bookPath;
    }

    public void setBookPath(String bookPath) {
        this.bookPath = bookPath;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthorSign() {
        return authorSign;
    }

    public void setAuthorSign(String authorSign) {
        this.authorSign = authorSign;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public int getBookSex() {
        return bookSex;
    }

    public void setBookSex(int bookSex) {
        this.bookSex = bookSex;
    }

    public int getBookForm() {
        return bookForm;
    }

    public void setBookForm(int bookForm) {
        this.bookForm = bookForm;
    }

    public String getSoSoUrl() {
        return soSoUrl;
    }

    public void setSoSoUrl(String soSoUrl) {
        this.soSoUrl = soSoUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /**
     * getBookFormat, getFormat and getFileFormat all read fileFormat.
     */
    public int getBookFormat() {
        return fileFormat;
    }

    public int getFormat() {
        return fileFormat;
    }

    public int getFileFormat() {
        return fileFormat;
    }

    public void setFileFormat(int fileFormat) {
        this.fileFormat = fileFormat;
    }

    public int getBookType() {
        return bookType;
    }

    /**
     * getType and getTagType return bookType; setType writes it just as setBookType does.
     */
    public int getType() {
        return bookType;
    }

    public int getTagType() {
        return bookType;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    public void setType(int bookType) {
        this.bookType = bookType;
    }

    /**
     * getCid, getCurChapter, getCurChapterId and getChapterIndex return curChapterId as an int;
     * getChapterId and getReadChapterId further below return it widened to long.
     */
    public int getCid() {
        return curChapterId;
    }

    public int getCurChapter() {
        return curChapterId;
    }

    public int getCurChapterId() {
        return curChapterId;
    }

    public int getChapterIndex() {
        return curChapterId;
    }

    /**
     * setCid and each setter after it up to setStartChapter write only curChapterId. A caller that
     * moves the position must therefore set lastRead, anchor and the other position fields itself.
     */
    public void setCid(int curChapterId) {
        this.curChapterId = curChapterId;
    }

    public void setCurChapter(int curChapterId) {
        this.curChapterId = curChapterId;
    }

    public void setCurChapterId(int curChapterId) {
        this.curChapterId = curChapterId;
    }

    public void setChapterIndex(int curChapterId) {
        this.curChapterId = curChapterId;
    }

    public void setChapterId(int curChapterId) {
        this.curChapterId = curChapterId;
    }

    public void setReadChapterId(int curChapterId) {
        this.curChapterId = curChapterId;
    }

    public void setOnlineChapterId(int curChapterId) {
        this.curChapterId = curChapterId;
    }

    public void setCurrentChapterId(int curChapterId) {
        this.curChapterId = curChapterId;
    }

    public void setStartChapter(int curChapterId) {
        this.curChapterId = curChapterId;
    }

    /**
     * Example: with fetchChapterId 0 or negative and curChapterId 5 this returns 5; with
     * fetchChapterId 8 it returns 8 whatever the current chapter is. A fetch chapter stays in
     * effect until setFetchChapterId is called with 0 or less.
     */
    public int getFetchChapterId() {
        return fetchChapterId > 0 ? fetchChapterId : curChapterId;
    }

    public void setFetchChapterId(int fetchChapterId) {
        this.fetchChapterId = fetchChapterId;
    }

    /**
     * These seven getters, getLastRead through getReadPoint, all return lastRead.
     */
    public long getLastRead() {
        return lastRead;
    }

    public long getLastReadPoint() {
        return lastRead;
    }

    public long getLastPoint() {
        return lastRead;
    }

    public long getStartPoint() {
        return lastRead;
    }

    public long getChapterOffset() {
        return lastRead;
    }

    public long getCurChapterOffset() {
        return lastRead;
    }

    public long getReadPoint() {
        return lastRead;
    }

    /**
     * These nine setters, setLastRead through setBookmarkOffset, all overwrite lastRead, so a
     * value written through any of them is what every offset getter returns.
     */
    public void setLastRead(long lastRead) {
        this.lastRead = lastRead;
    }

    public void setOffset(long lastRead) {
        this.lastRead = lastRead;
    }

    public void setLastReadPoint(long lastRead) {
        this.lastRead = lastRead;
    }

    public void setReadPoint(long lastRead) {
        this.lastRead = lastRead;
    }

    public void setStartPoint(long lastRead) {
        this.lastRead = lastRead;
    }

    public void setChapterOffset(long lastRead) {
        this.lastRead = lastRead;
    }

    public void setCurChapterOffset(long lastRead) {
        this.lastRead = lastRead;
    }

    public void setReadOffset(long lastRead) {
        this.lastRead = lastRead;
    }

    public void setBookmarkOffset(long lastRead) {
        this.lastRead = lastRead;
    }

    public String getAnchor() {
        return anchor;
    }

    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    public int getParagraphIndex() {
        return paragraphIndex;
    }

    public void setParagraphIndex(int paragraphIndex) {
        this.paragraphIndex = paragraphIndex;
    }

    /**
     * Writes the same field as setParagraphIndex.
     */
    public void setParagraph(int paragraphIndex) {
        this.paragraphIndex = paragraphIndex;
    }

    public long getLineOffset() {
        return lineOffset;
    }

    /**
     * setLineIndex and setLineOffset both write lineOffset.
     */
    public void setLineIndex(long lineOffset) {
        this.lineOffset = lineOffset;
    }

    public void setLineOffset(long lineOffset) {
        this.lineOffset = lineOffset;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    /**
     * getChapterCount, getMaxChapter, getMaxChapterId, getTotalChapterCount and getLastChapterId
     * all return chapterCount. Because chapters count from 1, the count also serves as the last
     * chapter id; for example, 120 chapters end at id 120.
     */
    public int getChapterCount() {
        return chapterCount;
    }

    public int getMaxChapter() {
        return chapterCount;
    }

    public int getMaxChapterId() {
        return chapterCount;
    }

    public int getTotalChapterCount() {
        return chapterCount;
    }

    public int getLastChapterId() {
        return chapterCount;
    }

    /**
     * setChapterCount, setMaxChapter and setTotalChapters all write chapterCount. The download
     * task compares the server's count with this field before it tells the manager about a change.
     */
    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public void setMaxChapter(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public void setTotalChapters(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public int getNextChapterCount() {
        return nextChapterCount;
    }

    public void setNextChapterCount(int nextChapterCount) {
        this.nextChapterCount = nextChapterCount;
    }

    /**
     * getBookStatus, getFinished and getFinishedFlag return the same int, and the three setters
     * after them write it.
     */
    public int getBookStatus() {
        return bookStatus;
    }

    public int getFinished() {
        return bookStatus;
    }

    public int getFinishedFlag() {
        return bookStatus;
    }

    public void setBookStatus(int bookStatus) {
        this.bookStatus = bookStatus;
    }

    public void setBookEndState(int bookStatus) {
        this.bookStatus = bookStatus;
    }

    public void setFinished(int bookStatus) {
        this.bookStatus = bookStatus;
    }

    public String getChapterUuid() {
        return chapterUuid;
    }

    /**
     * Returns the same chapterUuid as getChapterUuid.
     */
    public String getUuid() {
        return chapterUuid;
    }

    public void setChapterUuid(String chapterUuid) {
        this.chapterUuid = chapterUuid;
    }

    public String getChapterCode() {
        return chapterCode;
    }

    public void setChapterCode(String chapterCode) {
        this.chapterCode = chapterCode;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public int getDownloadMode() {
        return downloadMode;
    }

    public void setDownloadMode(int downloadMode) {
        this.downloadMode = downloadMode;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public int getDrmVersion() {
        return drmVersion;
    }

    public void setDrmVersion(int drmVersion) {
        this.drmVersion = drmVersion;
    }

    public int getPayFlag() {
        return payFlag;
    }

    public void setPayFlag(int payFlag) {
        this.payFlag = payFlag;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }

    public int getFreeType() {
        return freeType;
    }

    public void setFreeType(int freeType) {
        this.freeType = freeType;
    }

    public int getFreeReadState() {
        return freeReadState;
    }

    public void setFreeReadState(int freeReadState) {
        this.freeReadState = freeReadState;
    }

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public int getChapterType() {
        return chapterType;
    }

    public void setChapterType(int chapterType) {
        this.chapterType = chapterType;
    }

    public int getChapterState() {
        return chapterState;
    }

    public void setChapterState(int chapterState) {
        this.chapterState = chapterState;
    }

    public int getReadState() {
        return readState;
    }

    public void setReadState(int readState) {
        this.readState = readState;
    }

    /**
     * Writes readState just as setReadState does.
     */
    public void setReadStatus(int readState) {
        this.readState = readState;
    }

    public int getReadMode() {
        return readMode;
    }

    public void setReadMode(int readMode) {
        this.readMode = readMode;
    }

    public int getPrivateType() {
        return privateType;
    }

    public void setPrivateType(int privateType) {
        this.privateType = privateType;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public int getEndType() {
        return endType;
    }

    public void setEndType(int endType) {
        this.endType = endType;
    }

    public int getBookSourceType() {
        return bookSourceType;
    }

    public void setBookSourceType(int bookSourceType) {
        this.bookSourceType = bookSourceType;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public long getOperationTime() {
        return operationTime;
    }

    /**
     * Returns operationTime, the same value as getOperationTime.
     */
    public long getLastUpdateTime() {
        return operationTime;
    }

    public void setOperationTime(long operationTime) {
        this.operationTime = operationTime;
    }

    /** The record was brought up to date (the book changed on the server) now. */
    public void refresh() {
        // Goes through setUpdateTime, so getOperationTime afterwards returns the current
        // wall-clock time in milliseconds.
        setUpdateTime(System.currentTimeMillis());
    }

    public void setUpdateTime(long operationTime) {
        this.operationTime = operationTime;
    }

    public String getLastUpdateChapter() {
        return lastUpdateChapter;
    }

    public void setLastUpdateChapter(String lastUpdateChapter) {
        this.lastUpdateChapter = lastUpdateChapter;
    }

    public String getChapterHref() {
        return chapterHref;
    }

    public void setChapterHref(String chapterHref) {
        this.chapterHref = chapterHref;
    }

    public String getPositionText() {
        return positionText;
    }

    public void setPositionText(String positionText) {
        this.positionText = positionText;
    }

    public String getPayData() {
        return payData;
    }

    public void setPayData(String payData) {
        this.payData = payData;
    }

    public String getBatchInfo() {
        return batchInfo;
    }

    public void setBatchInfo(String batchInfo) {
        this.batchInfo = batchInfo;
    }

    public boolean isCached() {
        return cached;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public boolean isNeedCheck() {
        return needCheck;
    }

    public void setNeedCheck(boolean needCheck) {
        this.needCheck = needCheck;
    }

    public boolean isFromStart() {
        return fromStart;
    }

    public void setFromStart(boolean fromStart) {
        this.fromStart = fromStart;
    }

    public boolean isRestorePosition() {
        return restorePosition;
    }

    public void setRestorePosition(boolean restorePosition) {
        this.restorePosition = restorePosition;
    }

    public boolean isFromTts() {
        return fromTts;
    }

    public void setFromTts(boolean fromTts) {
        this.fromTts = fromTts;
    }

    public boolean isBatchMode() {
        return batchMode;
    }

    public void setBatchMode(boolean batchMode) {
        this.batchMode = batchMode;
    }

    public boolean isAutoBuyMode() {
        return autoBuyMode;
    }

    public void setAutoBuyMode(boolean autoBuyMode) {
        this.autoBuyMode = autoBuyMode;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public boolean isAutoJump() {
        return autoJump;
    }

    public void setAutoJump(boolean autoJump) {
        this.autoJump = autoJump;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public boolean isNeedSyncProgress() {
        return needSyncProgress;
    }

    public void setNeedSyncProgress(boolean needSyncProgress) {
        this.needSyncProgress = needSyncProgress;
    }

    public boolean isTurnNext() {
        return turnNext;
    }

    public void setTurnNext(boolean turnNext) {
        this.turnNext = turnNext;
    }

    public boolean isAutoNext() {
        return autoNext;
    }

    public void setAutoNext(boolean autoNext) {
        this.autoNext = autoNext;
    }

    public boolean isSaved() {
        return saved;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    public boolean isAutoPay() {
        return autoPay;
    }

    public void setAutoPay(boolean autoPay) {
        this.autoPay = autoPay;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    /**
     * Named with get rather than is, but it reads the boolean openMode.
     */
    public boolean getOpenMode() {
        return openMode;
    }

    public void setOpenMode(boolean openMode) {
        this.openMode = openMode;
    }

    /** The chapter being read, as the chapter id of the book's chapter list. */
    public long getChapterId() {
        return curChapterId;
    }

    /**
     * Same value as getChapterId: curChapterId widened to long.
     */
    public long getReadChapterId() {
        return curChapterId;
    }

    /** The file of chapter chapterId of this book. */
    public String getChapterFilePath(int chapterId) {
        // Delegates to OnlineTagHandle with this record's bookId. The download task's save makes
        // the same call, so both resolve to one file for a given chapter.
        return com.qq.reader.common.db.handle.OnlineTagHandle.getChapterFilePath(bookId, chapterId);
    }

    /**
     * Reads fromStart, the same flag that isFromStart returns.
     */
    public boolean isReadFromStart() {
        return fromStart;
    }

    /** Whether a place inside the chapter was recorded. */
    public boolean hasReadPosition() {
        // Example: lastRead 0 with a null or empty anchor gives false; lastRead 0 with a non-empty
        // anchor gives true; lastRead 300 gives true whatever the anchor. paragraphIndex and
        // lineOffset are not consulted.
        return lastRead > 0 || (anchor != null && anchor.length() > 0);
    }

    @Override
    public OnlineTag clone() {
        try {
            // Object.clone copies each field value, so the copy shares the same immutable String
            // objects. Changing a field of the copy, such as its chapter, leaves the original
            // untouched.
            return (OnlineTag) super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so Object.clone does not throw here; the
            // AssertionError only marks that impossible path.
            throw new AssertionError(e);
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A field added, removed or
     * reordered in one method but not the other shifts every later value and mixes up the types
     * read.
     */
    public OnlineTag(Parcel in) {
        bookId = in.readString();
        bookName = in.readString();
        bookPath = in.readString();
        author = in.readString();
        authorSign = in.readString();
        signTime = in.readString();
        bookSex = in.readInt();
        bookForm = in.readInt();
        soSoUrl = in.readString();
        coverUrl = in.readString();
        fileFormat = in.readInt();
        bookType = in.readInt();
        curChapterId = in.readInt();
        fetchChapterId = in.readInt();
        lastRead = in.readLong();
        anchor = in.readString();
        paragraphIndex = in.readInt();
        lineOffset = in.readLong();
        chapterName = in.readString();
        chapterCount = in.readInt();
        nextChapterCount = in.readInt();
        bookStatus = in.readInt();
        chapterUuid = in.readString();
        chapterCode = in.readString();
        downloadUrl = in.readString();
        downloadState = in.readInt();
        downloadMode = in.readInt();
        fileSize = in.readLong();
        drmVersion = in.readInt();
        payFlag = in.readInt();
        payType = in.readInt();
        payStatus = in.readInt();
        vipStatus = in.readInt();
        freeType = in.readInt();
        freeReadState = in.readInt();
        chargeType = in.readString();
        chapterType = in.readInt();
        chapterState = in.readInt();
        readState = in.readInt();
        readMode = in.readInt();
        privateType = in.readInt();
        openType = in.readInt();
        endType = in.readInt();
        bookSourceType = in.readInt();
        resourceType = in.readInt();
        operationTime = in.readLong();
        lastUpdateChapter = in.readString();
        chapterHref = in.readString();
        positionText = in.readString();
        payData = in.readString();
        batchInfo = in.readString();
        // The nineteen booleans come last, one byte each, and any non-zero byte reads as true.
        cached = in.readByte() != 0;
        needCheck = in.readByte() != 0;
        fromStart = in.readByte() != 0;
        restorePosition = in.readByte() != 0;
        fromTts = in.readByte() != 0;
        batchMode = in.readByte() != 0;
        autoBuyMode = in.readByte() != 0;
        needRefresh = in.readByte() != 0;
        autoJump = in.readByte() != 0;
        loaded = in.readByte() != 0;
        needSyncProgress = in.readByte() != 0;
        turnNext = in.readByte() != 0;
        autoNext = in.readByte() != 0;
        saved = in.readByte() != 0;
        autoPay = in.readByte() != 0;
        loading = in.readByte() != 0;
        opened = in.readByte() != 0;
        forceUpdate = in.readByte() != 0;
        openMode = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bookId);
        dest.writeString(bookName);
        dest.writeString(bookPath);
        dest.writeString(author);
        dest.writeString(authorSign);
        dest.writeString(signTime);
        dest.writeInt(bookSex);
        dest.writeInt(bookForm);
        dest.writeString(soSoUrl);
        dest.writeString(coverUrl);
        dest.writeInt(fileFormat);
        dest.writeInt(bookType);
        dest.writeInt(curChapterId);
        dest.writeInt(fetchChapterId);
        dest.writeLong(lastRead);
        dest.writeString(anchor);
        dest.writeInt(paragraphIndex);
        dest.writeLong(lineOffset);
        dest.writeString(chapterName);
        dest.writeInt(chapterCount);
        dest.writeInt(nextChapterCount);
        dest.writeInt(bookStatus);
        dest.writeString(chapterUuid);
        dest.writeString(chapterCode);
        dest.writeString(downloadUrl);
        dest.writeInt(downloadState);
        dest.writeInt(downloadMode);
        dest.writeLong(fileSize);
        dest.writeInt(drmVersion);
        dest.writeInt(payFlag);
        dest.writeInt(payType);
        dest.writeInt(payStatus);
        dest.writeInt(vipStatus);
        dest.writeInt(freeType);
        dest.writeInt(freeReadState);
        dest.writeString(chargeType);
        dest.writeInt(chapterType);
        dest.writeInt(chapterState);
        dest.writeInt(readState);
        dest.writeInt(readMode);
        dest.writeInt(privateType);
        dest.writeInt(openType);
        dest.writeInt(endType);
        dest.writeInt(bookSourceType);
        dest.writeInt(resourceType);
        dest.writeLong(operationTime);
        dest.writeString(lastUpdateChapter);
        dest.writeString(chapterHref);
        dest.writeString(positionText);
        dest.writeString(payData);
        dest.writeString(batchInfo);
        // Each flag is written as byte 1 for true or 0 for false, matching the non-zero test on
        // reading.
        dest.writeByte((byte) (cached ? 1 : 0));
        dest.writeByte((byte) (needCheck ? 1 : 0));
        dest.writeByte((byte) (fromStart ? 1 : 0));
        dest.writeByte((byte) (restorePosition ? 1 : 0));
        dest.writeByte((byte) (fromTts ? 1 : 0));
        dest.writeByte((byte) (batchMode ? 1 : 0));
        dest.writeByte((byte) (autoBuyMode ? 1 : 0));
        dest.writeByte((byte) (needRefresh ? 1 : 0));
        dest.writeByte((byte) (autoJump ? 1 : 0));
        dest.writeByte((byte) (loaded ? 1 : 0));
        dest.writeByte((byte) (needSyncProgress ? 1 : 0));
        dest.writeByte((byte) (turnNext ? 1 : 0));
        dest.writeByte((byte) (autoNext ? 1 : 0));
        dest.writeByte((byte) (saved ? 1 : 0));
        dest.writeByte((byte) (autoPay ? 1 : 0));
        dest.writeByte((byte) (loading ? 1 : 0));
        dest.writeByte((byte) (opened ? 1 : 0));
        dest.writeByte((byte) (forceUpdate ? 1 : 0));
        dest.writeByte((byte) (openMode ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild OnlineTag objects; createFromParcel
     * hands the Parcel to the reading constructor.
     */
    public static final Creator<OnlineTag> CREATOR = new Creator<OnlineTag>() {
        @Override
        public OnlineTag createFromParcel(Parcel in) {
            return new OnlineTag(in);
        }

        @Override
        public OnlineTag[] newArray(int size) {
            // Returns an array of nulls of the requested size for the Parcel code to fill.
            return new OnlineTag[size];
        }
    };
}
