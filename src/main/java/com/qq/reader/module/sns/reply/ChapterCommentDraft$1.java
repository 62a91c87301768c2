/*
 * The reload uses clear-then-addAll on the draft's own list, reached through
 * ChapterCommentDraft.getDrafts. Rows come from ChapterCommentDraftDao for the draft's user and
 * the given book and chapter ids.
 */
package com.qq.reader.module.sns.reply;

import android.os.Handler;

import com.qq.reader.common.readertask.ordinal.ReaderDBTask;

import com.qq.reader.module.sns.reply.ChapterCommentDraft;
import unnamed.ChapterCommentDraftDao;

/**
 * DB task that reloads the draft list for one book chapter, then tells the handler it was given.
 */
public class ChapterCommentDraft$1 extends ReaderDBTask {

    public final ChapterCommentDraft draft;
    public final Handler handler;
    public final String bid;
    public final String chapterId;

    public ChapterCommentDraft$1(ChapterCommentDraft draft, Handler handler, String str, String str2) {
        super();
        this.draft = draft;
        this.handler = handler;
        bid = str;
        chapterId = str2;
    }

    @Override
    public void run() {
        // Clearing first keeps the list an exact copy of this query, with no entries left from an
        // earlier chapter.
        ChapterCommentDraft.getDrafts(draft).clear();
        ChapterCommentDraft.getDrafts(draft).addAll(ChapterCommentDraftDao.getInstance().queryCurrentChapter(draft.userId, bid, chapterId));
        // Sent only after the list is refilled, so the receiver of this message code sees the
        // finished list.
        handler.sendEmptyMessage(6000022);
    }
}
