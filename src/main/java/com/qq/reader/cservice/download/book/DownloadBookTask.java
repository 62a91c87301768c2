/*
 * Fills DownloadTask4's url and filePath and adds the book's id, name, author, cover address and
 * size. The second constructor works out the file type from the format and leaves the url null, to
 * be set later. isOnlyDownLoadIcon is a flag stored for callers.
 */
package com.qq.reader.cservice.download.book;

import java.io.Serializable;

import unnamed.DbConstants;
import unnamed.DownloadTask4;

/**
 * The download of a whole book into the reader's books folder (<bookId>.<type>).
 */
public class DownloadBookTask extends DownloadTask4 implements Serializable {
    public final long id;
    public final String name;
    public final String author;
    public String coverUrl;
    public long fileSize;
    public boolean isOnlyDownLoadIcon;

    public DownloadBookTask(long id, String name, String author, String url, String coverUrl, int format,
            String type, int drmVersion, long fileSize) {
        this.id = id;
        this.name = name;
        this.author = author;
        this.url = url;
        this.coverUrl = coverUrl;
        this.fileSize = fileSize;
        // The path is built from the numeric id and type, e.g. id 123 with type epub gives
        // rootDataDir + "books/123.epub".
        this.filePath = DbConstants.rootDataDir + "books/" + id + "." + type;
    }

    /** A book whose address comes later (setUrl); format 4 is EPUB, other books are text. */
    public DownloadBookTask(long id, String name, String author, String coverUrl, int format, int maxChapter,
            long fileSize, int drmVersion, long time) {
        // Any format other than 4 maps to txt, so format 4 gives <id>.epub and format 1 gives
        // <id>.txt.
        this(id, name, author, null, coverUrl, format, format == 4 ? "epub" : "txt", drmVersion, fileSize);
    }

    public long getId() {
        return id;
    }

    public void setIsOnlyDownLoadIcon(boolean onlyIcon) {
        isOnlyDownLoadIcon = onlyIcon;
    }

    public boolean getIsOnlyDownLoadIcon() {
        return isOnlyDownLoadIcon;
    }
}
