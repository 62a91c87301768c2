/*
 * Requests whether the user has paid for a book, appending the given id as bid directly to the
 * configured URL.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class CheckUserPaidTask extends ReaderProtocolJSONTask
{
  public CheckUserPaidTask(String paramString, ProtocolTaskListener paramProtocolTaskListener)
  {
    super(paramProtocolTaskListener);
    this.mUrl =  UrlConfig.CHECK_USER_PAID_URL+"bid="+paramString;
  }
}
