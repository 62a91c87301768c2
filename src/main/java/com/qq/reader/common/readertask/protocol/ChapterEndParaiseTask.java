package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

/**
 * Likes a reply under a chapter's comments (book bid, reply replyId, comment type ctype). The answer's
 * code is 0 (liked) or 1 (liked before); any other code means the like did not count.
 */
public class ChapterEndParaiseTask extends ReaderProtocolJSONTask {
    public ChapterEndParaiseTask(ProtocolTaskListener listener, String bid, String replyId, int ctype) {
        super(listener);
        this.mUrl = UrlConfig.CHAPTER_COMMENT_SERVER_URL + "chapterParaComment/agree?bid=" + bid + "&replyid=" + replyId + "&ctype=" + ctype;
    }

    /**
     * Liking requires a logged-in user.
     */
    @Override
    public boolean isNeedLogin() {
        return true;
    }
}
