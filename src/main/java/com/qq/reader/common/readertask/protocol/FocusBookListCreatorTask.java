/*
 * Sends a focus request for a book list creator to the common focusCreator path, passing
 * creatorUin as given.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class FocusBookListCreatorTask extends ReaderProtocolJSONTask
{
  public FocusBookListCreatorTask(ProtocolTaskListener listener, String creatorUin)
  {
    super(listener);
    this.mUrl = (UrlConfig.COMMON_BASE_URL + "focusCreator" + "?creatorUin=" + creatorUin);
  }
}
