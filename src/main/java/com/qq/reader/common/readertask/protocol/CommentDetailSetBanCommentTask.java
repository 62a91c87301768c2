/*
 * Builds a ban request (op=1) or unban request (op=2) for a user on a book; setCtype rewrites the
 * ctype value already placed in the URL.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class CommentDetailSetBanCommentTask extends ReaderProtocolJSONTask
{
  private String ctype;

  public CommentDetailSetBanCommentTask(ProtocolTaskListener listener, String userId, long bid, boolean ban)
  {
    super(listener);
    // ctype is still null here, so the URL holds ctype=null until setCtype replaces it.
    this.mUrl = (UrlConfig.BAN_COMMENT_URL + "userId=" + userId + "&bid=" + bid + "&ctype=" + this.ctype + "&op=" + (ban ? 1 : 2));
  }

  public void setCtype(String ctype)
  {
    // Matching on the old value plus its neighbours lets repeated calls each swap the previous
    // value.
    this.mUrl = this.mUrl.replace("&ctype=" + this.ctype + "&op=", "&ctype=" + ctype + "&op=");
    this.ctype = ctype;
  }
}
