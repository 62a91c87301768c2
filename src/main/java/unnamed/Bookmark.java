package unnamed;

/**
 * A book recommended at a book's end (BookInfo2.getBookmarks); the reader only counts them.
 */
public class Bookmark {
}
