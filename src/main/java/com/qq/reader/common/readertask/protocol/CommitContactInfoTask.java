/*
 * Posts a user's contact details for an activity as a gzip JSON task. The constructor only stores
 * the six values and sets the URL, and getRequestContent packs them into a new JSON object each
 * time the body is requested.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolPostGzipJSONTask;

import org.json.JSONObject;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class CommitContactInfoTask extends ReaderProtocolPostGzipJSONTask
{
  private String QQ;
  private String activityId;
  private String address;
  private String from;
  private String mobile;
  private String userName;

  public CommitContactInfoTask(String activityId, String from, String userName, String mobile, String address, String qq, ProtocolTaskListener listener)
  {
    super(listener);
    this.activityId = activityId;
    this.from = from;
    this.userName = userName;
    this.mobile = mobile;
    this.address = address;
    this.QQ = qq;
    this.mUrl = UrlConfig.COMMIT_CONTACT_INFO_URL;
  }

  public String getRequestContent()
  {
    // Keys differ from the field names: userName is sent as username, mobile as tel and QQ as
    // userqq; org.json's put drops a key whose value is null.
    JSONObject localJSONObject = new JSONObject();
    try
    {
      localJSONObject.put("activityId", this.activityId);
      localJSONObject.put("from", this.from);
      localJSONObject.put("username", this.userName);
      localJSONObject.put("tel", this.mobile);
      localJSONObject.put("address", this.address);
      localJSONObject.put("userqq", this.QQ);
    }
    catch (Exception localException)
    {
      // A failure is only printed, so the keys added before it are still sent.
      localException.printStackTrace();
    }
    return localJSONObject.toString();
  }
}
