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
    String oldPart = "&ctype=" + this.ctype;
    int i = this.mUrl.lastIndexOf(oldPart + "&op=");
    this.mUrl = this.mUrl.substring(0, i) + "&ctype=" + paramString + this.mUrl.substring(i + oldPart.length());
    this.ctype = paramString;
  }
}
