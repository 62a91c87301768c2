package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class FeedRecommendReportReasonTask extends ReaderProtocolJSONTask
{
  public FeedRecommendReportReasonTask(ProtocolTaskListener paramProtocolTaskListener, String paramString, int paramInt)
  {
    super(paramProtocolTaskListener);
    // The path is appended straight to FEED_BASE_URL, so that base must end with a slash.
    this.mUrl = (UrlConfig.FEED_BASE_URL + "select/dislikereason?bid=" + paramString + "&reasons=" + paramInt);
  }
}
