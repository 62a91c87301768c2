package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class CommentDetailSetBestCommentTask extends ReaderProtocolJSONTask
{
  public CommentDetailSetBestCommentTask(ProtocolTaskListener paramProtocolTaskListener, String paramString, long paramLong, int paramInt, boolean paramBoolean)
  {
    super(paramProtocolTaskListener);
    // The two URLs differ only in op: 1 when the flag is true, 2 when false. Change both branches
    // together.
    if (paramBoolean)
    {
      this.mUrl = (UrlConfig.SET_BEST_COMMENT_URL + "cid=" + paramString + "&bid=" + paramLong + "&ctype=" + paramInt + "&op=1");
      return;
    }
    this.mUrl = (UrlConfig.SET_BEST_COMMENT_URL + "cid=" + paramString + "&bid=" + paramLong + "&ctype=" + paramInt + "&op=2");
  }
}
