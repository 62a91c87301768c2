package unnamed;

/**
 * The author's signature card of a book (BookInfo2.getCatalog): its two images and the time it
 * was signed.
 */
public class BookCatalog2 {
    public String firstImageUrl;
    public String secondImageUrl;
    public long time;
}
