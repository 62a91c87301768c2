package unnamed;

/**
 * Positions as the server and the reader's records write them: a position text "chapter" or
 * "chapter:offset" (its chapter), and the chapter of a packed EPUB point.
 */
public class PositionUtils {
    /** The chapter of a position text; 0 when it has none. */
    public static int parse(String text) {
        if (text == null) {
            return 0;
        }
        int end = text.indexOf(':');
        try {
            return Integer.parseInt((end >= 0 ? text.substring(0, end) : text).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int getChapterIndex(long point) {
        return ChapterUtils.getChapterIndex(point);
    }
}
