/*
 * Builds a login-only reply post whose URL depends on two switches. A ctype of 10 goes to the
 * opinion comment reply URL. Any other ctype goes to the general reply URL, which also carries the
 * chapter uuid and an optional treasure id. Reply type 1 adds the target reply id and author uid;
 * otherwise the general URL gets the chapter id instead. The body is the content wrapped as JSON,
 * and on every path except the opinion path it first passes through BodyEncoder.
 */
package com.qq.reader.common.readertask.protocol;

import android.text.TextUtils;

import com.qq.reader.common.readertask.ReaderTask;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolPostGzipJSONTask;

import unnamed.UrlConfig;
import unnamed.BodyEncoder;

public class AddReplyTask extends ReaderProtocolPostGzipJSONTask {
    public AddReplyTask(String bid, int replyType, String commentId, String replyId, String replyUid, String content,
                        long signal, int chapterId, long uuid, int ctype, String treasureId) {
        if (replyType == 1) {
            if (ctype == 10) {
                mUrl = UrlConfig.OpinionComment.ADD_REPLY_URL + "bid=" + bid + "&replytype=" + replyType + "&replyid=" + replyId + "&replyuid=" + replyUid
                               + "&signal=" + signal + "&ctype=" + ctype + "&commentid="+commentId;
            } else {
                mUrl = UrlConfig.ADD_REPLY_URL + "bid=" + bid + "&replytype=" + replyType
                               + "&commentid=" + commentId + "&replyid=" + replyId + "&replyuid=" + replyUid + "&signal=" + signal + "&ctype=" + ctype + "&chapterUuid=" + uuid
                               + wrapTreasureId(treasureId);
                // Only the general path encodes the text before wrapping; opinion replies keep the
                // raw content.
                content = BodyEncoder.encode(content);
            }
            mRequest = wrapJsonData(content);
        } else {
            if (ctype == 10) {
                mUrl = UrlConfig.OpinionComment.ADD_REPLY_URL + "bid=" + bid + "&ctype=" + ctype + "&replytype=" + replyType + "&signal=" + signal+
                               "&commentid="+commentId;
            } else {
                mUrl = UrlConfig.ADD_REPLY_URL + "bid=" + bid + "&replytype=" + replyType + "&commentid=" + commentId + "&signal=" + signal + "&chapterid=" + chapterId + "&ctype=" + ctype+ "&chapterUuid=" + uuid + wrapTreasureId(treasureId);
                content = BodyEncoder.encode(content);
            }
            mRequest = wrapJsonData(content);
        }

        // 失败时的处理方式
        this.setFailedType(1);
    }

    /**
     * Returns "&gid=" plus the id, so "7" gives "&gid=7"; a null or empty id adds nothing to the
     * URL.
     */
    private String wrapTreasureId(String treasureId) {
        if (!TextUtils.isEmpty(treasureId)) {
            StringBuilder builder = new StringBuilder();
            builder.append("&gid=");
            builder.append(treasureId);
            return builder.toString();
        }
        return "";
    }

    @Override
    public String generateTaskKey() {
        return mUrl + mRequest;
    }

    @Override
    public boolean isSameKindofTask(ReaderTask otherTask) {
        // Matches only a PostTopicTask whose URL equals this task's URL; a null URL never matches.
        if (!(otherTask instanceof PostTopicTask)) return false;
        return (mUrl != null && mUrl.equals(((PostTopicTask) otherTask).getUrl()));
    }

    public void setRequest(String request) {
        this.mRequest = request;
    }

    @Override
    public boolean isNeedLogin() {
        return true;
    }

}
