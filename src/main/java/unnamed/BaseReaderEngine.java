package unnamed;

import android.os.Handler;
import android.view.KeyEvent;

import com.qq.reader.activity.PageManager;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.framework.mark.LocalMark;
import com.qq.reader.framework.mark.Mark;
import com.qq.reader.framework.mark.UserMark;
import com.qq.reader.readengine.model.QRBook;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * The book core the page view turns: it takes the windows of text a BookEngine gives (a local TXT:
 * LocalReadEngine), lays each out into pages with a PageLayout and keeps the page being read.
 * Turning past the last page of a window loads the next window (its first page); turning before the
 * first loads the window before (its last page). A page's place in the book is the file offset of
 * its first character (ReadPosition offset), which is what the reader saves and opens again.
 * <p>
 * This is the text book core; EpubBookReader (the tree's EPUB core) extends it and overrides the
 * book-type, bookmark, progress and state methods below.
 */
public class BaseReaderEngine implements PageWrapper {

    public BookEngine input;
    public PageLayout layout;
    public BookPosition window;
    public int pageIndex;

    /** Told of the engine's events (the reader screen's handler). */
    public Handler handler;

    /** The book as the screen gave it (setInput); input is the same object when it pages text. */
    public ChapterProvider provider;

    /** The pay state of the chapter being read (online books); created when first asked for. */
    public PayPageController payPageController;

    /** 0: one page a screen. */
    public int layoutMode;

    /** A core whose layout is set later (setLayout). */
    public BaseReaderEngine() {
        this(new PageLayout(new PageLayout.Measurer() {
            @Override
            public float measure(CharSequence text, int start, int end) {
                return end - start;
            }
        }, 1, 1));
    }

    public BaseReaderEngine(PageLayout layout) {
        this.layout = layout;
    }

    public void setLayout(PageLayout layout) {
        this.layout = layout;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /** 0 a text book (EpubBookReader: 3). */
    public int getBookType() {
        return 0;
    }

    /** The book read, or null. */
    public QRBook getBook() {
        return input instanceof ChapterProvider ? ((ChapterProvider) input).getBook() : null;
    }

    public void setInput(BookEngine input) {
        this.provider = input instanceof ChapterProvider ? (ChapterProvider) input : null;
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
    public synchronized boolean openBook(ReadPosition position) {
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

    /** Where the page at progress (0..1) of the book starts. */
    public ReadPosition getPositionByPercent(double progress) {
        return input == null ? new ReadPosition() : input.getPositionByPercent(progress);
    }

    /** Goes to the page at progress (0..1) of the book. */
    public boolean jumpToPercent(double progress) {
        return input != null && openBook(input.getPositionByPercent(progress));
    }

    /** Lays the book out again (new size or text size) from the start of the page being read. */
    public void relayout() {
        if (batchDepth > 0) {
            relayoutPending = true;
            return;
        }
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
    @Override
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

    /** Where the page being read ends (the file offset after its last character). */
    public ReadPosition getPageEndPosition() {
        IndexRange page = currentRange();
        if (window == null || page == null) {
            return getCurrentPosition();
        }
        long end = page.getMax() >= window.content.length() ? window.endOffset : window.getOffsetOf(page.getMax());
        return new ReadPosition(window.fileIndex, end);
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
    public Double getPercent() {
        long length = getFileLength();
        return length <= 0 ? 0.0 : Math.min(1.0, getCurrentPosition().getOffset() / (double) length);
    }

    /** The progress as the reader shows it: "45.7%". */
    public String getProgressText() {
        return window == null ? "" : Utility.formatPercent(getPercent());
    }

    /** Where the page being read starts (a file offset for text). */
    public long getLastPosition() {
        return getCurrentPosition().getOffset();
    }

    /**
     * A mark of the page being read: types 0 and 7 are the reader's bookmarks (UserMark, with the
     * page's chapter and offset in it, the time, progress and the page's first line), others the book's reading record (LocalMark); type
     * 3 gives none.
     */
    public Mark buildBookmark(int markType) {
        QRBook book = getBook();
        if (book == null || window == null || markType == 3) {
            return null;
        }
        long start = getCurrentPosition().getOffset();
        String percent = Utility.formatPercent(Math.min(1.0, getPercent()));
        List<String> lines = getCurrentPageLines();
        String title = lines.isEmpty() ? "" : lines.get(0).trim();
        Mark mark;
        if (markType == 0 || markType == 7) {
            mark = new UserMark(book.getBookNetId(), book.getBookPath(), book.getBookName(),
                    getCurrentPosition().getChapterIndex(), start, start, markType,
                    System.currentTimeMillis(), percent, title);
        } else {
            mark = new LocalMark(book.getBookName(), book.getBookPath(), book.getLength(), markType, true);
        }
        mark.setStartPoint(start).setDescriptionStr(title).setPercentStr(percent).setAuthor(book.getAuthor())
                .setEncoding(book.getEncoding()).setBookId(book.getBookNetId());
        return mark;
    }

    /** Opens the book at a mark's start point. */
    public boolean openMark(Mark mark) {
        return mark != null && openBook(new ReadPosition(0, mark.getStartPoint()));
    }

    /** Goes to position; the flags (force, exact, from a jump) change nothing for a text book. */
    public boolean seekTo(ReadPosition position, boolean force, boolean exact, boolean fromJump) {
        return openBook(position);
    }

    /** The seek bar moved to position (0..1 of the book). */
    public boolean onSeekPercent(float position) {
        return jumpToPercent(position);
    }

    /** A text book core has no online book to open (the online core does). */
    public boolean openOnlineBook() {
        return false;
    }

    /** A page was turned by the page view; a text book needs nothing more. */
    public void onFlipPage(boolean isBookReading, boolean force, boolean direction) {
    }

    /** 0: nothing pending (the EPUB core reports its chapter loading here). */
    public int getPendingState() {
        return 0;
    }

    /** 0: ready; see getPendingState. */
    public int getCurrentState() {
        return 0;
    }

    /** The book as the screen gave it (reading aloud copies it). */
    public ChapterProvider getProvider() {
        return provider;
    }

    /** -1: position is before the page being read, 0: on it, 1: after it. */
    @Override
    public int comparePosition(ReadPosition position) {
        if (position.compareTo(getCurrentPosition()) < 0) {
            return -1;
        }
        return position.compareTo(getPageEndPosition()) < 0 ? 0 : 1;
    }

    public int batchDepth;
    public boolean relayoutPending;

    /** Layout asked for between beginBatch and endBatch happens once, at endBatch. */
    public void beginBatch() {
        batchDepth++;
    }

    public void endBatch() {
        if (batchDepth > 0 && --batchDepth == 0 && relayoutPending) {
            relayoutPending = false;
            relayout();
        }
    }

    public PageManager pageManager;

    /** The pages of this core (the page being read, laid out again on request). */
    public PageManager getPageManager() {
        if (pageManager == null) {
            pageManager = new PageManager(this);
        }
        return pageManager;
    }

    /** Goes to the start of the next chapter file (a book of several files); false at the last. */
    public boolean gotoNextChapter() {
        if (input == null || window == null || !input.hasNextFile()) {
            return false;
        }
        return openBook(input.getNextFilePosition(getCurrentPosition()));
    }

    /** Goes to the start of the chapter file before; false at the first. */
    public boolean gotoPrevChapter() {
        if (input == null || window == null || !input.hasPrevFile()) {
            return false;
        }
        return openBook(input.getPrevFilePosition(getCurrentPosition()));
    }

    /** The renderer that draws this core's pages; its measures are the page's. */
    public PageRenderer renderer;

    public void setRenderer(PageRenderer renderer) {
        this.renderer = renderer;
    }

    public ReaderSettings getPageConfig() {
        return renderer;
    }

    /** The EPUB text host the book's source is, or null for other books. */
    public TextLayoutHost getLayoutHost() {
        return provider instanceof TextLayoutHost ? (TextLayoutHost) provider : null;
    }

    public PayPageController getPayPageController() {
        if (payPageController == null) {
            payPageController = new PayPageController();
        }
        return payPageController;
    }

    /** Forgets the pay state of the chapter left (before a jump). */
    public void clearState() {
        if (payPageController != null) {
            payPageController.initState();
        }
    }

    /** A key the page takes itself (the pay page's); false lets the screen handle it. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return payPageController != null && payPageController.shouldInterceptKey(keyCode, event);
    }

    public int getLayoutMode() {
        return layoutMode;
    }

    public boolean onClose() {
        release();
        return true;
    }

    public void release() {
        if (input != null) {
            input.close();
        }
        window = null;
    }
}
