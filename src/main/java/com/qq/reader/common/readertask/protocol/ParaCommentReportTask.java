/*
 * Reports a paragraph comment by appending the comment id and a reportType query to reportUrl. The
 * task requires login and logs event_para_comment_report through RDM on final failure or on
 * success.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.ReaderApplication;
import unnamed.UrlConfig;

public class ParaCommentReportTask extends ReaderProtocolJSONTask {
    public ParaCommentReportTask(String commentId, int type, ProtocolTaskListener listener) {
        super(listener);
        // Id "9" with type 2 gives reportUrl + "9&reportType=2", so reportUrl must end just before
        // the id value.
        this.mUrl = UrlConfig.ParaCommentUrls.reportUrl + commentId + "&reportType=" + type;
    }

    @Override
    public void reportFinallyErrorToRDM(boolean isRetrying, Exception e) {
        super.reportFinallyErrorToRDM(isRetrying, e);
        RDM.onUserAction("event_para_comment_report", false, getTaskExecTime(), 0L, null, true, false, ReaderApplication.getContext());
    }

    @Override
    public void reportSuccessToRDM(boolean isRetrying) {
        super.reportSuccessToRDM(isRetrying);
        RDM.onUserAction("event_para_comment_report", true, getTaskExecTime(), 0L, null, ReaderApplication.getContext());
    }

    @Override
    public boolean isNeedLogin() {
        return true;
    }
}
