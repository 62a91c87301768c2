/*
 * Triggers the check-in lottery by sending a POST to BASE_URL plus checkinlottery; the
 * StringBuffer holds just that one string.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

/**
 * 抽奖
 */
public class LuckyDrawTask extends ReaderProtocolJSONTask {
	public LuckyDrawTask(ProtocolTaskListener l) {
		super(l);
		StringBuffer sb = new StringBuffer();
		sb.append(UrlConfig.BASE_URL + "checkinlottery");
		
		mUrl = sb.toString();
	}
	@Override
	public String getRequestMethod(){
		// Forces POST in place of the base request method.
		return "POST";
	}
}
