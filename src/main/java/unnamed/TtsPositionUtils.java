package unnamed;

/**
 * Where a piece read aloud stands on its page.
 */
public class TtsPositionUtils {
    /**
     * True for the last piece of a page's group: reading it finishes the page.
     */
    public static boolean isPageEnd(TtsInputHolder holder) {
        return holder != null && holder.isEnd();
    }
}
