/*
 * Sends money as the m parameter to luckyMoneyUrl and sets failed type (1, 1) on the base task.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class LuckyMoneyTask extends ReaderProtocolJSONTask {

	public LuckyMoneyTask(ProtocolTaskListener l, int money) {
		super(l);
		mUrl = UrlConfig.luckyMoneyUrl + "?m=" + money;
		setFailedType(1, 1);
	}

}
