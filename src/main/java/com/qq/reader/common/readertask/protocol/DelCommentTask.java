package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.UrlConfig;

public class DelCommentTask extends ReaderProtocolJSONTask
{
  public DelCommentTask(String paramString1, String paramString2, int paramInt)
  {
    // Built without a listener; the base URL must end with '?' or '&'.
    this.mUrl = (UrlConfig.DEL_COMMENT_URL+"bid=" + paramString1 + "&commentid=" + paramString2 + "&ctype=" + paramInt);
  }
}
