/*
 * Posts a reply under a PK comment as a login-only POST. Ids and flags go in the query string of a
 * fixed reply URL, and the text is wrapped into the JSON body.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ReaderTask;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolPostGzipJSONTask;

import unnamed.UrlConfig;

public class AddPKReplyTask extends ReaderProtocolPostGzipJSONTask {
    public AddPKReplyTask(String bid, int replyType, String commentId, String replyId, String replyUid, String content, String signal,int ctype,int pk) {
        mUrl = UrlConfig.Pk.Reply.ADD_REPLY_URL + "bid=" + bid + "&replytype=" + replyType
                + "&commentid=" + commentId + "&signal=" + signal+ "&ctype="+ctype + "&pk=" + pk;
        // Type 1 replies to a specific reply, so that reply's id and author uid are appended.
        if (replyType == 1) {
            mUrl += ("&replyid=" + replyId + "&replyuid=" + replyUid);
        }
        mRequest = wrapJsonData(content);

        // 失败时的处理方式
        this.setFailedType(1);
    }

    @Override
    public String getRequestMethod() {
        return "POST";
    }

    @Override
    public String generateTaskKey() {
        return mUrl + mRequest;
    }

    @Override
    public boolean isSameKindofTask(ReaderTask otherTask) {
        if (!(otherTask instanceof PostTopicTask)) return false;
        return (mUrl != null && mUrl.equals(((PostTopicTask) otherTask).getUrl()));
    }

    /**
     * Replacing the body after construction also changes the value of generateTaskKey, since the
     * key is URL plus body.
     */
    public void setRequest(String request) {
        mRequest = request;
    }

    @Override
    public boolean isNeedLogin() {
        return true;
    }
}
