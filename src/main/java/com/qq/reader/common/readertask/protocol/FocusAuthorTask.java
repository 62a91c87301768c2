/*
 * Sends a focus request for an author to the common focusManito path, with the author id and a
 * fixed platform value of 3.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class FocusAuthorTask extends ReaderProtocolJSONTask
{
  public FocusAuthorTask(ProtocolTaskListener listener, String authorId)
  {
    super(listener);
    this.mUrl = (UrlConfig.COMMON_BASE_URL + "focusManito" + "?authorId=" + authorId + "&platform=3");
  }
}
