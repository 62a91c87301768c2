/*
 * Once the UI thread's message queue goes idle, works out the chapters just before and after the
 * current one. It then asks the activity's bookmark manager to fetch their paragraph notes, and
 * each result goes to the matching previous or next preload callback. Everything it needs comes
 * through the refresh runnable that queued it, back to the original load callback's activity and
 * direction. A side is skipped when its index or first value is still at the -1 default or is
 * zero.
 */
package com.qq.reader.activity;

import android.os.MessageQueue;

public class PreloadIdleHandler implements MessageQueue.IdleHandler {
    public final PageRefreshRunnable refreshRunnable;

    public PreloadIdleHandler(PageRefreshRunnable runnable) {
        this.refreshRunnable = runnable;
    }

    public boolean queueIdle() {
        int dir = refreshRunnable.loadCallback.direction;
        // A value of -1 marks a side as not found. Counts start at 1, which is what the UUID path
        // uses.
        int prevIdx = -1;
        long prevFirst = -1;
        int prevCount = 1;
        int nextIdx = -1;
        long nextFirst = -1;
        int nextCount = 1;
        // Look up the chapters around the current one, either by UUID or through the chapter ranges
        if (dir == 1) {
            // Direction 1 uses plain neighbouring ids: with current chapter 7, prevIdx is 6 and
            // nextIdx is 8, each paired with the value getChapterUUIDNew returns for it.
            prevIdx = ReaderPageActivity.getPageState(refreshRunnable.loadCallback.activity).getOnlineTag().getCurChapterId() - 1;
            nextIdx = ReaderPageActivity.getPageState(refreshRunnable.loadCallback.activity).getOnlineTag().getCurChapterId() + 1;
            prevFirst = refreshRunnable.loadCallback.activity.getChapterUUIDNew(prevIdx);
            nextFirst = refreshRunnable.loadCallback.activity.getChapterUUIDNew(nextIdx);
        } else {
            ReaderPageActivity refActivity = refreshRunnable.loadCallback.activity;
            // Any other direction asks for a range around cur-1 or cur+1. A null or empty array
            // leaves that side at -1, so it is not fetched.
            int[] prevRange = ReaderPageActivity.computeSelectionRange(refActivity,
                    ReaderPageActivity.getPageState(refreshRunnable.loadCallback.activity).getOnlineTag().getBookSourceType(),
                    ReaderPageActivity.getPageState(refreshRunnable.loadCallback.activity).getOnlineTag().getCurChapterId() - 1);
            if (prevRange != null && prevRange.length > 0) {
                // The range length becomes the chapter count, and its first element serves as both
                // index and first value: for a range {6, 7}, the count is 2 and the index and
                // first value are both 6.
                prevCount = prevRange.length;
                prevIdx = prevRange[0];
                prevFirst = (long) prevIdx;
            }

            refActivity = refreshRunnable.loadCallback.activity;
            int[] nextRange = ReaderPageActivity.computeSelectionRange(refActivity,
                    ReaderPageActivity.getPageState(refreshRunnable.loadCallback.activity).getOnlineTag().getBookSourceType(),
                    ReaderPageActivity.getPageState(refreshRunnable.loadCallback.activity).getOnlineTag().getCurChapterId() + 1);
            if (nextRange != null && nextRange.length > 0) {
                nextCount = nextRange.length;
                nextIdx = nextRange[0];
                nextFirst = (long) nextIdx;
            }
        }

        // Both values must be positive: at chapter 1 in direction 1, prevIdx is 0, so the previous
        // chapter is not requested.
        if (prevIdx > 0 && prevFirst > 0) {
            refreshRunnable.loadCallback.activity.bookmarkManager.fetchParagraphNotes(
                    refreshRunnable.loadCallback.activity,
                    refreshRunnable.loadCallback.activity.mCurBook.getBookNetId(),
                    prevIdx,
                    prevFirst,
                    prevCount,
                    refreshRunnable.loadCallback.direction,
                    new PrevChapterPreloadCallback(this));
        }

        // The next chapter is requested independently, so a missing previous chapter does not stop
        // it.
        if (nextIdx > 0 && nextFirst > 0) {
            refreshRunnable.loadCallback.activity.bookmarkManager.fetchParagraphNotes(
                    refreshRunnable.loadCallback.activity,
                    refreshRunnable.loadCallback.activity.mCurBook.getBookNetId(),
                    nextIdx,
                    nextFirst,
                    nextCount,
                    refreshRunnable.loadCallback.direction,
                    new NextChapterPreloadCallback(this));
        }

        // Run only once
        return false;
    }
}
