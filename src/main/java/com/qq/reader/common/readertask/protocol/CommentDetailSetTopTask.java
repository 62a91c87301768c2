package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class CommentDetailSetTopTask extends ReaderProtocolJSONTask
{
  public CommentDetailSetTopTask(ProtocolTaskListener paramProtocolTaskListener, String paramString, long paramLong, int paramInt, boolean paramBoolean)
  {
    super(paramProtocolTaskListener);
    // Branches differ only in op, 1 for true and 2 for false; edit both URLs together.
    if (paramBoolean)
    {
      this.mUrl = (UrlConfig.SET_TOP_URL + "cid=" + paramString + "&bid=" + paramLong + "&ctype=" + paramInt + "&op=1");
      return;
    }
    this.mUrl = (UrlConfig.SET_TOP_URL + "cid=" + paramString + "&bid=" + paramLong + "&ctype=" + paramInt + "&op=2");
  }
}
