/*
 * Reads url from "qurl" and description from "desc", both empty strings when the keys are absent,
 * and wraps the nested remote-log object.
 */
package unnamed;

import org.json.JSONObject;

public class LinkInfo {
	public String url;
	public String description;
	public RemoteLogInfo remoteLog;
	public void parse(JSONObject jsonObject){
		jsonObject.optInt("type", 0);
		url = jsonObject.optString("qurl");
		description = jsonObject.optString("desc");
		remoteLog = new RemoteLogInfo(jsonObject.optJSONObject("remotelog_7_0_2"));
	}

}
