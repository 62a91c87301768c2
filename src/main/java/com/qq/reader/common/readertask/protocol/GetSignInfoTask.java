/*
 * Queries sign-in info over POST with the ad position id fixed in the URL, and sets failed type 1
 * on the base task.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class GetSignInfoTask extends ReaderProtocolJSONTask {
	public GetSignInfoTask(ProtocolTaskListener l) {
		super(l);
		mUrl = UrlConfig.BASE_URL + "querycheckininfo?adPositionId=204095";
		setFailedType(1);
	}
	@Override
	public String getRequestMethod(){
		return "POST";
	}
}
