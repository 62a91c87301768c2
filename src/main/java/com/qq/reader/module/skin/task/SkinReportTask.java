/*
 * Builds a protocol JSON task whose request URL is the skin report URL with the given ids appended
 * directly.
 */
package com.qq.reader.module.skin.task;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.UrlConfig;

public class SkinReportTask extends ReaderProtocolJSONTask {
    public SkinReportTask(String ids){
        mUrl = UrlConfig.skinReportUrl + ids;
    }
}
