/*
 * Posts a reward comment through the URL query. The content is URL-encoded with the platform
 * default charset via the one-argument encode, while bid and cid are appended raw.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import java.net.URLEncoder;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class VoteRewardCommentTask extends ReaderProtocolJSONTask {
    public VoteRewardCommentTask(long bid, String cid, String content, ProtocolTaskListener protocolTaskListener) {
        super(protocolTaskListener);
        this.mUrl = new StringBuilder(UrlConfig.BOOK_SERVER_URL + "reward/comment?").append("bid=").append(bid).append("&cid=").append(cid).append("&content=").append(URLEncoder.encode(content)).toString();
    }
}
