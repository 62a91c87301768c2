/*
 * Requests the check-in gift list from BASE_URL plus checkingiftlist over POST; the StringBuffer
 * holds just that one append.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class GiftQueryTask extends ReaderProtocolJSONTask {
	public GiftQueryTask(ProtocolTaskListener l) {
		super(l);
		StringBuffer sb = new StringBuffer();
		sb.append(UrlConfig.BASE_URL + "checkingiftlist");
		
		mUrl = sb.toString();
	}
	@Override
	public String getRequestMethod(){
		return "POST";
	}
}
