package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class FeedRecommendSupplyBookTask extends ReaderProtocolJSONTask
{
  public FeedRecommendSupplyBookTask(ProtocolTaskListener paramProtocolTaskListener, String paramString, int paramInt)
  {
    super(paramProtocolTaskListener);
    // Shares FEED_BASE_URL with the dislike-reason task, so that base must end with a slash.
    this.mUrl = (UrlConfig.FEED_BASE_URL + "select/replacebook?bid=" + paramString + "&pos=" + paramInt);
  }
}
