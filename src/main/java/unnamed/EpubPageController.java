package unnamed;

import com.qq.reader.activity.PageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The EPUB book core's pages: the page being read is laid out with ParagraphLayouter from the
 * current content file of the layout host, page after page from the file's start, so its breaks
 * are the ones PageCountLoader counted. pageOffset is the page's number inside the file. Turning
 * past a file's last or first page goes on in the next or previous content file.
 */
public class EpubPageController extends PageManager {
    public TextPage page;
    public int pageOffset;

    public EpubPageController(BaseReaderEngine engine) {
        super(engine);
    }

    public TextLayoutHost getHost() {
        return (TextLayoutHost) engine.getProvider();
    }

    /**
     * Lays out the page of the current content file that holds the position's paragraph/element/char
     * (one layout at a time: a new page size waits for a page laid out on the old one).
     */
    public synchronized void jumpToPosition(ReadPosition position, boolean scrollToCenter) {
        showPage(layoutUntil(position));
    }

    public void restorePosition(ReadPosition position) {
        jumpToPosition(position, false);
    }

    /** The page after this one: on from its end, else the first page of the next content file. */
    public boolean nextPage() {
        TextPage current = getCurrentPage();
        if (current == null) {
            return false;
        }
        if (current.isAtEnd()) {
            TextLayoutHost host = getHost();
            if (!host.hasNext() || !host.isSelected(host.getCurrentIndex() + 1)) {
                return false;
            }
            jumpToPosition(new ReadPosition(), false);
            return true;
        }
        TextPage next = new TextPage();
        next.reset(current.getEndCursor());
        newLayouter().layoutPage(next, getHost().getCurrentIndex());
        pageOffset++;
        return showPage(next);
    }

    /** The page before this one: in this content file, else the last page of the one before. */
    public boolean prevPage() {
        if (getCurrentPage() == null) {
            return false;
        }
        if (pageOffset > 1) {
            return showPage(layoutUntil(endOfFile(), pageOffset - 1));
        }
        TextLayoutHost host = getHost();
        if (!host.hasPrevious() || !host.isSelected(host.getCurrentIndex() - 1)) {
            return false;
        }
        return showPage(layoutUntil(endOfFile()));
    }

    /** A point past every word of the current content file. */
    public final ReadPosition endOfFile() {
        int file = getHost().getCurrentIndex();
        return new ReadPosition(file, ChapterUtils.makePoint(file, 0xFFFFF, 0xFFFF, 0xFFFF));
    }

    public final ParagraphLayouter newLayouter() {
        ParagraphLayouter layouter = new ParagraphLayouter();
        layouter.setContext(new LayoutContext(new PageCountLoader().createPageParams()));
        layouter.setMode(2);
        return layouter;
    }

    public final boolean showPage(TextPage found) {
        if (found == null) {
            return false;
        }
        page = found;
        for (PageRebuildListener l : new ArrayList<PageRebuildListener>(listeners)) {
            l.onPageRebuild(page);
        }
        return true;
    }

    /** Where the page being read starts, as a point of the current content file. */
    public ReadPosition getStartPosition() {
        TextPage current = getCurrentPage();
        int file = getHost() == null ? 0 : getHost().getCurrentIndex();
        if (current == null || current.getStartCursor().isNull()) {
            return new ReadPosition(file, ChapterUtils.makePoint(file, 0, 0, 0));
        }
        TextPosition start = current.getStartCursor();
        return new ReadPosition(file, ChapterUtils.makePoint(file, start.getParagraph().index, start.getIndex(), start.getOffset()));
    }

    /**
     * How many characters of the current content file lie from point start to point end (the
     * reading progress sent as ParaOffset / 3; getOffset turns it back into a point).
     */
    public int getProgressIndex(long start, long end) {
        return textOffset(end) - textOffset(start);
    }

    /** The characters of the current content file before point. */
    public final int textOffset(long point) {
        ItemSource chapter = getHost().getHighlight();
        int paragraph = ChapterUtils.getParagraph(point);
        WeakListener cursor = chapter == null ? null : WeakListener.create(chapter, paragraph);
        if (cursor == null) {
            return 0;
        }
        StatusFlag word = cursor.getElement(ChapterUtils.getElement(point));
        return chapter.getItemType(paragraph - 1) + (word instanceof ImageMark ? ((ImageMark) word).paragraphOffset : 0)
                + ChapterUtils.getCharOffset(point);
    }

    public final TextPage layoutUntil(ReadPosition position) {
        return layoutUntil(position, Integer.MAX_VALUE);
    }

    /**
     * Pages laid out from the start of the current file until one ends after the position, or
     * page pageLimit; pageOffset is its number.
     */
    public final TextPage layoutUntil(ReadPosition position, int pageLimit) {
        ItemSource chapter = getHost() == null ? null : getHost().getHighlight();
        if (chapter == null || chapter.getCount() == 0) {
            return null;
        }
        TextPosition target = new TextPosition(WeakListener.create(chapter, Math.min(position.getParagraphIndex(), chapter.getCount() - 1)));
        target.setPosition(position.getElementIndex(), position.getCharIndex());
        ParagraphLayouter layouter = newLayouter();
        TextPage textPage = new TextPage();
        textPage.reset(new TextPosition(WeakListener.create(chapter, 0)));
        int count = 1;
        layouter.layoutPage(textPage, getHost().getCurrentIndex());
        while (!textPage.isAtEnd() && count < pageLimit && textPage.getEndCursor().compareTo(target) <= 0) {
            TextPage next = new TextPage();
            next.reset(textPage.getEndCursor());
            layouter.layoutPage(next, getHost().getCurrentIndex());
            textPage = next;
            count++;
        }
        pageOffset = count;
        return textPage;
    }

    /** Laid out under the lock jumpToPosition holds: the first page asked for while the book opens does not replace the page jumped to. */
    @Override
    public synchronized TextPage getCurrentPage() {
        if (page == null) {
            page = layoutUntil(new ReadPosition());
        }
        return page;
    }

    @Override
    public ListEntry2[] getParagraphLines(int paragraphIndex) {
        TextPage textPage = getCurrentPage();
        if (textPage == null) {
            return null;
        }
        List<ListEntry2> firsts = new ArrayList<ListEntry2>();
        for (LineInfo line : textPage.getElements()) {
            if (line.getOwner().index == paragraphIndex && !line.getItems().isEmpty()) {
                firsts.add(line.getItems().get(0));
            }
        }
        return firsts.isEmpty() ? null : firsts.toArray(new ListEntry2[0]);
    }

    /** The words of the page's first line that has any. */
    public String getPageTitle() {
        TextPage textPage = getCurrentPage();
        StringBuilder title = new StringBuilder();
        if (textPage != null) {
            for (LineInfo line : textPage.getElements()) {
                for (ListEntry2 item : line.getItems()) {
                    if (item.getContent() instanceof ImageMark) {
                        title.append(((ImageMark) item.getContent()).getText());
                    }
                }
                if (title.length() > 0) {
                    break;
                }
            }
        }
        return title.toString();
    }

    public int getPageOffset() {
        return pageOffset;
    }
}
