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
    /** An entrance's dot: shown from its time (publish) until closeTime; 0 is no end. */
    public long closeTime;
    public int type;
    public int count;
    public String extra;

    public RedDot() {
    }

    /** An entrance's red dot, kept under its id (tabId). */
    public RedDot(String id, long publishTime, long closeTime, int type, int count, String extra) {
        this.tabId = id;
        this.time = publishTime;
        this.closeTime = closeTime;
        this.type = type;
        this.count = count;
        this.extra = extra;
    }

    public String getId() {
        return tabId;
    }

    public void setRead(boolean read) {
        this.hidden = read;
    }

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
