package unnamed;

/**
 * Packs a place in an EPUB chapter into one long point and unpacks it: the chapter in the top 12
 * bits, then 20 bits of paragraph, 16 of element and 16 of character, so points of one book sort
 * in reading order.
 */
public class ChapterUtils {

    public static long makePoint(int chapterIndex, int paragraph, int element, int charOffset) {
        return ((long) (chapterIndex & 0xFFF) << 52)
                | ((long) (paragraph & 0xFFFFF) << 32)
                | ((long) (element & 0xFFFF) << 16)
                | (charOffset & 0xFFFF);
    }

    public static int getChapterIndex(long point) {
        return (int) (point >>> 52);
    }

    public static int getParagraph(long point) {
        return (int) ((point >>> 32) & 0xFFFFF);
    }

    public static int getElement(long point) {
        return (int) ((point >>> 16) & 0xFFFF);
    }

    public static int getCharOffset(long point) {
        return (int) (point & 0xFFFF);
    }
}
