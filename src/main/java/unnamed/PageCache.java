package unnamed;

import com.qq.reader.readengine.kernel.PageIndex;

import java.util.EnumMap;

/**
 * The pages the page view has drawn, by their place (previous, current, next; left and right of a
 * two-page spread): each holds the text drawn there. A cleared page is drawn again from the book
 * core the next time it is shown.
 */
public class PageCache {

    public final EnumMap<PageIndex, String> pages = new EnumMap<PageIndex, String>(PageIndex.class);

    public synchronized String get(PageIndex index) {
        return pages.get(index);
    }

    public synchronized void put(PageIndex index, String text) {
        pages.put(index, text);
    }

    /** Forgets the page at index. */
    public synchronized void clear(PageIndex index) {
        pages.remove(index);
    }

    /** Forgets every page. */
    public synchronized void clear() {
        pages.clear();
    }

    public void reset() {
        clear();
    }

    /** Forgets the page at index so that it is taken from the book core again. */
    public void reload(PageIndex index) {
        clear(index);
    }
}
