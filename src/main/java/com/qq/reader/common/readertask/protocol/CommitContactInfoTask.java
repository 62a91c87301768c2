package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolPostGzipJSONTask;

import org.json.JSONObject;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

/**
 * Sends contact details for one activity as JSON; the keys username, tel and userqq differ from
 * the field names.
 */
public class CommitContactInfoTask extends ReaderProtocolPostGzipJSONTask
{
  private String QQ;
  private String activityId;
  private String address;
  private String from;
  private String mobile;
  private String userName;

  public CommitContactInfoTask(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, ProtocolTaskListener paramProtocolTaskListener)
  {
    super(paramProtocolTaskListener);
    this.activityId = paramString1;
    this.from = paramString2;
    this.userName = paramString3;
    this.mobile = paramString4;
    this.address = paramString5;
    this.QQ = paramString6;
    this.mUrl = UrlConfig.COMMIT_CONTACT_INFO_URL;
  }

  public String getRequestContent()
  {
    JSONObject localJSONObject = new JSONObject();
    // With org.json a null value removes the key, so unset fields are left out. A thrown exception
    // still sends whatever was added.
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
      localException.printStackTrace();
    }
    return localJSONObject.toString();
  }
}
