package unnamed;

/**
 * One line of the fans club's rolling notice (FansVerticalAdvCard): a fan's head, the text before
 * and after, and the url a tap opens. Read by Gson from the card's json.
 */
public class FansNotice {
    public String headerUrl;
    public String prefix;
    public String suffix;
    public String targetUrl;

    public String getHeaderUrl() {
        return headerUrl;
    }

    public String getPrefix() {
        return prefix == null ? "" : prefix;
    }

    public String getSuffix() {
        return suffix == null ? "" : suffix;
    }

    public String getTargetUrl() {
        return targetUrl;
    }
}
