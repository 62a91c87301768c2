/*
 * Fetches from the configured feed column check URL with no parameters; the URL is fixed when the
 * task is built.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class FeedColumnCheckNeedGeneTask extends ReaderProtocolJSONTask
{
  public FeedColumnCheckNeedGeneTask(ProtocolTaskListener listener)
  {
    super(listener);
    this.mUrl = UrlConfig.FEED_COLUMN_CHECK_NEED_GENE_URL;
  }
}
