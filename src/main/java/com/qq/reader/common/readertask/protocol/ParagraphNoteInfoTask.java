/*
 * Posts a JSON body with Cbid and ChapterIndex to noteInfoUrl, then reports to RDM under
 * event_para_comment_mark_fetch for the final result and event_para_comment_mark_fetch_no_retry
 * for the first attempt. Each error report attaches the exception's toString and message joined by
 * " || " under the "error" key.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ProtocolTaskListener;
import unnamed.ReaderApplication;
import unnamed.UrlConfig;

public class ParagraphNoteInfoTask extends ReaderProtocolJSONTask {
    private long cbid;
    private int chapterIndex;

    public ParagraphNoteInfoTask(long cbid, int chapterIndex, long paraIndex, int index, int from, ProtocolTaskListener listener) {
        super(listener);
        this.cbid = cbid;
        this.chapterIndex = chapterIndex;
        this.mUrl = UrlConfig.ParaCommentUrls.noteInfoUrl;
        setFailedType(1, 1);
    }

    @Override
    public String getRequestContent() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("Cbid", this.cbid);
            obj.put("ChapterIndex", this.chapterIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    @Override
    public void reportFinallyErrorToRDM(boolean isRetrying, Exception e) {
        super.reportFinallyErrorToRDM(isRetrying, e);
        // When e is null, an empty map is sent instead of null.
        Map<String, String> errorLocation = new HashMap<>();
        if (e != null) {
            errorLocation.put("error", e.toString() + " || " + e.getMessage());
        }
        RDM.onUserAction("event_para_comment_mark_fetch", false, getTaskExecTime(), 0L, errorLocation, true, false, ReaderApplication.getContext());
    }

    @Override
    public void reportFirstTimeErrorToRDM(Exception e) {
        // Unlike the final-error path, this method does not call super.
        Map<String, String> errorLocation = new HashMap<>();
        if (e != null) {
            errorLocation.put("error", e.toString() + " || " + e.getMessage());
        }
        RDM.onUserAction("event_para_comment_mark_fetch_no_retry", false, getTaskExecTime(), 0L, errorLocation, true, false, ReaderApplication.getContext());
    }

    @Override
    public void reportSuccessToRDM(boolean isRetrying) {
        super.reportSuccessToRDM(isRetrying);
        RDM.onUserAction("event_para_comment_mark_fetch", true, getTaskExecTime(), 0L, null, ReaderApplication.getContext());
        // A success without retry also counts as a no-retry success, which pairs with the failure
        // sent from reportFirstTimeErrorToRDM.
        if (!isRetrying) {
            RDM.onUserAction("event_para_comment_mark_fetch_no_retry", true, getTaskExecTime(), 0L, null, ReaderApplication.getContext());
        }
    }

    @Override
    public String getRequestMethod() {
        return "POST";
    }

    @Override
    public String getContentType() {
        return "application/json";
    }
}
