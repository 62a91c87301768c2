/*
 * Sends chapter feedback as a JSON request body to the chapter feedback URL and records the
 * outcome under one analytics event name. The constructor fixes the URL and keeps the caller's
 * JSON object, getRequestContent serialises that object when the body is asked for, and the two
 * report methods log success or final failure.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolPostGzipJSONTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ProtocolTaskListener;
import unnamed.ReaderApplication;
import unnamed.UrlConfig;

public class ChapterUserFeedBackTask extends ReaderProtocolPostGzipJSONTask
{
  private JSONObject mJsonObject;

  public ChapterUserFeedBackTask(ProtocolTaskListener listener, JSONObject jsonObject)
  {
    super(listener);
    this.mJsonObject = jsonObject;
    this.mUrl = UrlConfig.CHAPTER_USER_FEEDBACK_URL;
  }

  public String getContentType()
  {
    return "application/json";
  }

  public String getRequestContent()
  {
    // Serialised at request time, so edits made to the stored object after construction are still
    // sent.
    return this.mJsonObject.toString();
  }

  public boolean interuptNoConn()
  {
    return true;
  }

  public void reportFinallyErrorToRDM(boolean paramBoolean, Exception paramException)
  {
    // Detail map for the failure event; it stays empty when no exception is given, and the failure
    // is still reported.
    Map localMap = new HashMap();
    if (paramException != null)
    {
      localMap.put("Exception", paramException.toString() + " || " + paramException.getMessage());
    }
    RDM.onUserAction("event_chapter_user_feed_back", false, 0L, 0L, localMap, true, true, ReaderApplication.getApp().getApplicationContext());
  }

  public void reportSuccessToRDM(boolean paramBoolean)
  {
    RDM.onUserAction("event_chapter_user_feed_back", true, 0L, 0L, null, false, true, ReaderApplication.getApp().getApplicationContext());
  }
}
