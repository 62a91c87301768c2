/*
 * Asks the server for the download URL of a book's meta file and hands the parsed answer to a
 * QueryCallback. The constructor stores the callback, installs the protocol listener and builds
 * mUrl from UrlConfig.PageTag plus the book id. The listener turns a connection error or
 * unparsable JSON into onFailure, and any parsable response into onResult. The task also reports
 * success and final failure under the same event name the download handler uses, so both steps are
 * tracked together.
 */
package com.qq.reader.cservice.download.onlineEpub;

import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ProtocolTaskListener;
import unnamed.ReaderApplication;
import unnamed.UrlConfig;

public class OnlineEpubQueryMetaTask extends ReaderProtocolJSONTask {
    private QueryCallback mQueryMetaCallback;
    private String filePath;

    public OnlineEpubQueryMetaTask(String bid, String filePath, QueryCallback callback) {
        mQueryMetaCallback = callback;
        this.filePath = filePath;
        // The listener is set before mUrl is assigned, and both are in place before the task can
        // be handed to an executor.
        setProtocolListener();
        mUrl = UrlConfig.PageTag + "getmetacosurl?bid=" + bid;
    }

    private void onError() {
        if(mQueryMetaCallback != null) {
            mQueryMetaCallback.onFailure();
        }
    }

    private void onSuccess(MetaInfo info) {
        if(mQueryMetaCallback != null) {
            mQueryMetaCallback.onResult(info);
        }
    }

    private void setProtocolListener() {
        mListener =
            new ProtocolTaskListener() {


                @Override
                public void onConnectionError(ReaderProtocolTask rt, Exception e) {
                    OnlineEpubQueryMetaTask.this.onError();
                }

                @Override
                public void onConnectionRecieveData(ReaderProtocolTask rt, String jsonStr, long execTimeTotal) {
                    try {
                        JSONObject json = new JSONObject(jsonStr);
                        // optString gives an empty string for a missing key, so a response without
                        // "cosurl" still reaches onResult with an empty URL; the handler treats
                        // that as a failure.
                        String url = json.optString("cosurl");
                        String md5 = json.optString("MD5");
                        OnlineEpubQueryMetaTask.this.onSuccess(new MetaInfo(url, md5));
                    } catch(JSONException e) {
                        e.printStackTrace();
                        OnlineEpubQueryMetaTask.this.onError();
                    }

                }

            };
    }

    /**
     * A non-static inner class, so each MetaInfo keeps a reference to the task that created it.
     */
    public class MetaInfo {
        public String cosUrl;
        public String md5;
        public MetaInfo(String url, String md5) {
            this.cosUrl = url;
            this.md5 = md5;
        }
    }

    public interface QueryCallback {
        void onFailure();
        void onResult(MetaInfo info);
    }

    @Override
    public void reportFinallyErrorToRDM(boolean isInDomainStage, Exception e) {
        super.reportFinallyErrorToRDM(isInDomainStage, e);
        Map<String, String> reportMap = new HashMap<>();
        if(e != null) {
            // The report joins toString and getMessage with "||"; when e is null, an empty map is
            // sent instead.
            reportMap.put("Exception", e.toString() + "||" + e.getMessage());
        }
        RDM.onUserAction("event_epub_meta_info_request", false, getTaskExecTime(), 0, reportMap, true, false, ReaderApplication.getContext());
    }

    @Override
    public void reportSuccessToRDM(boolean isNeedCache) {
        super.reportSuccessToRDM(isNeedCache);
        RDM.onUserAction("event_epub_meta_info_request", true, getTaskExecTime(), 0, null, ReaderApplication.getContext());
    }
}
