package com.qq.reader.activity;

import com.qq.reader.readengine.kernel.PageIndex;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseReaderEngine;
import unnamed.BaseTextPage;
import unnamed.ListEntry2;
import unnamed.PageRebuildListener;
import unnamed.PayPageController;

/**
 * The pages of a book core: the page being read (its text, kind and the pay page's price), laid out
 * again when asked (clear, a chapter that changed); listeners are told each time the page is
 * rebuilt. The EPUB core's manager also knows its paragraphs' lines.
 */
public class PageManager {
    public final BaseReaderEngine engine;
    public final List<PageRebuildListener> listeners = new ArrayList<PageRebuildListener>();

    public PageManager(BaseReaderEngine engine) {
        this.engine = engine;
    }

    public void addListener(PageRebuildListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PageRebuildListener listener) {
        listeners.remove(listener);
    }

    /** The page being read. */
    public BaseTextPage getCurrentPage() {
        BaseTextPage page = new BaseTextPage();
        page.pageIndex = PageIndex.current;
        page.content = engine.getCurrentPage();
        PayPageController pay = engine.payPageController;
        if (pay != null && pay.getStatus() != 999) {
            page.pageType = pay.getStatus();
            page.rentPrice = pay.getState().getRentPrice();
        }
        return page;
    }

    /** Forgets the laid-out pages: the page being read is laid out again. */
    public void clear() {
        engine.relayout();
        BaseTextPage page = getCurrentPage();
        for (PageRebuildListener l : new ArrayList<PageRebuildListener>(listeners)) {
            l.onPageRebuild(page);
        }
    }

    /** Chapter chapterId changed: laid out again when it is the one being read. */
    public void refreshChapter(int chapterId) {
        if (engine.getCurrentPosition().getChapterIndex() == chapterId) {
            clear();
        }
    }

    /** The first element of each line of paragraph paragraphIndex on the page being read; null when not laid out in paragraphs. */
    public ListEntry2[] getParagraphLines(int paragraphIndex) {
        return null;
    }
}
