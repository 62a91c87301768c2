package unnamed;

/**
 * Base of the message list's items (BookInfo and the other message models); the message fields
 * the cards read come here when the message list is built.
 */
public class BaseItem {
    public long messageId;
    public long createTime;
    public long unionType;
    public int type;
    public int status;
    public boolean highlight;
    public String qurl;
    public String title;
    public String json;
    /** Opened by the user (a reply card tapped), and the text the message replies to. */
    public boolean read;
    public String referredText;

    public long getMessageId() {
        return messageId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getUnionType() {
        return unionType;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public boolean isHighlight() {
        return highlight;
    }

    public String getQurl() {
        return qurl;
    }

    public String getTitle() {
        return title;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getReferredText() {
        return referredText;
    }
}
