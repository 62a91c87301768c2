package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class CommentDetailSetBanCommentTask extends ReaderProtocolJSONTask
{
  private String ctype;

  public CommentDetailSetBanCommentTask(ProtocolTaskListener paramProtocolTaskListener, String paramString, long paramLong, boolean paramBoolean)
  {
    super(paramProtocolTaskListener);
    // op is 1 when the flag is true and 2 otherwise; the user id is sent exactly as given.
    this.mUrl = (UrlConfig.BAN_COMMENT_URL + "userId=" + paramString + "&bid=" + paramLong + "&ctype=" + this.ctype + "&op=" + (paramBoolean ? 1 : 2));
  }

  public void setCtype(String paramString)
  {
    this.mUrl = this.mUrl.replace("&ctype=" + this.ctype + "&op=", "&ctype=" + paramString + "&op=");
    this.ctype = paramString;
  }
}
