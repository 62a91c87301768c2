/*
 * Sends a POST to the comment zone URL, using the caller's request body if one is given, and logs
 * the outcome under one analytics event with the task's execution time. Errors are reported on the
 * first failure, with the exception text in the detail map.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import java.util.HashMap;
import java.util.Map;

import unnamed.ProtocolTaskListener;
import unnamed.ReaderApplication;
import unnamed.UrlConfig;

public class DiscoveryCommentZoneTask extends ReaderProtocolJSONTask
{
  public DiscoveryCommentZoneTask(ProtocolTaskListener listener, String request)
  {
    super(listener);
    this.mUrl = UrlConfig.DISCOVERY_COMMENT_ZONE_URL;
    // A null request leaves whatever mRequest the base task already holds.
    if (request != null)
      this.mRequest = request;
  }

  public String getRequestMethod()
  {
    return "POST";
  }

  public void reportFirstTimeErrorToRDM(Exception paramException)
  {
    Map<String, String> localHashMap = new HashMap<>();
    if (paramException != null)
    {
      localHashMap.put("event_comment_square_my_shelf_error_message", paramException.toString());
    }
    RDM.onUserAction("event_comment_square_my_shelf", false, getTaskExecTime(), 0L, localHashMap, ReaderApplication.getContext());
  }

  public void reportSuccessToRDM(boolean paramBoolean)
  {
    RDM.onUserAction("event_comment_square_my_shelf", true, getTaskExecTime(), 0L, null, ReaderApplication.getContext());
  }
}
