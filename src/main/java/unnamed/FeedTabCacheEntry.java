package unnamed;

/**
 * A tab the server asks the feed to jump to ("gotoTabs" of the tab JSON): its id, whether it was
 * already selected, and the time window (ms) in which the jump holds.
 */
public class FeedTabCacheEntry {
    public String id;
    public boolean selected;
    public long startTime;
    public long endTime;

    public void setId(String id) {
        this.id = id;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /** The same window as FeedTabInfo.enable(): none (both 0) always holds, else [start, end). */
    public boolean isEnabled() {
        if (startTime == 0 && endTime == 0) {
            return true;
        }
        long now = System.currentTimeMillis();
        return startTime <= now && endTime > now;
    }
}
