package unnamed;

/**
 * The reader's floating ad place. Ads are a plain stand-in here: the ad handed over is kept
 * (with whether the book is a local one) and nothing more is shown.
 */
public class ReaderController {
    public AdData.AdItem floatAd;
    public boolean localBook;

    public void applyAd(AdData.AdItem item, boolean localBook) {
        this.floatAd = item;
        this.localBook = localBook;
    }
}
