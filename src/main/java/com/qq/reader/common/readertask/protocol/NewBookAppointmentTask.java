/*
 * A JSON protocol task that sends a reservation id as the reservationId query parameter on
 * newBookAppointmentUrl and reports to the given listener; the id is concatenated exactly as
 * given.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class NewBookAppointmentTask extends ReaderProtocolJSONTask {
    public NewBookAppointmentTask(String reservationId, ProtocolTaskListener listener) {
        super(listener);
        this.mUrl = UrlConfig.newBookAppointmentUrl + "?reservationId=" + reservationId;
    }
}
