package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.AdvertHandle;
import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

/**
 *发送请求，获取推荐数据
 */
public class GetRecommendTask extends ReaderProtocolJSONTask
{

	public GetRecommendTask(ProtocolTaskListener l,AdvertHandle advHandle)
	{
		super(l);
		mAdvHandle = advHandle;
		// recSence is fixed at 2 for every instance.
		mUrl = UrlConfig.recommendUrl+"getRecommendDataForAd?recSence="+2;
	}
	@Override
	public String getRequestMethod(){
		// Forces GET for this request.
		return "GET";
	}
	private AdvertHandle mAdvHandle;
}
