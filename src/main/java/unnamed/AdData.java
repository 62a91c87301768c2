package unnamed;

/**
 * The advertising data of a reading place (a page id) of a book: its floating ad is handed to the
 * listener set once it is known.
 */
public class AdData {

    /** One ad: its id, image and link, and the place (page id) it is shown at. */
    public static class AdItem {
        public String adId;
        public String imageUrl;
        public String linkUrl;
        public String positionId;
        /** The ad's activity id (statistics). */
        public String aid;
    }

    /** Told the floating ad of the place. */
    public interface FloatAdvListener {
        void onFloatAdv(AdItem item);
    }

    public final String pageId;
    public final long bookId;
    public FloatAdvListener floatAdvListener;
    public AdItem floatAdv;

    public AdData(String pageId, long bookId) {
        this.pageId = pageId;
        this.bookId = bookId;
    }

    public void setFloatAdvListener(FloatAdvListener listener) {
        this.floatAdvListener = listener;
        if (listener != null && floatAdv != null) {
            listener.onFloatAdv(floatAdv);
        }
    }

    public void setFloatAdv(AdItem item) {
        this.floatAdv = item;
        if (item != null) {
            item.positionId = pageId;
        }
        if (floatAdvListener != null && item != null) {
            floatAdvListener.onFloatAdv(item);
        }
    }
}
