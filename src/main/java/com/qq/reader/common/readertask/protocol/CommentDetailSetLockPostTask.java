package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class CommentDetailSetLockPostTask extends ReaderProtocolJSONTask
{
  public CommentDetailSetLockPostTask(ProtocolTaskListener paramProtocolTaskListener, String paramString, long paramLong, int paramInt, boolean paramBoolean)
  {
    super(paramProtocolTaskListener);
    // Only op differs between branches: 1 for a true flag, 2 for false. Keep both URLs in step.
    if (paramBoolean)
    {
      this.mUrl = (UrlConfig.SET_LOCK_POST_URL + "cid=" + paramString + "&bid=" + paramLong + "&ctype=" + paramInt + "&op=1");
      return;
    }
    this.mUrl = (UrlConfig.SET_LOCK_POST_URL + "cid=" + paramString + "&bid=" + paramLong + "&ctype=" + paramInt + "&op=2");
  }
}
