package unnamed;

import com.qq.reader.module.bookstore.qnative.item.UserNode;

import org.json.JSONObject;

/**
 * A comment of a store PK card (PkBaseCard's reply list, PKCommentView): who wrote it and when, its
 * text, the side it stands for (camp), its agree count and the reader's own agree state, the reply
 * it answers, and the signal a reply sent from this device carries until the server's copy
 * replaces it.
 */
public class CardItem2 {
    public String commentId;
    public UserNode user;
    public String publishTime;
    public String content;
    public int camp;
    public int agreeCount;
    public int agreeState = -1;
    public int replyType;
    public String replyName;
    public String replyTarget;
    public String replyAltTarget;
    public boolean useReplyAltTarget;
    public String signal;

    public void parseData(JSONObject json) {
        if (json == null) {
            return;
        }
        commentId = json.optString("commentid");
        JSONObject userJson = json.optJSONObject("user");
        user = userJson != null ? new UserNode(userJson) : null;
        publishTime = json.optString("publishtime");
        content = json.optString("content");
        camp = json.optInt("camp");
        agreeCount = json.optInt("agree");
        agreeState = json.optInt("agreestatus", -1);
        replyType = json.optInt("replytype");
        replyName = json.optString("replynick");
        replyTarget = json.optString("replyuid");
        replyAltTarget = json.optString("replyauthorid");
        useReplyAltTarget = json.optBoolean("replyauthor");
    }

    public void setSignal(String signal) {
        this.signal = signal;
    }
}
