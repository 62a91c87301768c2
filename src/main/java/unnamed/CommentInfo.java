/*
 * Holds one comment read from a JSON array, with its author's nickname, uid, icon and author flag.
 * parseComments is the only code here that fills these fields. It scans the array in order, takes
 * the first object whose comment id passes the inherited isValidCommentId check, copies that
 * object's fields and stops. getTableName returns a fixed table name.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentInfo extends BaseComment {
    public String title;

    public String content;
    public String imageUrl;
    public String uid;

    public String nickname;
    public String commentId = null;
    public String icon;

    public boolean isAuthor;
    /**
     * -1 until parsing meets a non-empty imgurls array; after that it holds that array's length.
     */
    public int imageCount = -1;
    public int commentType = 0;


    public CommentInfo(long bid) {
        super(bid);
    }

    public int getCommentType() {
        return commentType;
    }

    public String getContent() {
        return content;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getTitle() {
        return title;
    }

    public int getImageCount() {
        return imageCount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIcon() {
        return icon;
    }

    public String getUid() {
        return uid;
    }

    public boolean isAuthor() {
        return isAuthor;
    }

    public String getNickname() {
        return nickname;
    }

    public void parseComments(JSONArray comments) {
        // Cleared first so commentId is null when no entry qualifies; the other fields are not
        // cleared and keep their earlier values in that case.
        commentId = null;
        if (comments != null && comments.length() > 0) {
            for (int i = 0; i < comments.length(); i++) {
                JSONObject commentTmp = comments.optJSONObject(i);
                if (commentTmp != null) {
                    // optString gives an empty string for a missing key, and that id goes through
                    // isValidCommentId like any other. If the first entry fails the check and the
                    // second passes, only the second is parsed.
                    String id = commentTmp.optString("commentid");
                    if (!isValidCommentId(id)) {
                        continue;
                    }
                    commentId = id;
                    title = commentTmp.optString("title");
                    content = commentTmp.optString("content");
                    commentType = commentTmp.optInt("ctype");
                    JSONArray jsonArray = commentTmp.optJSONArray("imgurls");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        imageUrl = jsonArray.optJSONObject(0).optString("url");
                        imageCount = jsonArray.length();
                    }
                    JSONObject user = commentTmp.optJSONObject("user");
                    if (user != null) {
                        nickname = user.optString("nickname");
                        uid = user.optString("uid");
                        icon = user.optString("icon");
                        // Only an isauthor value of 1 gives true; a missing key reads as 0 and
                        // gives false.
                        isAuthor = user.optInt("isauthor") == 1 ? true : false;
                        user.optString("centerAuthorId");
                    }
                    break;
                }
            }
        }
    }

    @Override
    public String getTableName() {
        return "comment_table_name";
    }


}
