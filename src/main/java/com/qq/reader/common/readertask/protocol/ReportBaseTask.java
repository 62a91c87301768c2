/*
 * Sends a report as a POST request whose JSON body is built from a Bundle of mostly optional keys.
 * The constructor fixes the report/add URL and replaces a null bundle with an empty one, so
 * getRequestContent always has a bundle to read. Each Bundle key is renamed to the server's field
 * name as it is copied into the JSON.
 */
package com.qq.reader.common.readertask.protocol;

import android.os.Bundle;
import android.text.TextUtils;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import org.json.JSONObject;

import unnamed.UrlConfig;
import unnamed.ProtocolTaskListener;

public class ReportBaseTask extends ReaderProtocolJSONTask{

    /**
     * Holds the report's input keys and is never null once construction finishes.
     */
    private Bundle mBundle;

    public ReportBaseTask (Bundle bundle,ProtocolTaskListener listener){
        super(listener);

        mBundle = (bundle == null) ? new Bundle() : bundle;

        mUrl = UrlConfig.commonServerUrl+"report/add?";

        setFailedType(1, 1);
    }

    @Override
    public String getRequestContent() {
        JSONObject jsonObject = new JSONObject();
        try {
        	int type = -1;
        	String commentId = "";
        	if (mBundle != null){
        		// reportType is always written, and a missing rtype gives 0.
        		type = mBundle.getInt("rtype", 0);
        		jsonObject.put("reportType", type);
        		// Optional keys are copied only when present, so absent ones are left out of the
        		// body rather than sent as defaults such as -1.
        		if (mBundle.containsKey("booktype")){
        			jsonObject.put("bookType",mBundle.getInt("booktype", 0));
        		}
        		if (mBundle.containsKey("bid")){
                	jsonObject.put("bid", mBundle.getLong("bid", -1));
                }
                if (mBundle.containsKey("cid")){
                	jsonObject.put("cid", mBundle.getLong("cid", -1));
                }
                if (mBundle.containsKey("ruin")) {
                	jsonObject.put("reportUin", mBundle.getLong("ruin", -1));
                }
                if (mBundle.containsKey("desc")){
                	jsonObject.put("desc", mBundle.getString("desc", ""));
                }
                if (mBundle.containsKey("reason_type")){
                	jsonObject.put("reasonType", mBundle.getInt("reason_type", 0));
                }
                // commentId is sent only when the key exists and its value is non-empty.
                if(mBundle.containsKey("comment_id")){
                	commentId = mBundle.getString("comment_id", "");
                	if(!TextUtils.isEmpty(commentId)){
                		jsonObject.put("commentId", commentId);
                	}
                }
        		// reason is always written, as an empty string when it is absent.
        		jsonObject.put("reason", mBundle.getString("reason", ""));
        	}
        	
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return jsonObject.toString();
    }


    @Override
    public String getRequestMethod() {
        return "POST";
    }

}
