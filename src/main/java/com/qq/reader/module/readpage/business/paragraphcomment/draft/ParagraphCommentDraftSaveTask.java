/*
 * ReaderIOTask whose run calls the base run first and then removes the draft entry stored under
 * key through ParagraphCommentDraft.removeDraft.
 */
package com.qq.reader.module.readpage.business.paragraphcomment.draft;

import com.qq.reader.common.readertask.ordinal.ReaderIOTask;

import unnamed.ParagraphCommentDraft;

public class ParagraphCommentDraftSaveTask extends ReaderIOTask {

    public ParagraphCommentDraft draft;
    public final String key;

    public ParagraphCommentDraftSaveTask(ParagraphCommentDraft draft, String key) {
        this.draft = draft;
        this.key = key;
    }

    @Override
    public void run() {
        super.run();
        ParagraphCommentDraft.removeDraft(this.draft, this.key);
    }
}
