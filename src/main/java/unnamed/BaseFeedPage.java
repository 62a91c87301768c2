package unnamed;

import android.os.Bundle;

/**
 * Base of the feed tabs' card pages: its url is the tab's jump url, and it knows whether its tab is
 * showing, so its cards report their exposure only while it is.
 */
public abstract class BaseFeedPage extends BaseCardPage {
    public boolean pageVisible = false;

    public BaseFeedPage(Bundle bundle) {
        super(bundle);
    }

    @Override
    public String buildUrl(Bundle bundle) {
        return getJumpUrl(bundle);
    }

    /** The address the page loads for bundle, or null. */
    public String getJumpUrl(Bundle bundle) {
        return null;
    }

    public boolean isPageVisible() {
        return pageVisible;
    }

    public void setVisible(boolean visible) {
        pageVisible = visible;
    }

    /** The tab came into view: the cards from from to to (inclusive) that exist report their exposure. */
    public void exposeItems(int from, int to) {
        for (int i = Math.max(from, 0); i < cards.size() && i <= to; i++) {
            if (cards.get(i) != null) {
                cards.get(i).cardExposure();
            }
        }
    }
}
