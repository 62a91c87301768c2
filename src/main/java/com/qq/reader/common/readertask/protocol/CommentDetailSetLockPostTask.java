/*
 * Sends a request that locks a post (op=1) or unlocks it (op=2). Both branches build the same URL
 * apart from op, e.g. lock false with bid 7 ends with &bid=7&ctype=...&op=2.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class CommentDetailSetLockPostTask extends ReaderProtocolJSONTask
{
  public CommentDetailSetLockPostTask(ProtocolTaskListener listener, String commentId, long bid, int ctype, boolean lock)
  {
    super(listener);
    if (lock)
    {
      this.mUrl = (UrlConfig.SET_LOCK_POST_URL + "cid=" + commentId + "&bid=" + bid + "&ctype=" + ctype + "&op=1");
      return;
    }
    this.mUrl = (UrlConfig.SET_LOCK_POST_URL + "cid=" + commentId + "&bid=" + bid + "&ctype=" + ctype + "&op=2");
  }
}
