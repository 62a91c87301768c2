/*
 * Defines a JSON protocol task for a URL the caller supplies. addParam passes its values on as
 * request headers, not as query parameters.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;

public class SendRedPacketTask extends ReaderProtocolJSONTask{
	
	public SendRedPacketTask(String reqUrl,ProtocolTaskListener listener){
		super(listener);
		mUrl = reqUrl;
	}
	
	public void addParam(String key, String value) {
		addHeader(key,value);
	}

}
