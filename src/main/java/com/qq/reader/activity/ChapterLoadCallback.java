/*
 * Receives paragraph notes for a page being opened, stores them in the reader activity, then
 * queues a page refresh on the UI thread. The preload flag and direction travel with this object
 * for that refresh and any later preload of neighbouring chapters.
 */
package com.qq.reader.activity;

import java.util.List;

import unnamed.IdeaInfo;
import unnamed.PageParagraph;
import unnamed.ParagraphNoteFetcher;

public class ChapterLoadCallback implements ParagraphNoteFetcher.NoteCallback {
    public final ReaderPageActivity activity;
    public final int pageIndex;
    public final boolean preload;
    public final int direction;

    public ChapterLoadCallback(ReaderPageActivity activity, int index, boolean preload, int direction) {
        this.activity = activity;
        this.pageIndex = index;
        this.preload = preload;
        this.direction = direction;
    }

    public void onNotesReceived(List<PageParagraph> result, int idx, List<IdeaInfo> ideas) {
        // Content is stored before the refresh is queued, so the refresh works with the new
        // paragraphs.
        activity.updatePageContent(result, pageIndex);
        activity.runOnUiThread(new PageRefreshRunnable(this, ideas));
    }

    public void onNoteError(int idx) {
    }
}
