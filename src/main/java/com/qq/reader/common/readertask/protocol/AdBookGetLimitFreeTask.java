/*
 * Builds the URL for claiming an ad book's limited-free access, with the book id and the current
 * chapter id as query parameters.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.UrlConfig;
import unnamed.ProtocolTaskListener;

public class AdBookGetLimitFreeTask extends ReaderProtocolJSONTask {
	public AdBookGetLimitFreeTask(ProtocolTaskListener taskListener, long bid, long uuid) {
		super(taskListener);
		this.mUrl = UrlConfig.AD_BOOK_SERVER_URL + "common/adBook/gainLimit?bid=" + bid + "&curChapterId=" + uuid;
	}
}
