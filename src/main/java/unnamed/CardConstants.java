package unnamed;

/**
 * The store's card constants: the layout type of a second-page column (BaseColumnData); the cover
 * flags of a list card's rows (ListCardCommon.getBookCoverType), bits removed by removeFlag.
 */
public class CardConstants {
    public static final int LAYOUT_TYPE_DEFAULT = 0;
    public static final int LAYOUT_TYPE_BOOK_COLUMN = 1;
    public static final int LAYOUT_TYPE_LIMITED_FREE = 2;
    public static final int DEFAULT_CARD_TYPE = 0;
    /** Cover flags: every tag shown (removeFlag takes out the ones a card's data excludes). */
    public static final int ALL_FLAGS = 0xffff;

    /** flags without the bit numbered flag (1 is the lowest). */
    public static int removeFlag(int flags, int flag) {
        return flag > 0 && flag <= 32 ? flags & ~(1 << (flag - 1)) : flags;
    }
}
