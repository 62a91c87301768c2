/*
 * Database task that deletes the stored draft for one reply id under the draft object's user, book
 * and chapter. Its run body matches ChapterCommentDraft$2.
 */
package com.qq.reader.module.sns.reply;

import com.qq.reader.common.readertask.ordinal.ReaderDBTask;

import com.qq.reader.module.sns.reply.ChapterCommentDraft;
import unnamed.ChapterCommentDraftDao;

public class ChapterCommentDraft$4 extends ReaderDBTask {

    public final String replyId;
    public final ChapterCommentDraft draft;

    public ChapterCommentDraft$4(ChapterCommentDraft draft, String str) {
        super();
        this.draft = draft;
        this.replyId = str;
    }

    @Override
    public void run() {
        ChapterCommentDraftDao instance = ChapterCommentDraftDao.getInstance();
        // The draft's ids are read at run time, so the deletion targets whatever chapter the draft
        // holds then.
        instance.deleteDraft(this.draft.userId, this.draft.bookId, this.draft.chapterId, this.replyId);
    }
}
