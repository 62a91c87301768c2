/*
 * Posts an edited note's text to the note update URL as JSON with BizId and CommentContent, then
 * logs event_para_comment_update through RDM on final failure or on success. The ParagraphComment
 * is held by reference and read only when getRequestContent builds the body.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;
import com.qq.reader.module.readpage.business.paragraphcomment.model.ParagraphComment;

import org.json.JSONObject;

import unnamed.ProtocolTaskListener;
import unnamed.ReaderApplication;
import unnamed.UrlConfig;

public class NoteUpdateTask extends ReaderProtocolJSONTask {
    private ParagraphComment mParagraphComment;

    public NoteUpdateTask(ParagraphComment note, ProtocolTaskListener listener) {
        super(listener);
        this.mParagraphComment = note;
        this.mUrl = UrlConfig.ParaCommentUrls.updateNoteUrl;
    }

    @Override
    public String getRequestContent() {
        JSONObject obj = new JSONObject();
        try {
            // BizId comes from the comment's bid field and CommentContent from replyContent. An
            // exception is printed and leaves a partial body, and a null value drops its key.
            obj.put("BizId", this.mParagraphComment.bid);
            obj.put("CommentContent", this.mParagraphComment.replyContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    @Override
    public void reportFinallyErrorToRDM(boolean isRetrying, Exception e) {
        super.reportFinallyErrorToRDM(isRetrying, e);
        RDM.onUserAction("event_para_comment_update", false, getTaskExecTime(), 0L, null, true, false, ReaderApplication.getContext());
    }

    @Override
    public void reportSuccessToRDM(boolean isRetrying) {
        super.reportSuccessToRDM(isRetrying);
        RDM.onUserAction("event_para_comment_update", true, getTaskExecTime(), 0L, null, ReaderApplication.getContext());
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
