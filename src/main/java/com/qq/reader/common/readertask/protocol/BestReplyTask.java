/*
 * Sends the book id, reply id, top value and ctype to the best-reply URL as query parameters; the
 * task requires login.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.UrlConfig;

public class BestReplyTask extends ReaderProtocolJSONTask {
	
	public BestReplyTask(String bid, String replyUid, int top,int ctype) {
		mUrl = UrlConfig.BEST_REPLY_URL + "bid=" + bid + "&replyid=" + replyUid + "&top=" + top + "&ctype="+ctype;
	}

	@Override
	public boolean isNeedLogin() {
		return true;
	}
}
