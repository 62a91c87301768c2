package unnamed;

/**
 * One feed card kept in the feed's cache table (FindPageCache): its row id, the card's item id and
 * the card's data as the server sent it.
 */
public class CachedCardItem {
    public int id;
    public String itemId;
    public String itemData;

    public void setId(int id) {
        this.id = id;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemData() {
        return itemData;
    }

    public void setItemData(String itemData) {
        this.itemData = itemData;
    }
}
