/*
 * Checks for an app update by calling the update URL with an action header.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import java.util.HashMap;

import unnamed.UrlConfig;
import unnamed.ProtocolTaskListener;

/**
 * 应用升级
 */
public class AppUpdateTask extends ReaderProtocolJSONTask {
	public AppUpdateTask(ProtocolTaskListener taskListener) {
		super(taskListener);
		mUrl = UrlConfig.APP_UPDATE_URL;
	}

	@Override
	public HashMap<String, String> getBasicHeader() {
		// Writes into the shared header map, so repeated calls overwrite the same entry rather
		// than adding more.
		mHeaders.put("action", "checkupdate");
		return mHeaders;
	}
}
