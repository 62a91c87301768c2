/*
 * Mark for a downloaded book, always of type 3. It is built either from online and local file
 * names, with the online name as mId, or from a numeric online book id alone. It can also hold the
 * DownloadBookTask that is fetching it.
 */
package com.qq.reader.framework.mark;

import com.qq.reader.cservice.download.book.DownloadBookTask;

import java.io.Serializable;

import unnamed.BookFileUtils;

public class DownloadMark extends Mark implements Serializable {
    private static final long serialVersionUID = 1372696859578877060L;

    public DownloadMark(String onlineBookName, String localBookName, boolean hasReadTime) {
        mType = 3;
        this.mId = onlineBookName;
        if (hasReadTime) {
            this.mOperateTime = System.currentTimeMillis();
        }
        // When isEmpty accepts localBookName, that name is used as is; otherwise the online name's
        // suffix is appended, e.g. mId "abc.epub" and "My Book" give "My Book.epub".
        if (BookFileUtils.isEmpty(localBookName)) {
            setBookName(localBookName);
        } else {
            int i = this.mId.lastIndexOf('.');
            if (i != -1) {
                String suffix = this.mId.substring(i, this.mId.length());
                this.mBookName = localBookName + suffix;
            } else {
                this.mBookName = localBookName;
            }
            setBookName(this.mBookName);
        }

        if (this.mBookName != null) {
            // A ".txt" name in any case sets mEncoding to 4.
            if (this.mBookName.toLowerCase().endsWith(".txt")) {
                this.mEncoding = 4;
            }
        }
    }

    /**
     * Sets neither a book name nor mId, only the id and the current time.
     */
    public DownloadMark(long onlineBookId) {
        mType = 3;
        this.mBookId = onlineBookId;
        this.mOperateTime = System.currentTimeMillis();
    }

    public DownloadBookTask getDownloadTask() {
        return mDownloadTask;
    }

    public void setDownloadTask(DownloadBookTask mDownloadTask) {
        this.mDownloadTask = mDownloadTask;
    }

    private DownloadBookTask mDownloadTask;
}
