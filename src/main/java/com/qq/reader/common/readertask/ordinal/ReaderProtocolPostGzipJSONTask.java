/*
 * Protocol JSON task sent as a POST. Its basic headers declare a gzip Content-Encoding, and header
 * refresh is left to the parent class.
 */
package com.qq.reader.common.readertask.ordinal;

import java.util.HashMap;

import unnamed.ProtocolTaskListener;

/**
 * 主要是支持发送给服务器的gzip协议格式
 * 
 */
public class ReaderProtocolPostGzipJSONTask extends ReaderProtocolJSONTask{

	public ReaderProtocolPostGzipJSONTask(ProtocolTaskListener connectionCallback) {
		super(connectionCallback);
	}

	public ReaderProtocolPostGzipJSONTask() {
	}

	@Override
	public String getRequestMethod() {
		return "POST";
	}
	
	@Override
    public HashMap<String, String> getBasicHeader() {
		// Written into the shared mHeaders map on each call, so it overwrites any earlier
		// Content-Encoding value and stays in the map afterwards.
		mHeaders.put("Content-Encoding", "gzip");
        return mHeaders;
    }
	
	@Override
	public void refreshHeader(HashMap<String, String> headers){
		super.refreshHeader(headers);
	}
}
