/*
 * Deletes a reply using bid, replyid and ctype query parameters, sets failed type 1 on the base
 * task and reports that login is needed.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.UrlConfig;

public class DelReplyTask extends ReaderProtocolJSONTask
{
  public DelReplyTask(String bid, String replyId, int ctype)
  {
    this.mUrl = (UrlConfig.CommunityUrls.DELETE_REPLY_URL + "bid=" + bid + "&replyid=" + replyId + "&ctype=" + ctype);
    setFailedType(1);
  }

  public boolean isNeedLogin()
  {
    return true;
  }
}
