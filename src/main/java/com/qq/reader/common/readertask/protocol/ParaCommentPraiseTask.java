/*
 * Praises a comment by appending its id to praiseUrl. The task requires login and logs
 * event_para_comment_praise through RDM on final failure or on success.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.ReaderApplication;
import unnamed.UrlConfig;

public class ParaCommentPraiseTask extends ReaderProtocolJSONTask {
    public ParaCommentPraiseTask(String commentId, ProtocolTaskListener listener) {
        super(listener);
        // Nothing is inserted between praiseUrl and the id, so the URL must end right where the id
        // value belongs; id "7" is simply appended.
        this.mUrl = UrlConfig.ParaCommentUrls.praiseUrl + commentId;
    }

    @Override
    public void reportFinallyErrorToRDM(boolean isRetrying, Exception e) {
        super.reportFinallyErrorToRDM(isRetrying, e);
        RDM.onUserAction("event_para_comment_praise", false, getTaskExecTime(), 0L, null, true, false, ReaderApplication.getContext());
    }

    @Override
    public void reportSuccessToRDM(boolean isRetrying) {
        super.reportSuccessToRDM(isRetrying);
        RDM.onUserAction("event_para_comment_praise", true, getTaskExecTime(), 0L, null, ReaderApplication.getContext());
    }

    @Override
    public boolean isNeedLogin() {
        return true;
    }
}
