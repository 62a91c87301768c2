package com.qq.reader.readengine.model;

import java.io.Serializable;

/**
 * Holds a local UMD book. Its text is stored compressed in the file and read as UTF-16LE.
 */
public class QRUmdBook extends QRBook implements Serializable {

    private static final long serialVersionUID = 1L;

    public QRUmdBook(String title, String path, String author) {
        mBookName = title;
        mBookPath = path;
        mAuthor = author;
        mEncoding = 1;
    }

    @Override
    public boolean isAutoParserChapter() {
        return false;
    }
}
