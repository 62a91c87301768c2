/*
 * Asks whether a book needs payment by appending the book id to the need-pay URL.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.UrlConfig;
import unnamed.ProtocolTaskListener;

public class BookNeedPayTask extends ReaderProtocolJSONTask {

	public BookNeedPayTask(long bid, ProtocolTaskListener l) {

		super(l);
		mUrl = UrlConfig.BOOK_NEED_PAY_URL + "bid=" + bid;

	}
}
