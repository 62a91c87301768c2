/*
 * Database task that writes a reply draft's content through insertOrUpdate, keyed by the draft's
 * user, book and chapter ids and the given reply id.
 */
package com.qq.reader.module.sns.reply;

import com.qq.reader.common.readertask.ordinal.ReaderDBTask;

import java.util.Date;

import com.qq.reader.module.sns.reply.ChapterCommentDraft;
import unnamed.ChapterCommentDraftDao;

public class ChapterCommentDraft$3 extends ReaderDBTask {

    public final String replyId;
    public final ChapterCommentDraft draft;
    public final String content;
    public ChapterCommentDraft$3(ChapterCommentDraft draft, String str, String str2) {
        super();
        this.draft = draft;
        this.replyId = str;
        this.content = str2;
    }

    @Override
    public void run() {
        ChapterCommentDraftDao instance = ChapterCommentDraftDao.getInstance();
        String str = this.draft.userId;
        String str2 = this.draft.bookId;
        // The timestamp is taken when the task runs, not when it was queued, so a delayed task
        // records the later time.
        instance.insertOrUpdate(str, str2, this.draft.chapterId, this.replyId, this.content,
                new Date());
    }
}
