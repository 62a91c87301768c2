/*
 * Sends a request that pins a comment to the top (op=1) or unpins it (op=2). The two branches
 * differ only in op, e.g. top true with bid 7 ends with &bid=7&ctype=...&op=1.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class CommentDetailSetTopTask extends ReaderProtocolJSONTask
{
  public CommentDetailSetTopTask(ProtocolTaskListener listener, String commentId, long bid, int ctype, boolean top)
  {
    super(listener);
    if (top)
    {
      this.mUrl = (UrlConfig.SET_TOP_URL + "cid=" + commentId + "&bid=" + bid + "&ctype=" + ctype + "&op=1");
      return;
    }
    this.mUrl = (UrlConfig.SET_TOP_URL + "cid=" + commentId + "&bid=" + bid + "&ctype=" + ctype + "&op=2");
  }
}
