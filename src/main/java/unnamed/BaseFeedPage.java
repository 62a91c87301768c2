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
}
