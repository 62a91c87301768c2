/*
 * Database task that removes one stored reply draft, identified by the draft object's user, book
 * and chapter ids plus the reply id given at construction.
 */
package com.qq.reader.module.sns.reply;

import com.qq.reader.common.readertask.ordinal.ReaderDBTask;

import com.qq.reader.module.sns.reply.ChapterCommentDraft;
import unnamed.ChapterCommentDraftDao;

public class ChapterCommentDraft$2 extends ReaderDBTask {

    public final String replyId;
    public final ChapterCommentDraft draft;

    public ChapterCommentDraft$2(ChapterCommentDraft draft, String str) {
        super();
        this.draft = draft;
        replyId = str;
    }

    @Override
    public void run() {
        // The ids are read from the draft when the task runs, not when it is created, so later
        // changes to the draft are picked up.
        ChapterCommentDraftDao instance = ChapterCommentDraftDao.getInstance();
        instance.deleteDraft(this.draft.userId, this.draft.bookId, this.draft.chapterId, this.replyId);
    }
}
