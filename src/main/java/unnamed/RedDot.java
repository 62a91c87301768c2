package unnamed;

/**
 * A red dot the app puts on a feed tab (FeedTabInfo): shown until the tab is opened, then kept
 * and marked hidden.
 */
public class RedDot {
    public boolean hidden;

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }
}
