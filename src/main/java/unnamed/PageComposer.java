package unnamed;

import org.json.JSONObject;

/**
 * One part of a page that is fetched on its own (the book detail page's parts): its key, the URL
 * it is fetched from, and its data once fetched. The page's "INFO" part gives the data all parts
 * share.
 */
public class PageComposer {
    public final String key;
    public final String url;
    public JSONObject data;
    public boolean ready;

    public PageComposer(String key, String url) {
        this.key = key;
        this.url = url;
    }

    public String key() {
        return key;
    }

    public String getUrl() {
        return url;
    }

    /** Takes the part's answer from the server. */
    public void parseData(JSONObject json) {
        data = json;
        ready = json != null;
    }

    public boolean isReady() {
        return ready;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }
}
