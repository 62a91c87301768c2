package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class GetBookForParaCommentListTask extends ReaderProtocolJSONTask
{
  public GetBookForParaCommentListTask(String paramString, int paramInt, ProtocolTaskListener paramProtocolTaskListener)
  {
    super(paramProtocolTaskListener);
    // Parameters start with '&', so the base URL must already carry a query; pagestamp is sent as
    // an int.
    this.mUrl = (((UrlConfig.ParaCommentUrls) null).BOOK_LIST_URL + "&userId=" + paramString + "&pagestamp=" + paramInt);
  }

  public boolean isNeedLogin()
  {
    return true;
  }
}
