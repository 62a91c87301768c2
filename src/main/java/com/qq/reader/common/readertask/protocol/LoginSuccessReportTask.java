/*
 * Reports a successful login with refresh sent as 1 or 0, then logs two user actions:
 * event_login_success_report for the final outcome and event_login_success_report_no_retry for the
 * first attempt alone.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.ReaderApplication;
import unnamed.UrlConfig;

public class LoginSuccessReportTask extends ReaderProtocolJSONTask {
    public LoginSuccessReportTask(boolean refresh, ProtocolTaskListener l) {
        super(l);
        mUrl = new StringBuffer().append(UrlConfig.loginUrl)
                .append("common/report/login?refresh=")
                .append(refresh ? 1 : 0).toString();
        setFailedType(1, 1);
    }

    @Override
    public void reportFinallyErrorToRDM(boolean execRetry, Exception e) {
        super.reportFinallyErrorToRDM(execRetry, e);
        RDM.onUserAction("event_login_success_report", false, getTaskExecTime(), 0L, null, true, false, ReaderApplication.getContext());
    }

    @Override
    public void reportFirstTimeErrorToRDM(Exception e) {
        super.reportFirstTimeErrorToRDM(e);
        // A first-attempt failure counts against the no-retry event even if a later retry
        // succeeds.
        RDM.onUserAction("event_login_success_report_no_retry", false, getTaskExecTime(), 0L, null, true, false, ReaderApplication.getContext());
    }

    @Override
    public void reportSuccessToRDM(boolean hasRetried) {
        super.reportSuccessToRDM(hasRetried);
        RDM.onUserAction("event_login_success_report", true, getTaskExecTime(), 0L, null, ReaderApplication.getContext());
        // Success after a retry logs only the overall event, so the no-retry event is true only
        // when the first try succeeded.
        if (!hasRetried) {
            RDM.onUserAction("event_login_success_report_no_retry", true, getTaskExecTime(), 0L, null, ReaderApplication.getContext());
        }
    }
}
