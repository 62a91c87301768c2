/*
 * Requests a chapter's clockInList under paraCommentBaseUrl, with bid, uuid and the screen value
 * sent as the cursor parameter, each an int in the query.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class ParagraphCommentForClockInTask extends ReaderProtocolJSONTask {
    public ParagraphCommentForClockInTask(ProtocolTaskListener listener, int bid, int chapterUuid, int screen) {
        super(listener);
        this.mUrl = UrlConfig.paraCommentBaseUrl + "chapter/clockInList?bid=" + bid + "&uuid=" + chapterUuid + "&cursor=" + screen;
        setFailedType(1, 1);
    }
}
