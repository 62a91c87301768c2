/*
 * A login-requiring JSON task that puts the book id, chapter uuid and clockInUid into a
 * chapter/clockInAgree query under paraCommentBaseUrl.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class ParaCommentClockInAgreeTask extends ReaderProtocolJSONTask {
    public ParaCommentClockInAgreeTask(long bid, long uuid, long clockInUid, ProtocolTaskListener listener) {
        super(listener);
        this.mUrl = UrlConfig.paraCommentBaseUrl + "chapter/clockInAgree?bid=" + bid + "&uuid=" + uuid + "&clockInUid=" + clockInUid;
    }

    @Override
    public boolean isNeedLogin() {
        return true;
    }
}
