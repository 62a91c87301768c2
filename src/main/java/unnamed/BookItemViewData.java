package unnamed;

/**
 * What a vertical book cell (FeedHor4BookItemView) shows: the book row's data with the title's
 * line count (maxLines), the bottom line (bottomSlot: OneTextSlot or TwoTextSlot) and the card's
 * display mode.
 */
public class BookItemViewData extends BookViewData {
    public int maxLines = 1;
    public IntHolder bottomSlot;
    public int displayMode;
    /** The cell's layout form a card sets (RecommendGroupOf3HorBookItemView: 2). */
    public int layoutType;
}
