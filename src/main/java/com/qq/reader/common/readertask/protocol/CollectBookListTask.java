/*
 * Requests that a book list be collected, appending its numeric id as the bsid query parameter to
 * the community collect URL.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class CollectBookListTask extends ReaderProtocolJSONTask
{
  public CollectBookListTask(long bookListId, ProtocolTaskListener listener)
  {
    super(listener);
    this.mUrl = (UrlConfig.CommunityUrls.COLLECT_BOOK_LIST_URL + "?bsid=" + bookListId);
  }
}
