package com.qq.reader.common.readertask.protocol;

import android.net.Uri;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

/** Asks the server to tell the user when a book the search did not find (its name and author) comes out. */
public class BookReleaseAlertTask extends ReaderProtocolJSONTask {
    public BookReleaseAlertTask(String bookName, String authorName, ProtocolTaskListener listener) {
        super(listener);
        this.mUrl = UrlConfig.SEARCH_BOOK_ALERT_URL + "bookname=" + Uri.encode(bookName) + "&author=" + Uri.encode(authorName);
    }
}
