/*
 * Fetches a paragraph comment's detail by appending paraCmtId, topNoteId and op to the paragraph
 * comment base URL. It logs success and final failure as the event_para_comment_detail user
 * action.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.ReaderApplication;
import unnamed.UrlConfig;

public class GetParaCommentDetailTask extends ReaderProtocolJSONTask {

    public GetParaCommentDetailTask(String paraCmtId, String topNoteId, boolean shouldGet, int op, ProtocolTaskListener l) {
        super(l);
        mUrl = UrlConfig.ParaCommentUrls.baseUrl + "paraCmtId=" + paraCmtId + "&topNoteId=" + topNoteId  + "&op=" + op;
    }

    @Override
    public void reportFinallyErrorToRDM(boolean execRetry, Exception e) {
        super.reportFinallyErrorToRDM(execRetry, e);
        // Runs after the base report and logs the failure together with the task's execution time.
        RDM.onUserAction("event_para_comment_detail", false, getTaskExecTime(), 0L, null, true, false, ReaderApplication.getContext());
    }

    @Override
    public void reportSuccessToRDM(boolean hasRetried) {
        super.reportSuccessToRDM(hasRetried);
        RDM.onUserAction("event_para_comment_detail", true, getTaskExecTime(), 0L, null, ReaderApplication.getContext());
    }

    @Override
    public boolean isNeedLogin() {
        // Marks this request as needing a logged-in user.
        return true;
    }
}
