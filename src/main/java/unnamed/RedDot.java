package unnamed;

/**
 * A red dot the app puts on a feed tab (FeedTabInfo): shown until the tab is opened, then kept
 * and marked hidden. It names its tab, the time it was put up, and a state ("noticed" once the
 * feed has turned to its tab for it).
 */
public class RedDot {
    public boolean hidden;
    public String tabId;
    public long time;
    public String state;

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public String getTabId() {
        return tabId;
    }

    public long getTime() {
        return time;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /** Not yet seen: its tab was not opened since it was put up. */
    public boolean isUnread() {
        return !hidden;
    }
}
