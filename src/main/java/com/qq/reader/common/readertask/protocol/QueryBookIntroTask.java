/*
 * Builds a JSON protocol task that fills the book-intro URL format with a book id and three
 * chapter values, and monitors the request. run logs the start, then hands over to the superclass.
 * On success and on final failure, the overridden report hooks call the superclass first. They
 * then send an event_query_bookinfo action carrying the task's execution time, and log the URL.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;
import com.qq.reader.component.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import unnamed.ProtocolTaskListener;
import unnamed.ReaderApplication;
import unnamed.UrlConfig;

public class QueryBookIntroTask extends ReaderProtocolJSONTask {

    public static final int QUERYBOOKINFO_TID_BOOKTYPE = -100;
    public static final int QUERYBOOKINFO_TID_SYNC_CHAPTERINFO = -101;
    private static final String TAG = "PullBookIntro";

    public QueryBookIntroTask(ProtocolTaskListener runnableListener,
            String bookId) {
        super(runnableListener);
        // This constructor fills the chapterId, start and end slots of the format with 0, so book
        // id "123" formats exactly as the longer constructor would with ("123", 0, 0, 0).
        mUrl = String.format(UrlConfig.BOOK_INTRO_URL_FORMAT, bookId, 0, 0, 0);
        setFailedType(1, 2);
    }

    @Override
    public void reportFinallyErrorToRDM(boolean httpFail, Exception e) {
        super.reportFinallyErrorToRDM(httpFail, e);
        // msg holds the log suffix. It stays "normal&" unless HTTP failed, in which case the
        // exception text (when present) and the event name are appended.
        String msg = "normal&";
        if(httpFail){
            Map<String, String> dimentions = new HashMap<String, String>();
            // Without an exception, the failure event is still sent, only with an empty dimension
            // map.
            if(e != null) {
                dimentions.put("querybookinfo", e.toString());
                msg += e.toString() + "&";
            }
            RDM.onUserAction("event_query_bookinfo", false,getTaskExecTime(),0l,
                    dimentions, true, false, ReaderApplication.getContext());
            msg += "event_query_bookinfo";
        }
        Logger.e("PullBookIntro", "fail :  url=" + mUrl + " rdmMsg=" + msg);
    }

    @Override
    public void reportSuccessToRDM(boolean connectReallyFail) {
        super.reportSuccessToRDM(connectReallyFail);
        RDM.onUserAction("event_query_bookinfo",true,getTaskExecTime(),0l,null, ReaderApplication.getContext());
        Logger.i("PullBookIntro", "success :  url=" + mUrl + " rdmMsg="
                + "event_query_bookinfo", true);
    }

    @Override
    public void run() {
        Logger.i("PullBookIntro", "start :  url=" + mUrl, true);
        super.run();
    }

    /**
     * 拉取书籍简介
     * 
     * @param bookId 书籍ID
     */
    public QueryBookIntroTask(ProtocolTaskListener runnableListener,
            String bookId, long chapterId, long start, long end) {
        super(runnableListener);

        mUrl = String.format(UrlConfig.BOOK_INTRO_URL_FORMAT, bookId,
                chapterId, start, end);
        setFailedType(1, 2);
    }
}
