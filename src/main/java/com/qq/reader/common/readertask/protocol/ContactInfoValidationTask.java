/*
 * Asks the server to check contact info for an activity, passing the activity id and source as the
 * activityId and from query parameters.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class ContactInfoValidationTask extends ReaderProtocolJSONTask
{
  public ContactInfoValidationTask(String activityId, String from, ProtocolTaskListener listener)
  {
    super(listener);
    this.mUrl = (UrlConfig.CONTACT_INFO_VALIDATION_URL + "?activityId=" + activityId + "&from=" + from);
  }
}
