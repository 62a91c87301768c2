/*
 * Holds one notice message from the message list. parseJson copies the item's top-level fields,
 * the text and picture of its "data" object, and the identity and jump fields of its "sender"
 * object. It also keeps the whole item as JSON so the message can be parsed again later. The
 * setters fill the same fields one by one.
 */
package unnamed;

import org.json.JSONObject;

/**
 * A notice message (a crowdfunding notice and the like): who sent it, what it says, its picture,
 * where a tap goes (targetUrl) and where the sender's name goes (special senders, jumpId, extra).
 * parseJson reads a message of the message list; a message read back from the store is parsed again
 * from its JSON.
 */
public class ForwardMessageCard extends BaseItem {
    public String content;
    public String nickName;
    public String iconUrl;
    public String imgUrl;
    public String authorId;
    public String userId;
    public String targetUrl;
    public String jumpId;
    public String extra;
    public String authorTagType;
    public boolean manito;
    public boolean special;
    public boolean group;
    public int subType;

    /**
     * A missing "data" or "sender" leaves their fields as they were rather than clearing them.
     */
    public void parseJson(JSONObject item) {
        JSONObject data = item.optJSONObject("data");
        JSONObject sender = data != null ? data.optJSONObject("sender") : null;
        messageId = item.optLong("mid");
        createTime = item.optLong("ctime");
        // A message without "type" counts as type 1; "subtype" defaults to 0.
        type = item.optInt("type", 1);
        subType = item.optInt("subtype");
        unionType = item.optLong("sumtype");
        // optString gives an empty text when "target" is absent, so targetUrl is not null after
        // parsing.
        targetUrl = item.optString("target").trim();
        // The stored JSON is the full item, including its "data" and "sender".
        json = item.toString();
        if (data != null) {
            content = data.optString("content");
            imgUrl = data.optString("img");
        }
        if (sender != null) {
            // The title comes from the sender, not from the message.
            title = sender.optString("title");
            nickName = sender.optString("nickname");
            iconUrl = sender.optString("icon");
            // These flags are true only for the value 1; any other value, or none, gives false.
            manito = sender.optInt("isManito", 0) == 1;
            authorId = sender.optString("authorid");
            userId = sender.optString("userid");
            special = sender.optInt("special", 0) == 1;
            jumpId = sender.optString("jumpid");
            extra = sender.optString("extra");
            authorTagType = sender.optString("tag");
        }
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * The sender's icon serves as the avatar.
     */
    public String getAvatarUrl() {
        return iconUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImageUrl() {
        return imgUrl;
    }

    public void setManito(boolean manito) {
        this.manito = manito;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    /**
     * The tap target, read from "target".
     */
    public String getUrl() {
        return targetUrl;
    }

    public void setRawJson(String json) {
        this.json = json;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnionType(long unionType) {
        this.unionType = unionType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    /**
     * group and highlight are set only through these setters; parseJson never touches them.
     */
    public void setGroup(boolean group) {
        this.group = group;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlight = highlighted;
    }

    /**
     * Set from the sender's "special" flag by parseJson, else false unless set before.
     */
    public boolean isSpecial() {
        return special;
    }

    public String getJumpId() {
        return jumpId;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * The sender's "tag" value, kept as text.
     */
    public String getAuthorTagType() {
        return authorTagType;
    }
}
