/*
 * Builds the full-attendance request for one book by appending its id as the bid query parameter
 * to FULL_ATTENDANCE_URL, and passes the listener to ReaderProtocolJSONTask.
 */
package com.qq.reader.module.sns.fansclub.task;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.UrlConfig;
import unnamed.ProtocolTaskListener;

public class FansFullAttendenceTask extends ReaderProtocolJSONTask {
    public FansFullAttendenceTask(ProtocolTaskListener protocolTaskListener, long bookId) {
        super(protocolTaskListener);
        this.mUrl = UrlConfig.FansClub.FULL_ATTENDANCE_URL + "?bid=" + bookId;
    }
}
