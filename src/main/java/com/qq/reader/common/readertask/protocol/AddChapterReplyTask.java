/*
 * Posts a reply or note on a chapter paragraph comment as a gzip JSON POST task that requires
 * login. Ids and flags go in the query string, and the reply text is wrapped into the body.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ReaderTask;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolPostGzipJSONTask;

import unnamed.UrlConfig;

public class AddChapterReplyTask extends ReaderProtocolPostGzipJSONTask {
	public AddChapterReplyTask(String bid, int replyType, String commentId, String replyId, String replyUid, String content,
	                           String signal, int chapterId, long uuid, int ctype, int chapterUnionType) {
		mUrl = UrlConfig.CHAPTER_COMMENT_SERVER_URL + "chapterParaComment/addCommentNote?bid=" + bid + "&replytype=" + replyType
				+ "&commentid=" + commentId + "&signal=" + signal + "&chapterid=" + chapterId + "&chapterUuid=" + uuid + "&ctype=" + ctype + "&unionType=" + chapterUnionType;
		// Only a reply to another reply (type 1) names the target reply and its author.
		if (replyType == 1) {
			mUrl += ("&replyid=" + replyId + "&replyuid=" + replyUid);
		}
		mRequest = wrapJsonData(content);

		// 失败时的处理方式
		this.setFailedType(1);
	}

	@Override
	public String generateTaskKey() {
		// The key joins URL and body, so the same target with different text counts as a different
		// task.
		return mUrl + mRequest;
	}

	@Override
	public boolean isSameKindofTask(ReaderTask otherTask) {
		if (!(otherTask instanceof PostTopicTask)) return false;
		return (mUrl != null && mUrl.equals(((PostTopicTask) otherTask).getUrl()));
	}

	public void setRequest(String request) {
		mRequest = request;
	}

	@Override
	public boolean isNeedLogin() {
		return true;
	}

}
