/*
 * Calls getRecommendDataForAd with recSence fixed at 2 and keeps the AdvertisementHandle it is
 * given in mAdvHandle.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import com.qq.reader.cservice.adv.AdvertisementHandle;
import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

/**
 *发送请求，获取推荐数据
 */
public class GetRecommendTask extends ReaderProtocolJSONTask
{

	public GetRecommendTask(ProtocolTaskListener l,AdvertisementHandle advHandle)
	{
		super(l);
		mAdvHandle = advHandle;
		mUrl = UrlConfig.recommendUrl+"getRecommendDataForAd?recSence="+2;
	}
	@Override
	public String getRequestMethod(){
		// Overrides the base request method so this request is always sent as GET.
		return "GET";
	}
	private AdvertisementHandle mAdvHandle;
}
