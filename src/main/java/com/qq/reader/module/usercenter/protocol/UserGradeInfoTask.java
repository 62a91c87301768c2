/*
 * Requests grade information, sending the given time as the only query parameter; for example,
 * time 0 appends "?time=0" to the grade info URL.
 */
package com.qq.reader.module.usercenter.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.UrlConfig;
import unnamed.ProtocolTaskListener;

public class UserGradeInfoTask extends ReaderProtocolJSONTask {
    public UserGradeInfoTask(long time, ProtocolTaskListener listener) {
        super(listener);
        mUrl = UrlConfig.UrlSet.userGradeInfoUrl + "?time=" + time;
    }
}
