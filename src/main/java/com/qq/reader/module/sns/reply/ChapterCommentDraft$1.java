package com.qq.reader.module.sns.reply;

import android.os.Handler;
import android.os.Looper;

import com.qq.reader.common.readertask.ordinal.ReaderDBTask;

import com.qq.reader.module.sns.reply.ChapterCommentDraft;
import unnamed.ChapterCommentDraftDao;

/**
 * DB task that reloads the draft list for one book chapter.
 */
public class ChapterCommentDraft$1 extends ReaderDBTask {

    public final ChapterCommentDraft draft;
    public final String bid;
    public final String chapterId;

    public ChapterCommentDraft$1(ChapterCommentDraft draft, String str, String str2) {
        super();
        this.draft = draft;
        bid = str;
        chapterId = str2;
    }

    @Override
    public void run() {
        // Clearing first drops the drafts of any chapter loaded earlier.
        ChapterCommentDraft.getDrafts(draft).clear();
        // The book and chapter come from this task's constructor, not from the draft object's own
        // fields.
        ChapterCommentDraft.getDrafts(draft).addAll(ChapterCommentDraftDao.getInstance().queryCurrentChapter(draft.userId, bid, chapterId));
        new Handler(Looper.getMainLooper()).sendEmptyMessage(6000022);
    }
}
