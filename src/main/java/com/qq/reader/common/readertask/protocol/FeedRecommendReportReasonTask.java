/*
 * Reports dislike reasons for a recommended book to the feed select/dislikereason path, sending
 * reasons as one int together with the book id.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class FeedRecommendReportReasonTask extends ReaderProtocolJSONTask
{
  public FeedRecommendReportReasonTask(ProtocolTaskListener listener, String bid, int reasons)
  {
    super(listener);
    this.mUrl = (UrlConfig.FEED_BASE_URL + "select/dislikereason?bid=" + bid + "&reasons=" + reasons);
  }
}
