/*
 * Requests the first feed page, passing the user's stored interest setting as the interest
 * parameter. The setting is read once in the constructor, so a later change needs a new task.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.appconfig.Config;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.ReaderApplication;
import unnamed.UrlConfig;

public class FeedFirstPageTask extends ReaderProtocolJSONTask
{
  public FeedFirstPageTask(ProtocolTaskListener listener)
  {
    super(listener);
    int i = Config.UserConfig.getInterest(ReaderApplication.getApp());
    this.mUrl = (UrlConfig.FEED_FIRST_PAGE_URL + "?interest=" + i);
  }
}
