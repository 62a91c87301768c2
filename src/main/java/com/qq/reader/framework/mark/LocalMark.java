/*
 * Mark for a local book, created in one of three ways. The first two constructors stamp the
 * operate time and a date string from Utility.buildDataStr("-"), and a flag chooses between the
 * current time and 0 for mReadTime. The first takes the id from a directory path chosen by type.
 * The second takes an explicit id. The third restores a mark from an id plus a stored JSON string
 * and sets no timestamps.
 */
package com.qq.reader.framework.mark;

import com.qq.reader.common.utils.Utility;

import java.io.Serializable;

import com.qq.reader.component.logger.Logger;

public class LocalMark extends Mark implements Serializable {
    private static final long serialVersionUID = 4216536190742016590L;
    
    public LocalMark(String localBookName, String localBookDir, long filelen, int type, boolean dataNow) {
        this.mDataStr = Utility.buildDataStr("-");
        // A read time of 0 records that the book was not opened when the mark was made.
        if (dataNow)
            this.mReadTime = System.currentTimeMillis();
        else
            this.mReadTime = 0;
        this.mOperateTime = System.currentTimeMillis();
        setBookName(localBookName);
        mType = type;
        mFileLength = filelen;
        // Types 1 and 2 use the directory as mId; type 0 logs an error and, like any other type,
        // leaves mId unset.
        switch (type) {
            case 0:
                Logger.e("LocalMark", "Mark Found Role Mark Error");
                break;
            case 1:
                this.mId = localBookDir;
                break;
            case 2:
                this.mId = localBookDir;
                break;
        }
    }

    public LocalMark(int type, String onlineBookId, long fileLen, String onlineBookName, boolean readNow) {
        mType = type;
        this.mId = onlineBookId;
        mFileLength = fileLen;
        this.setBookName(onlineBookName);
        this.mDataStr = Utility.buildDataStr("-");
        if (readNow)
            this.mReadTime = System.currentTimeMillis();
        else
            this.mReadTime = 0;
        this.mOperateTime = System.currentTimeMillis();
    }

    /**
     * The JSON string becomes mDataStr directly, and the read and operate times keep whatever
     * defaults Mark gives them.
     */
    public LocalMark(int type, String onlineBookId, long fileLen, String onlineBookName, String jsonString) {
        mType = type;
        this.mId = onlineBookId;
        mFileLength = fileLen;
        this.setBookName(onlineBookName);
        this.mDataStr = jsonString;
    }

}
