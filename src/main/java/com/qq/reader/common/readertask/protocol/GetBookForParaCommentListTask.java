/*
 * Requests one page of books for paragraph comments, appending userId and pagestamp with a leading
 * & to the configured URL, and reports that login is needed.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class GetBookForParaCommentListTask extends ReaderProtocolJSONTask
{
  public GetBookForParaCommentListTask(String userId, int pagestamp, ProtocolTaskListener listener)
  {
    super(listener);
    this.mUrl = (UrlConfig.ParaCommentUrls.BOOK_LIST_URL + "&userId=" + userId + "&pagestamp=" + pagestamp);
  }

  public boolean isNeedLogin()
  {
    return true;
  }
}
