package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class DressOnDecoTask extends ReaderProtocolJSONTask
{
  public DressOnDecoTask(ProtocolTaskListener paramProtocolTaskListener, int paramInt)
  {
    super(paramProtocolTaskListener);
    // Sends only dressType; the four-argument form adds dressId and isUsing, all as plain
    // integers.
    this.mUrl = (UrlConfig.DRESS_ON_DECO_URL + "dressType=" + paramInt);
  }

  public DressOnDecoTask(ProtocolTaskListener paramProtocolTaskListener, int paramInt1, int paramInt2, int paramInt3)
  {
    super(paramProtocolTaskListener);
    this.mUrl = (UrlConfig.DRESS_ON_DECO_URL + "dressType=" + paramInt1 + "&dressId=" + paramInt2 + "&isUsing=" + paramInt3);
  }
}
