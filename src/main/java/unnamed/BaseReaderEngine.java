package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * The book core the page view turns: it takes the windows of text a BookEngine gives (a local TXT:
 * LocalReadEngine), lays each out into pages with a PageLayout and keeps the page being read.
 * Turning past the last page of a window loads the next window (its first page); turning before the
 * first loads the window before (its last page). A page's place in the book is the file offset of
 * its first character (ReadPosition offset), which is what the reader saves and opens again.
 */
public class BaseReaderEngine {

    public BookEngine input;
    public PageLayout layout;
    public BookPosition window;
    public int pageIndex;

    public BaseReaderEngine(PageLayout layout) {
        this.layout = layout;
    }

    public void setInput(BookEngine input) {
        this.input = input;
        this.window = null;
        this.pageIndex = 0;
    }

    public BookEngine getInput() {
        return input;
    }

    public PageLayout getLayout() {
        return layout;
    }

    public boolean isBookReady() {
        return input != null && window != null;
    }

    /** Opens the book at position (null: the start): the page that holds that file offset. */
    public boolean openBook(ReadPosition position) {
        if (input == null) {
            return false;
        }
        if (position != null && !input.moveTo(position)) {
            return false;
        }
        window = input.getCurrentPosition();
        if (window == null) {
            return false;
        }
        fit(true);
        pageIndex = input.findPageIndex(window, true);
        return true;
    }

    /** Goes to position, as openBook. */
    public boolean jumpTo(ReadPosition position) {
        return openBook(position);
    }

    /** Goes to the page at progress (0..1) of the book. */
    public boolean jumpToPercent(double progress) {
        return input != null && openBook(input.getPositionByPercent(progress));
    }

    /** Lays the book out again (new size or text size) from the start of the page being read. */
    public void relayout() {
        if (window != null) {
            openBook(getCurrentPosition());
        }
    }

    /**
     * Lays the window out so that pages run on across windows without a short page in between:
     * reached forwards, a short last page (not at the end of the file) is cut off the window and
     * becomes the start of the next one; reached turning back, a short first page (not at the start
     * of the file) is cut off and left to the window before. The engine then holds the cut window.
     */
    private void fit(boolean forward) {
        List<IndexRange> pages = layout.layout(window, !forward);
        if (pages.size() < 2) {
            return;
        }
        if (forward) {
            IndexRange last = pages.get(pages.size() - 1);
            if (last.getCount() < layout.linesPerPage && !input.isFileEnd(window, 0)) {
                window = PageLayout.cut(window, 0, last.getMin());
                input.turnPage(true, window);
                layout.layout(window, false);
            }
        } else {
            IndexRange first = pages.get(0);
            if (first.getCount() < layout.linesPerPage && !input.isFileStart(window)) {
                window = PageLayout.cut(window, pages.get(1).getMin(), window.content.length());
                input.turnPage(false, window);
                layout.layout(window, false);
            }
        }
    }

    public List<IndexRange> getPages() {
        return window == null ? Collections.<IndexRange>emptyList() : window.getPageRanges();
    }

    /** The page being read, or null when the window has no text. */
    public IndexRange currentRange() {
        List<IndexRange> pages = getPages();
        return pageIndex >= 0 && pageIndex < pages.size() ? pages.get(pageIndex) : null;
    }

    /** Where the page being read starts. */
    public ReadPosition getCurrentPosition() {
        IndexRange page = currentRange();
        if (window == null) {
            return new ReadPosition();
        }
        return new ReadPosition(window.fileIndex, page != null ? page.getStamp() : window.offset);
    }

    /** The text of the page being read (its lines joined with '\n') and where it starts. */
    public PageContent getCurrentPage() {
        StringBuilder sb = new StringBuilder();
        for (String line : getCurrentPageLines()) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(line);
        }
        return new PageContent(sb.toString(), getCurrentPosition());
    }

    public List<String> getCurrentPageLines() {
        IndexRange page = currentRange();
        return page == null ? Collections.<String>emptyList() : layout.linesOfPage(window, page);
    }

    public boolean isFirstPage() {
        return window == null || (pageIndex <= 0 && input.isFileStart(window));
    }

    public boolean isLastPage() {
        return window == null || (pageIndex >= getPages().size() - 1 && input.isFileEnd(window, 0));
    }

    /** Turns to the next page (true) or the one before (false); false when there is none. */
    public boolean turnPage(boolean next) {
        return next ? nextPage() : prevPage();
    }

    public boolean nextPage() {
        if (window == null) {
            return false;
        }
        if (pageIndex + 1 < getPages().size()) {
            pageIndex++;
            return true;
        }
        try {
            if (!input.loadNextPage()) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        window = input.getCurrentPosition();
        fit(true);
        pageIndex = 0;
        return true;
    }

    public boolean prevPage() {
        if (window == null) {
            return false;
        }
        if (pageIndex > 0) {
            pageIndex--;
            return true;
        }
        try {
            if (!input.loadPrevPage()) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        window = input.getCurrentPosition();
        fit(false);
        pageIndex = Math.max(0, getPages().size() - 1);
        return true;
    }

    public long getFileLength() {
        return input instanceof ChapterProvider ? ((ChapterProvider) input).getFileLength() : 0;
    }

    /** How far into the book the page being read starts, 0..1. */
    public double getPercent() {
        long length = getFileLength();
        return length <= 0 ? 0 : Math.min(1.0, getCurrentPosition().getOffset() / (double) length);
    }

    public void release() {
        if (input != null) {
            input.close();
        }
        window = null;
    }
}
