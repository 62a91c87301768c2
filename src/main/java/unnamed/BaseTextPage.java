package unnamed;

import com.qq.reader.readengine.kernel.PageIndex;

import java.util.ArrayList;
import java.util.List;

/**
 * A page as the book core lays it out: its place (previous, current, next), its kind (999 a page
 * of text; the pay page's codes otherwise), the rent price a pay page asks, the items laid out on
 * it besides text (EventArgs), and the text it shows.
 */
public class BaseTextPage {
    public static final int TYPE_TEXT = 999;

    public PageIndex pageIndex = PageIndex.current;
    public int pageType = TYPE_TEXT;
    public int rentPrice;
    public final List<EventArgs> items = new ArrayList<EventArgs>();
    public PageContent content;
    public boolean customDrawn;
    public boolean fullPage;

    public int getPageType() {
        return pageType;
    }

    public int getRentPrice() {
        return rentPrice;
    }

    public PageIndex getPageIndex() {
        return pageIndex;
    }

    public PageContent getContent() {
        return content;
    }

    public int getCount() {
        return items.size();
    }

    public EventArgs getItem(int index) {
        return items.get(index);
    }

    public int getElementCount() {
        return getCount();
    }

    public EventArgs getElement(int index) {
        return getItem(index);
    }

    /** Laid out and ready to draw. */
    public boolean isReady() {
        return true;
    }

    public boolean isValid() {
        return isReady();
    }

    public void setCustomDrawn(boolean customDrawn) {
        this.customDrawn = customDrawn;
    }

    public void setFullPage(boolean fullPage) {
        this.fullPage = fullPage;
    }
}
