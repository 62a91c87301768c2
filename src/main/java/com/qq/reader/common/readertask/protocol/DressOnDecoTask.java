/*
 * Sends a dress-up request for a decoration type. The short constructor sends only dressType, and
 * the long one also sends dressId and isUsing, e.g. (2, 5, 1) gives
 * dressType=2&dressId=5&isUsing=1.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class DressOnDecoTask extends ReaderProtocolJSONTask
{
  public DressOnDecoTask(ProtocolTaskListener listener, int dressType)
  {
    super(listener);
    this.mUrl = (UrlConfig.DRESS_ON_DECO_URL + "dressType=" + dressType);
  }

  public DressOnDecoTask(ProtocolTaskListener listener, int dressType, int dressId, int isUsing)
  {
    super(listener);
    this.mUrl = (UrlConfig.DRESS_ON_DECO_URL + "dressType=" + dressType + "&dressId=" + dressId + "&isUsing=" + isUsing);
  }
}
