/*
 * Asks the feed select/replacebook path for a replacement for the given book id at list position
 * pos.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class FeedRecommendSupplyBookTask extends ReaderProtocolJSONTask
{
  public FeedRecommendSupplyBookTask(ProtocolTaskListener listener, String bid, int pos)
  {
    super(listener);
    this.mUrl = (UrlConfig.FEED_BASE_URL + "select/replacebook?bid=" + bid + "&pos=" + pos);
  }
}
