package unnamed;

/**
 * A message of the message list about an author's dynamic or a book comment
 * (MessageWriterDynamicCard): who wrote it (user id and type, icon, tag), its title, text, summary
 * and source, its pictures, and where it leads (kind, jump and tag ids, jump address).
 */
public class BookCommentCard extends BaseItem {
    public long userId;
    public int userType;
    public String userTag;
    public String iconUrl;
    public String content;
    public String summary;
    public String summaryText;
    public String source;
    public String imageUrl;
    public int imageCount;
    public int kind;
    public String jumpId;
    public String tagId;
    public String jumpUrl;

    public long getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }

    public String getUserTag() {
        return userTag;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getContent() {
        return content;
    }

    public String getSummary() {
        return summary;
    }

    public String getSummaryText() {
        return summaryText;
    }

    public String getSource() {
        return source;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getImageCount() {
        return imageCount;
    }

    public int getKind() {
        return kind;
    }

    public String getJumpId() {
        return jumpId;
    }

    public String getTagId() {
        return tagId;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
