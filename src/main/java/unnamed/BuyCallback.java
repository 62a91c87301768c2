package unnamed;

/**
 * The answer to a whole-book order (ChapterBuyHandler's buyAll, buyAllWithPrice, buyChaptersAgain,
 * buyBookAgain), told on the screen's thread.
 */
public interface BuyCallback {
    void onBuySuccess();

    void onBuyFail();
}
