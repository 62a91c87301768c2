/*
 * Runs on the UI thread after a chapter's notes arrive. It relayouts the book core when the first
 * idea has text, then redraws the page. For preloading loads it also schedules a one-time idle
 * handler that fetches the neighbouring chapters.
 */
package com.qq.reader.activity;

import android.os.Looper;
import android.text.TextUtils;

import java.util.List;

import unnamed.IdeaInfo;

public class PageRefreshRunnable implements Runnable {
    public final ChapterLoadCallback loadCallback;
    public final List chapters;

    public PageRefreshRunnable(ChapterLoadCallback callback, List chapters) {
        this.loadCallback = callback;
        this.chapters = chapters;
    }

    public void run() {
        if (chapters != null && chapters.size() > 0) {
            // Only the first element is checked, and it must be an IdeaInfo or the cast fails.
            IdeaInfo first = (IdeaInfo) chapters.get(0);
            if (!TextUtils.isEmpty(first.getContent())) {
                loadCallback.activity.mBookpage.getBookCore().relayout();
            }
        }

        loadCallback.activity.refreshPageView();
        if (loadCallback.preload) {
            // Load the neighbouring chapters once the UI thread is idle
            Looper.myQueue().addIdleHandler(new PreloadIdleHandler(this));
        }

    }
}
