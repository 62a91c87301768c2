/*
 * A network task that asks for the tag page with a JSON body built in getRequestContent and a JSON
 * content type, set both as a header and through getContentType.
 */
package com.qq.reader.module.bookstore.qnative.net;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolPagePostGzipJSONTask;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class LoadNativeTagPageNetDataTask extends ReaderProtocolPagePostGzipJSONTask {
    private static final int PLATFORM = 6;

    public LoadNativeTagPageNetDataTask(ProtocolTaskListener pageTaskListener, JSONObject jsonObject) {
        super(pageTaskListener);
        mUrl = UrlConfig.NATIVE_TAG_PAGE_URL;
    }

    /**
     * The URL is set afterwards through setUrl, as LoadNativeTagPageDataTask does with the page
     * URL.
     */
    public LoadNativeTagPageNetDataTask() {}

    @Override
    public HashMap<String, String> getBasicHeader() {
        addHeader("Content-Type", "application/json");
        return super.getBasicHeader();
    }

    @Override
    public String getContentType() {
        return "application/json";
    }



    @Override
    public boolean interuptNoConn() {
        return true;
    }

    @Override
    public String getRequestContent() {
        JSONObject jSONObject = new JSONObject();
        try {
            // The body is fixed at sexAttribute 5 and platform 6; if a put throws, the fields
            // added so far are still sent.
            jSONObject.put("sexAttribute", 5);
            jSONObject.put("platform", 6);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jSONObject.toString();
    }
}
