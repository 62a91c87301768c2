package com.qq.reader.activity;

import com.qq.reader.readengine.kernel.PageIndex;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseReaderEngine;
import unnamed.BaseTextPage;
import unnamed.BookPosition;
import unnamed.IndexRange;
import unnamed.ListEntry2;
import unnamed.PageRebuildListener;
import unnamed.PayPageController;
import unnamed.ReadPosition;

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

    /** The line of the page being read that holds position (lineIndex = its number on the page); null when the page does not hold it. */
    public ReadPosition getLinePosition(ReadPosition position) {
        List<long[]> lines = getPageLineOffsets();
        for (int i = 0; i < lines.size(); i++) {
            if (position.getOffset() >= lines.get(i)[0] && position.getOffset() < lines.get(i)[1]) {
                ReadPosition line = new ReadPosition(position.getChapterIndex(), position.getOffset());
                line.lineIndex = i;
                return line;
            }
        }
        return null;
    }

    /** The start and the end of line lineIndex of the page being read; null when the page has no such line. */
    public ListEntry2[] getLineAreas(int lineIndex) {
        List<long[]> lines = getPageLineOffsets();
        if (lineIndex < 0 || lineIndex >= lines.size()) {
            return null;
        }
        ListEntry2[] areas = new ListEntry2[2];
        for (int i = 0; i < 2; i++) {
            long offset = lines.get(lineIndex)[i];
            areas[i] = new ListEntry2(new ReadPosition(engine.window.fileIndex, offset), 0, false, false, null, null, 0, 0, 0, 0, offset);
        }
        return areas;
    }

    /** The file offsets {start, next line's start} of each line of the page being read, as the text engine breaks them. */
    private List<long[]> getPageLineOffsets() {
        List<long[]> out = new ArrayList<long[]>();
        BookPosition window = engine.window;
        IndexRange page = engine.currentRange();
        if (window == null || page == null) {
            return out;
        }
        for (int[] line : engine.getLayout().breakLines(window.content, page.getMin(), Math.min(window.content.length(), page.getMax() + 1))) {
            out.add(new long[]{window.getOffsetOf(line[0]), window.getOffsetOf(line[2])});
        }
        return out;
    }
}
