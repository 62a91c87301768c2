package unnamed;

/** Hands the pages laid out for the screen to the views over them. */
public class PageBinder {

    /** A view over the pages: told the pages bound, changed and dropped. */
    public interface Callback {
        void bindPages(BaseTextPage pages);

        void onPagesUpdated(BaseTextPage pages);

        void onPagesRemoved(BaseTextPage pages);
    }
}
