/*
 * Defines a JSON protocol task whose URL is the skin list endpoint with the caller's url string
 * appended as given.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.UrlConfig;
import unnamed.ProtocolTaskListener;

public class SkinListNetTask extends ReaderProtocolJSONTask {
    public SkinListNetTask(ProtocolTaskListener listener, String url){
        super(listener);
        mUrl = UrlConfig.skinListUrl + url;
    }
}
