/*
 * Queries user activity events of the given etypes, where TYPE_READERPAGE is 1 and
 * TYPE_FEEDGOOGLECARD is 2, and logs the built URL under the tag mUrl.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import com.qq.reader.component.logger.Logger;
import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class GetReaderPageGiftPeckTask extends ReaderProtocolJSONTask {
    public static int TYPE_READERPAGE = 1;
    public static int TYPE_FEEDGOOGLECARD = 2;

    public GetReaderPageGiftPeckTask(int etypes, ProtocolTaskListener l) {
        super(l);
        mUrl = UrlConfig.activeUrl + "useractive/queryEvent?etypes=" + etypes;
        Logger.i("mUrl",mUrl);
    }
}
