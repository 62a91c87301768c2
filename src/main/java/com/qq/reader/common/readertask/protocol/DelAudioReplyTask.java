/*
 * Deletes an audio reply chosen by question, book and reply ids plus a ctype; no listener is
 * passed, and the task reports that login is needed.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.UrlConfig;

public class DelAudioReplyTask extends ReaderProtocolJSONTask
{
  public DelAudioReplyTask(String qid, String bid, String replyId, int ctype)
  {
    this.mUrl = (UrlConfig.DEL_AUDIO_REPLY_URL + "?qid=" + qid + "&bid=" + bid + "&replyid=" + replyId + "&ctype=" + ctype);
  }

  public boolean isNeedLogin()
  {
    return true;
  }
}
