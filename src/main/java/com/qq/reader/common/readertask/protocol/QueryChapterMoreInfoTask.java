/*
 * Builds a listener-less JSON protocol task for the chapter more-info URL, and reports its outcome
 * under the event_chapter_over action. Both report hooks call the superclass first. They then pass
 * the task's execution time to RDM, with success set to true or false.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ReaderApplication;
import unnamed.UrlConfig;

public class QueryChapterMoreInfoTask extends ReaderProtocolJSONTask {
    public QueryChapterMoreInfoTask(String bookId, List<Integer> chapterIds, long chapterUuid) {
        super();
        // Only the first chapter id is sent. chapterIds must hold at least one element, or get(0)
        // throws.
        mUrl = UrlConfig.CHAPTER_MORE_INFO_URL + "bid=" + bookId + "&cid="
                + String.valueOf(chapterIds.get(0)) + "&chapterUuid=" + chapterUuid;
        setFailedType(1, 2);
    }

    @Override
    public void reportFinallyErrorToRDM(boolean httpFail, Exception e) {
        super.reportFinallyErrorToRDM(httpFail, e);
        if (httpFail) {
            Map<String, String> dimentions = new HashMap<String, String>();
            // A missing exception still reports the failure, only with an empty dimension map.
            if (e != null) {
                dimentions.put("chapterover", e.toString());
            }
            RDM.onUserAction("event_chapter_over", false, getTaskExecTime(), 0l, dimentions,
                    true, false, ReaderApplication.getContext());
        }
    }

    @Override
    public void reportSuccessToRDM(boolean connectReallyFail) {
        super.reportSuccessToRDM(connectReallyFail);
        RDM.onUserAction("event_chapter_over", true, getTaskExecTime(), 0l, null, ReaderApplication.getContext());
    }
}
