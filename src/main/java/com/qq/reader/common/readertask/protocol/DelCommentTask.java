/*
 * Deletes a comment on a book, building its query from the book id, comment id and ctype; no
 * listener is passed to the base task.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.UrlConfig;

public class DelCommentTask extends ReaderProtocolJSONTask
{
  public DelCommentTask(String bid, String commentId, int ctype)
  {
    this.mUrl = (UrlConfig.DEL_COMMENT_URL+"bid=" + bid + "&commentid=" + commentId + "&ctype=" + ctype);
  }
}
