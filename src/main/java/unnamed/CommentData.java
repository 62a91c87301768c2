package unnamed;

/**
 * One comment or reply of a book club list: its id, author's nick, text, kind (1 = a reply to
 * userNick) and its agree count and state (1 = the user agreed).
 */
public class CommentData {
    public String replyId;
    public String userNick;
    public String content;
    public int type;
    public int agreeCount;
    public int agreeStatus;
}
