/*
 * Fetches from the configured privacy state URL with no query parameters added; the URL is fixed
 * at construction.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class GUserInteractivePrivacyStateGetTask extends ReaderProtocolJSONTask
{
  public GUserInteractivePrivacyStateGetTask(ProtocolTaskListener listener)
  {
    super(listener);
    this.mUrl = UrlConfig.PRIVACY_STATE_GET_URL;
  }
}
