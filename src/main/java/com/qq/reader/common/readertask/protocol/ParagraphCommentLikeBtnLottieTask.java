/*
 * Requests paraComment/getThumbUpButton for one book under UrlConfig.BASE_URL.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class ParagraphCommentLikeBtnLottieTask extends ReaderProtocolJSONTask {
    public ParagraphCommentLikeBtnLottieTask(ProtocolTaskListener listener, String bid) {
        super(listener);
        // The null check runs after super(listener), because the superclass call must come first;
        // a null bid throws IllegalArgumentException.
        if (bid == null) {
            throw new IllegalArgumentException("bid is null");
        }
        this.mUrl = UrlConfig.BASE_URL + "paraComment/getThumbUpButton?bid=" + bid;
    }
}
