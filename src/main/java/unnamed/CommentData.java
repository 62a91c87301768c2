package unnamed;

import com.qq.reader.module.bookstore.qnative.item.ReplyItem;
import com.qq.reader.module.bookstore.qnative.item.UserNode;

import org.json.JSONObject;

/**
 * One comment or reply of a book club list: its id, the nick of the user it answers (userNick), text,
 * kind (1 = a reply to userNick's reply) and its agree count and state (0 = the user agreed, -1 not).
 * A reply also carries its writer (user), the reply it quotes (originReply) and its floor in the list.
 */
public class CommentData extends CardItem3 {
    public String replyId;
    public String userNick;
    public String content;
    public int type;
    public int agreeCount;
    public int agreeStatus;

    public UserNode user;
    public String repliedUid;
    public boolean isReplyAuthor;
    public String replyAuthorId;
    public ReplyItem originReply;
    public String bookId;
    public String commentId;
    public int unionType;
    public long createTime;
    public String timeText;
    public int floorIndex;
    public int bestReply;
    public int replyFlag;
    public int pkCamp;
    /** Whether the quoted reply is shown expanded; kept here so a rebound row keeps it. */
    public boolean isExpanded;

    /**
     * Reads a reply as the comment server (and a locally built reply) writes it: lower-case keys,
     * "user" and the quoted "reply" as objects.
     */
    @Override
    public void parseData(JSONObject json) {
        replyId = json.optString("replyid");
        content = json.optString("content");
        userNick = json.optString("replynickname");
        repliedUid = json.optString("replyuid");
        type = json.optInt("replytype");
        isReplyAuthor = json.optInt("replyauthor") == 1;
        replyAuthorId = json.optString("replyauthorid");
        agreeCount = json.optInt("agree");
        agreeStatus = json.optInt("agreestatus", -1);
        bookId = json.optString("bid");
        commentId = json.optString("commentid");
        unionType = json.optInt("unionType");
        createTime = json.optLong("createtime");
        timeText = json.optString("timetext");
        floorIndex = json.optInt("index");
        bestReply = json.optInt("top");
        replyFlag = json.optInt("hot");
        pkCamp = json.optInt("pkcamp");
        user = new UserNode();
        user.parseData(json.optJSONObject("user"));
        JSONObject reply = json.optJSONObject("reply");
        if (reply != null) {
            originReply = new ReplyItem();
            originReply.parseData(reply);
        }
    }

    /** The reply's id as a number (0 when it is none). */
    public int getReplyId() {
        try {
            return Integer.parseInt(replyId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getFloorIndex() {
        return floorIndex;
    }

    /** "N楼" for a reply with a floor, "" before the first floor. */
    public String getFloorText() {
        return floorIndex > 0 ? floorIndex + "楼" : "";
    }

    /** Whether the reply is marked hot (its text then starts with the hot icon). */
    public boolean getReplyFlag() {
        return replyFlag == 1;
    }

    /** The best ("top") reply of its comment. */
    public boolean isTopReply() {
        return bestReply == 1;
    }
}
