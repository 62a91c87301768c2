/*
 * Posts a reply from the second-level page using the same repedId/repContent JSON body as
 * ParaCommentReplyTask, but sends it to secondPageReplyUrl. It requires login and records no RDM
 * events.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class ParaCommentSecondPageReplyTask extends ReaderProtocolJSONTask {
    private String commentId;
    private String replyContent;

    public ParaCommentSecondPageReplyTask(String commentId, String replyContent, ProtocolTaskListener listener) {
        super(listener);
        this.commentId = commentId;
        this.replyContent = replyContent;
        this.mUrl = UrlConfig.ParaCommentUrls.secondPageReplyUrl;
    }

    @Override
    public String getRequestContent() {
        // A JSONException is printed and swallowed, leaving the body with whatever keys were
        // already set.
        JSONObject obj = new JSONObject();
        try {
            obj.put("repedId", this.commentId);
            obj.put("repContent", this.replyContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    @Override
    public boolean isNeedLogin() {
        return true;
    }

    @Override
    public String getRequestMethod() {
        return "POST";
    }
}
