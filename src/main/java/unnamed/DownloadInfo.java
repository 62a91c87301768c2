/*
 * Holds one download item's path, category, type, title, URL, size and status, with getters,
 * setters and a parse step that fills some of these fields from a JSON object.
 */
package unnamed;

/**
 * 下载项
 */
public class DownloadInfo {

    public String path;
    public String getPath() {
        return path;
    }

    public DownloadCategory getCategory() {
        return category;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public long getSize() {
        return size;
    }

    public int getStatus() {
        return status;
    }

    public int status;
    /**
     * 下载项的文件地址
     * @param path
     */
    public void setPath(String path) {
        this.path = path;
    }

    public void setCategory(DownloadCategory category) {
        this.category = category;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DownloadCategory category;

    public int type;
    public String title;
    public String url;

    public long size;
    public void setTag(String tag){

    }

    /** Type of the item a share answer's "downloadinfo" names: 1 an audio book, 2 a podcast, else text. */
    public static final int TYPE_AUDIO = 1;
    public static final int TYPE_PODCAST = 2;

    /** Reads the same-named keys; a null object leaves every value as it was. */
    public void parse(org.json.JSONObject json) {
        if (json == null) {
            return;
        }
        // optInt and optLong give 0 and optString gives a default for absent keys, so a key
        // missing from a non-null object still overwrites its field; category and status are not
        // read here.
        type = json.optInt("type");
        title = json.optString("title");
        url = json.optString("url");
        path = json.optString("path");
        size = json.optLong("size");
    }

    /**
     * True only for type 1, so a type of 0 from a missing key counts as neither audio nor podcast.
     */
    public boolean isAudio() {
        return type == TYPE_AUDIO;
    }

    public boolean isPodcast() {
        return type == TYPE_PODCAST;
    }
}
