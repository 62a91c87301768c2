package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the text of a window (BookPosition) out into lines and pages. A line ends at a line break
 * ('\n', consumed with the line; '\r' is dropped) or before the character that would make it wider
 * than the width. A page is linesPerPage lines; its IndexRange spans the characters min..max
 * (inclusive) of the window's content and its stamp is the file offset of min, so a page start is
 * a place in the file (ReadPosition offset).
 * <p>
 * Widths come from a Measurer: the page view measures with its Paint, plain Java with a fixed width
 * per character.
 */
public class PageLayout {

    /** The width the characters text[start, end) take when drawn. */
    public interface Measurer {
        float measure(CharSequence text, int start, int end);
    }

    public Measurer measurer;
    public float width;
    public int linesPerPage;

    public PageLayout(Measurer measurer, float width, int linesPerPage) {
        this.measurer = measurer;
        this.width = width;
        this.linesPerPage = Math.max(1, linesPerPage);
    }

    public void setSize(float width, int linesPerPage) {
        this.width = width;
        this.linesPerPage = Math.max(1, linesPerPage);
    }

    /**
     * The lines of text[from, to): each an int[]{start, end, next} — the characters drawn are
     * [start, end) (no line break), the next line starts at next.
     */
    public List<int[]> breakLines(CharSequence text, int from, int to) {
        List<int[]> lines = new ArrayList<int[]>();
        int start = from;
        float used = 0;
        int i = from;
        while (i < to) {
            char c = text.charAt(i);
            if (c == '\n') {
                lines.add(new int[]{start, trimCr(text, start, i), i + 1});
                start = i + 1;
                used = 0;
                i++;
                continue;
            }
            int n = Character.isHighSurrogate(c) && i + 1 < to ? 2 : 1;
            float w = c == '\r' ? 0 : measurer.measure(text, i, i + n);
            if (used + w > width && i > start) {
                lines.add(new int[]{start, trimCr(text, start, i), i});
                start = i;
                used = 0;
                continue;
            }
            used += w;
            i += n;
        }
        if (start < to) {
            lines.add(new int[]{start, trimCr(text, start, to), to});
        }
        return lines;
    }

    private static int trimCr(CharSequence text, int start, int end) {
        while (end > start && text.charAt(end - 1) == '\r') {
            end--;
        }
        return end;
    }

    /** Lays the whole window out into pages from its start; they are also kept in position.pageRanges. */
    public List<IndexRange> layout(BookPosition position) {
        return layout(position, false);
    }

    /**
     * Lays the whole window out into pages; fromEnd groups the lines from the window's end, so the
     * last page is full and only the first may be short (the window was reached turning back).
     */
    public List<IndexRange> layout(BookPosition position, boolean fromEnd) {
        List<IndexRange> pages = new ArrayList<IndexRange>();
        CharSequence text = position.content;
        List<int[]> lines = breakLines(text, 0, text.length());
        int first = fromEnd ? lines.size() % linesPerPage : 0;
        if (first > 0) {
            pages.add(page(position, lines, 0, first - 1));
        }
        for (int i = first; i < lines.size(); i += linesPerPage) {
            pages.add(page(position, lines, i, Math.min(lines.size(), i + linesPerPage) - 1));
        }
        position.pageRanges = pages;
        return pages;
    }

    private static IndexRange page(BookPosition position, List<int[]> lines, int first, int last) {
        IndexRange page = new IndexRange();
        page.setMin(lines.get(first)[0]);
        page.setMax(lines.get(last)[2] - 1);
        page.setCount(last - first + 1);
        page.setStamp(position.getOffsetOf(page.getMin()));
        return page;
    }

    /** The window's text [from, to) as a window of its own (file offsets of those characters). */
    public static BookPosition cut(BookPosition position, int from, int to) {
        BookPosition p = new BookPosition(position.owner, position.fileIndex, position.getOffsetOf(from),
                position.getOffsetOf(to), position.content.subSequence(from, to), position.charsetName);
        p.checkPosition = position.checkPosition;
        return p;
    }

    /** The text of each line of the page, as drawn. */
    public List<String> linesOfPage(BookPosition position, IndexRange page) {
        List<String> out = new ArrayList<String>();
        CharSequence text = position.content;
        for (int[] line : breakLines(text, page.getMin(), Math.min(text.length(), page.getMax() + 1))) {
            out.add(text.subSequence(line[0], line[1]).toString());
        }
        return out;
    }
}
