/*
 * A JSON protocol task with no listener, aimed at the fixed address UrlConfig.monthVipExpUrl.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.UrlConfig;

public class MonthVipExpTask extends ReaderProtocolJSONTask {
    public MonthVipExpTask() {
        this.mUrl = UrlConfig.monthVipExpUrl;
    }
}
