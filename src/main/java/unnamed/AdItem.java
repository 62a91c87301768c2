package unnamed;

/**
 * An advertisement the server placed at a position of the app: its text, link, extra settings
 * (JSON) and how often it was shown.
 */
public class AdItem {
    public long adId;
    public String position;
    public String title;
    public String url;
    public String extInfo;
    public int showTimes;
    public int clickTimes;
    public int showStatus;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public int getShowTimes() {
        return showTimes;
    }

    public void setShowTimes(int showTimes) {
        this.showTimes = showTimes;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }

    public void reportClick() {
        clickTimes++;
    }
}
