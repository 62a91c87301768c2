/*
 * Holds one book's display data (title, subtitle, author, summary, tag, cover URL, label,
 * category, source id and name, page count) plus free and offline flags. Every field is public and
 * has one plain getter and one plain setter, so direct field access and the accessors read and
 * write the same state. Nothing is validated or derived: strings start as null, flags as false and
 * the page count as 0 until something sets them.
 */
package unnamed;

/**
 * Adds only data fields, their accessors and an empty setReserved; no member inherited from
 * BaseItem is overridden here.
 */
public class BookInfo extends BaseItem {
    public String title;

    public String subtitle;

    public String author;

    public String summary;

    public String tag;

    public String coverUrl;

    /**
     * offline and free are independent flags; setting one never changes the other.
     */
    public boolean offline;

    public boolean free;

    /**
     * label, category, sourceId and sourceName follow the same pattern: null until their setters
     * run.
     */
    public String label;
    public String category;
    public String sourceId;
    public String sourceName;
    public int pageCount;

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSummary() {
        return summary;
    }

    public String getAuthor() {
        return author;
    }

    public String getTag() {
        return tag;
    }

    public boolean isFree() {
        return free;
    }

    public boolean isOffline() {
        return offline;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    // 空实现
    public void setReserved(int reserved) {
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getLabel() {
        return label;
    }

    public String getCategory() {
        return category;
    }

    public int getPageCount() {
        return pageCount;
    }

}
