/*
 * Requests the allsub popinfo path of the book server for one book, whose id is the only query
 * parameter.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.UrlConfig;
import unnamed.ProtocolTaskListener;

public class BookAllSubTask extends ReaderProtocolJSONTask {

	public BookAllSubTask(long bookId, ProtocolTaskListener l) {
		super(l);
		mUrl = UrlConfig.BOOK_SERVER_URL + "allsub/popinfo?bid=" + bookId;
	}
}
