/*
 * Fetches a book's paragraph notes page by page through a query-string URL, reporting both the
 * final outcome and the first-attempt outcome. event_para_comment_fetch records the final result.
 * A success without retry and a first-attempt error both feed event_para_comment_fetch_no_retry,
 * so that event tracks whether the first try alone succeeded.
 */
package com.qq.reader.common.readertask.protocol;

import android.text.TextUtils;

import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.ReaderApplication;
import unnamed.UrlConfig;

public class NotesFetchTask extends ReaderProtocolJSONTask {
    public NotesFetchTask(long bid, int timeVersion, String cursor, ProtocolTaskListener listener) {
        super(listener);
        String cursorParam = "";
        // A null or empty cursor leaves the parameter out, and the request then carries no cursor.
        if (!TextUtils.isEmpty(cursor)) {
            cursorParam = "&cursor=" + cursor;
        }
        // bid is appended with a leading &, so fetchNotesUrl must already contain a query; bid 42
        // and cursor "abc" give fetchNotesUrl + "&bid=42&cursor=abc".
        this.mUrl = UrlConfig.ParaCommentUrls.fetchNotesUrl + "&bid=" + bid + cursorParam;
        // timeVersion is added only when it is positive; zero or a negative value leaves it out.
        if (timeVersion > 0) {
            this.mUrl += "&timeVersion=" + timeVersion;
        }
        setFailedType(1, 1);
    }

    @Override
    public void reportFinallyErrorToRDM(boolean isRetrying, Exception e) {
        super.reportFinallyErrorToRDM(isRetrying, e);
        RDM.onUserAction("event_para_comment_fetch", false, getTaskExecTime(), 0L, null, true, false, ReaderApplication.getContext());
    }

    @Override
    public void reportSuccessToRDM(boolean isRetrying) {
        super.reportSuccessToRDM(isRetrying);
        RDM.onUserAction("event_para_comment_fetch", true, getTaskExecTime(), 0L, null, ReaderApplication.getContext());
        // isRetrying false means the success came on the first attempt.
        if (!isRetrying) {
            RDM.onUserAction("event_para_comment_fetch_no_retry", true, getTaskExecTime(), 0L, null, ReaderApplication.getContext());
        }
    }

    @Override
    public void reportFirstTimeErrorToRDM(Exception e) {
        super.reportFirstTimeErrorToRDM(e);
        RDM.onUserAction("event_para_comment_fetch_no_retry", false, getTaskExecTime(), 0L, null, ReaderApplication.getContext());
    }
}
