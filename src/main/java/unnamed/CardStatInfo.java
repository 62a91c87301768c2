package unnamed;

/**
 * What a card's statistics records carry about the card: the id the server gave its data (its
 * column, position or origin), the column and page it stands in, its position, and a value.
 */
public class CardStatInfo {
    public String id;
    public String columnId;
    public String positionId;
    public String statValue;
    public String origin;
    public String pageId;

    public CardStatInfo(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setStatValue(String statValue) {
        this.statValue = statValue;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getPageId() {
        return pageId;
    }
}
