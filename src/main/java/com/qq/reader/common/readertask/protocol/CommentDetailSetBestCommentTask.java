/*
 * Sends a request that marks a comment as best (op=1) or clears that mark (op=2). Both branches
 * build the same URL apart from op, e.g. best true with bid 7 ends with &bid=7&ctype=...&op=1.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class CommentDetailSetBestCommentTask extends ReaderProtocolJSONTask
{
  public CommentDetailSetBestCommentTask(ProtocolTaskListener listener, String commentId, long bid, int ctype, boolean best)
  {
    super(listener);
    if (best)
    {
      this.mUrl = (UrlConfig.SET_BEST_COMMENT_URL + "cid=" + commentId + "&bid=" + bid + "&ctype=" + ctype + "&op=1");
      return;
    }
    this.mUrl = (UrlConfig.SET_BEST_COMMENT_URL + "cid=" + commentId + "&bid=" + bid + "&ctype=" + ctype + "&op=2");
  }
}
