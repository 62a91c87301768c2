package unnamed;

/** The store's card constants: the layout type of a second-page column (BaseColumnData). */
public class CardConstants {
    public static final int LAYOUT_TYPE_DEFAULT = 0;
    public static final int LAYOUT_TYPE_BOOK_COLUMN = 1;
    public static final int LAYOUT_TYPE_LIMITED_FREE = 2;
}
