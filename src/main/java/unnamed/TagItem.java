package unnamed;

/** One tag of the store's tag page: its name, id, place in the list and whether it is chosen. */
public class TagItem {
    public String tagName;
    public String tagId;
    public int index;
    public boolean selected;
    /** The address its tap opens (a tag card's tag). */
    public String url;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getId() {
        return tagId;
    }

    public String getUrl() {
        return url;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
