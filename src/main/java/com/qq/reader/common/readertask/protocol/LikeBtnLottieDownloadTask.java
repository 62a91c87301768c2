/*
 * Requests thumb-up button data for paragraph comments, appending bid directly after the question
 * mark.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class LikeBtnLottieDownloadTask extends ReaderProtocolJSONTask {

    public LikeBtnLottieDownloadTask(ProtocolTaskListener l,String bid) {
        super(l);
        // A null bid throws here, before any URL is built.
        if (bid == null)
            throw new IllegalArgumentException("bid is null");
        mUrl = UrlConfig.BASE_URL + "paraComment/getThumbUpButton?"+bid;

    }
}
