/*
 * Sends a JSON protocol request to whatever full URL the caller passes, unchanged, and notifies
 * the given listener.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;

public class GetRedpacketInfoTask extends ReaderProtocolJSONTask {

	public GetRedpacketInfoTask(String url, ProtocolTaskListener l) {
		super(l);
		mUrl = url;
	}
}
