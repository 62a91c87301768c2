/*
 * Requests hot discount books from BASE_URL plus discount, sending statId as bid and pageId as
 * cid, both appended without encoding.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class GetHotDiscountBookTask extends ReaderProtocolJSONTask {
	public GetHotDiscountBookTask(String statId, String pageId, ProtocolTaskListener l) {
		super(l);
		mUrl = UrlConfig.BASE_URL + "discount?bid=" + statId + "&cid=" + pageId;
	}
}
