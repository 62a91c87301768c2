/*
 * Posts the JSON body {"BizId": id} to the note delete URL and records event_para_comment_del
 * through RDM on final failure or on success. Both constructors set the same id and URL; only the
 * second passes a listener to the superclass.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import org.json.JSONObject;

import unnamed.ProtocolTaskListener;
import unnamed.ReaderApplication;
import unnamed.UrlConfig;

public class NoteDeleteTask extends ReaderProtocolJSONTask {
    private String BizId;

    public NoteDeleteTask(String bizId) {
        this.BizId = bizId;
        this.mUrl = UrlConfig.ParaCommentUrls.deleteNoteUrl;
    }


	/**
	 * Same as the one-argument form, but registers a listener for the result.
	 */
	public NoteDeleteTask(String bizId, ProtocolTaskListener listener) {
		super(listener);

		this.BizId = bizId;
		this.mUrl = UrlConfig.ParaCommentUrls.deleteNoteUrl;
	}
	
    @Override
    public String getRequestContent() {
        // With org.json, putting a null value removes the key, so a null id gives the body {}.
        JSONObject obj = new JSONObject();
        try {
            obj.put("BizId", this.BizId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    @Override
    public void reportFinallyErrorToRDM(boolean isRetrying, Exception e) {
        super.reportFinallyErrorToRDM(isRetrying, e);
        RDM.onUserAction("event_para_comment_del", false, getTaskExecTime(), 0L, null, true, false, ReaderApplication.getContext());
    }

    @Override
    public void reportSuccessToRDM(boolean isRetrying) {
        super.reportSuccessToRDM(isRetrying);
        RDM.onUserAction("event_para_comment_del", true, getTaskExecTime(), 0L, null, ReaderApplication.getContext());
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
