/*
 * Shares a comment or a reply: it reads the ids and a type from a Bundle, maps the type to a
 * comment type and hands both to a CommentSender.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

public class CommentShareHelper {

    /**
     * Types 0 and 4 become 2 for a reply and 1 otherwise, 5 becomes 21, 10 becomes 22 and 11
     * becomes 24; any other value passes through unchanged, so 7 stays 7.
     */
    public static int mapCommentType(int inputType, boolean isReply) {
        int commentType;
        switch (inputType) {
            case 0:
            case 4:
                commentType = isReply ? 2 : 1;
                break;
            case 5:
                commentType = 21;
                break;
            case 10:
                commentType = 22;
                break;
            case 11:
                commentType = 24;
                break;
            default:
                commentType = inputType;
                break;
        }
        return commentType;
    }

    public static void share(Activity context, Bundle params) {
        String commentId = params.getString("COMMENT_ID");
        String replyId = params.getString("REPLY_ID");
        // A non-empty REPLY_ID makes this a reply, and then that id is shared instead of
        // COMMENT_ID.
        boolean isReply = !TextUtils.isEmpty(replyId);

        // A missing CTYPE reads as 0 and so maps to 1 or 2.
        int inputCommentType = params.getInt("CTYPE");
        int commentType = mapCommentType(inputCommentType, isReply);

        String commentParams = params.getString("BID", "");
        String shareId = isReply ? replyId : commentId;

        CommentSender sender = new CommentSender(context, shareId);
        sender.send(commentParams, commentType);
    }
}
