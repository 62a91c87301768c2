/*
 * Wraps a full URL supplied by the caller, unchanged, as a JSON protocol request reported to the
 * listener.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;

public class GetReaderPageGiftTask extends ReaderProtocolJSONTask {

	public GetReaderPageGiftTask(String url, ProtocolTaskListener l) {
		super(l);
		mUrl = url;
	}
}
