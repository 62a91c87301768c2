package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

/**
 * Likes a book comment (book bid, comment commentId, comment type ctype). The answer's code is 0
 * (liked) or 1 (liked before); any other code means the like did not count.
 */
public class ParaiseTask extends ReaderProtocolJSONTask {
    public ParaiseTask(ProtocolTaskListener listener, long bid, String commentId, int ctype) {
        super(listener);
        this.mUrl = UrlConfig.CommentUrlConfig.BASE + "comment/agree?bid=" + bid + "&commentid=" + commentId + "&ctype=" + ctype;
    }

    @Override
    public boolean isNeedLogin() {
        return true;
    }
}
