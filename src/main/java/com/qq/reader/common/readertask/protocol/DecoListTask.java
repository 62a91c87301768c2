/*
 * Fetches the decoration list for one dress type, appended as dressType to the configured URL.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class DecoListTask extends ReaderProtocolJSONTask
{
  public DecoListTask(int dressType, ProtocolTaskListener listener)
  {
    super(listener);
    this.mUrl = (UrlConfig.DECO_LIST_URL + "dressType=" + dressType);
  }
}
