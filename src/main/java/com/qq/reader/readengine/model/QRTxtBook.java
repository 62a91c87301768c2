/*
 * Plain-text book model that fills inherited QRBook fields directly, either from explicit values
 * or from an OnlineTag. It reports that its chapters are not parsed automatically.
 */
package com.qq.reader.readengine.model;

import com.qq.reader.cservice.onlineread.OnlineTag;

import java.io.Serializable;

public class QRTxtBook extends QRBook implements Serializable {

    private static final long serialVersionUID = -2212058193370545905L;
    
    public QRTxtBook(String title, String path, String author,
            int encoding, String visiturl,long mNetId) {
        mBookName = title;
        mBookPath = path;
        mAuthor = author;
        mEncoding = encoding;
        mSoSoUrl = visiturl;
        this.setBookNetId(mNetId);
    }

    /**
     * Unlike the other constructor, this one also copies author sign, sign time, book sex and book
     * form from the tag.
     */
    public QRTxtBook(OnlineTag online, int encoding) {
        super();
        mBookName = online.getBookName();
        mBookPath = online.getBookPath();
        mAuthor = online.getAuthor();
        mEncoding = encoding;
        mSoSoUrl = online.getSoSoUrl();
        this.setBookNetId(Long.valueOf(online.getBookId()));
        mAuthorSign = online.getAuthorSign();
        mSignTime = online.getSignTime();
        mBookSex = online.getBookSex();
        mBookForm = online.getBookForm();
    }

    @Override
    public boolean isAutoParserChapter() {
        // Returns false, unlike the EPUB model.
        return false;
    }


    
}
