package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.UrlConfig;

public class DelAudioReplyTask extends ReaderProtocolJSONTask
{
  /**
   * No listener is given here, so the superclass constructor without arguments is used.
   */
  public DelAudioReplyTask(String paramString1, String paramString2, String paramString3, int paramInt)
  {
    this.mUrl = (UrlConfig.DEL_AUDIO_REPLY_URL + "?qid=" + paramString1 + "&bid=" + paramString2 + "&replyid=" + paramString3 + "&ctype=" + paramInt);
  }

  public boolean isNeedLogin()
  {
    return true;
  }
}
