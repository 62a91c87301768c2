/*
 * Handles notes for the chapter before the current one, fetched by the idle-time preload. It
 * stores them in the activity under the index the fetcher reports back, without refreshing the
 * view or queueing further preloads.
 */
package com.qq.reader.activity;

import java.util.List;

import unnamed.IdeaInfo;
import unnamed.PageParagraph;
import unnamed.ParagraphNoteFetcher;

public class PrevChapterPreloadCallback implements ParagraphNoteFetcher.NoteCallback {
    public final PreloadIdleHandler idleHandler;

    public PrevChapterPreloadCallback(PreloadIdleHandler handler) {
        this.idleHandler = handler;
    }

    public void onNotesReceived(List<PageParagraph> result, int idx, List<IdeaInfo> ideas) {
        idleHandler.refreshRunnable.loadCallback.activity.updatePageContent(result, idx);
    }

    public void onNoteError(int idx) {
    }
}
