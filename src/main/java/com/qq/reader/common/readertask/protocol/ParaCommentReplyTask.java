/*
 * Posts a reply to a paragraph comment as a JSON body with the keys repedId and repContent,
 * requires login, and logs event_para_comment_reply through RDM on final failure or on success.
 * Unlike the note tasks, it does not override getContentType, so the base task's content type
 * applies.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ProtocolTaskListener;
import unnamed.ReaderApplication;
import unnamed.UrlConfig;

public class ParaCommentReplyTask extends ReaderProtocolJSONTask {
    private String commentId;
    private String replyContent;

    public ParaCommentReplyTask(String commentId, String replyContent, ProtocolTaskListener listener) {
        super(listener);
        this.commentId = commentId;
        this.replyContent = replyContent;
        this.mUrl = UrlConfig.ParaCommentUrls.replyUrl;
    }

    @Override
    public String getRequestContent() {
        JSONObject obj = new JSONObject();
        // A JSONException is printed and leaves a partial body, and a null id or null content
        // drops that key.
        try {
            obj.put("repedId", this.commentId);
            obj.put("repContent", this.replyContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    @Override
    public void reportFinallyErrorToRDM(boolean isRetrying, Exception e) {
        super.reportFinallyErrorToRDM(isRetrying, e);
        RDM.onUserAction("event_para_comment_reply", false, getTaskExecTime(), 0L, null, true, false, ReaderApplication.getContext());
    }

    @Override
    public void reportSuccessToRDM(boolean isRetrying) {
        super.reportSuccessToRDM(isRetrying);
        RDM.onUserAction("event_para_comment_reply", true, getTaskExecTime(), 0L, null, ReaderApplication.getContext());
    }

    @Override
    public String getRequestMethod() {
        return "POST";
    }

    @Override
    public boolean isNeedLogin() {
        return true;
    }
}
