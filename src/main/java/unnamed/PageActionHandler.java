package unnamed;

/**
 * A screen that takes a page's action message (BaseWebTabActivity, BaseWebTabFragment).
 */
public interface PageActionHandler {
    void doPageAction(String actionMsg);
}
