package unnamed;

/** The extra margins a screen cutout needs around the reading page; the page view adds them to its padding. */
public class ReaderPagePaddingSetter {
    public static int extraPaddingLeft;
    public static int extraPaddingTop;
    public static int extraPaddingRight;
    public static int extraPaddingBottom;

    public static void setExtraPaddingLeft(int padding) {
        extraPaddingLeft = padding;
    }

    public static void setExtraPaddingTop(int padding) {
        extraPaddingTop = padding;
    }

    public static void setExtraPaddingRight(int padding) {
        extraPaddingRight = padding;
    }

    public static void setExtraPaddingBottom(int padding) {
        extraPaddingBottom = padding;
    }
}
