package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class FocusAuthorTask extends ReaderProtocolJSONTask
{
  public FocusAuthorTask(ProtocolTaskListener paramProtocolTaskListener, String paramString)
  {
    super(paramProtocolTaskListener);
    // platform is fixed at 3 for every request; only the author id varies.
    this.mUrl = (UrlConfig.COMMON_BASE_URL + "focusManito" + "?authorId=" + paramString + "&platform=3");
  }
}
