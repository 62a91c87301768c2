package unnamed;

/** One tag of the store's tag page: its name, id, place in the list and whether it is chosen. */
public class TagItem {
    public String tagName;
    public String tagId;
    public int index;
    public boolean selected;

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

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
