/*
 * Opens a CommentDialog for a comment or a reply, either from explicit values or from a Bundle
 * whose upper-case keys are mapped to the dialog's lower-case argument keys.
 * showCommentDialogFromArgs works out the reply type and book id, then delegates to
 * showCommentDialog, which builds the dialog bundle and shows it. getInstance returns one lazily
 * created shared instance.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.qq.reader.view.BaseDialog;

public class CommentDialogHelper {
    public static CommentDialogHelper instance;

    public static CommentDialogHelper getInstance(){
        if (instance ==null){
            instance = new CommentDialogHelper();
        }
        return instance;
    }

    public void showCommentDialog(Activity activity, int rtype, String commentId, long bid) {
        if (activity == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("comment_id", commentId);
        bundle.putInt("rtype", rtype);
        // rtype 1 or 2 maps to booktype 1, and 3 or 4 maps to booktype 3. Any other rtype puts no
        // booktype in the bundle.
        if (rtype == 1 || rtype == 2) {
            bundle.putInt("booktype", 1);
        } else if (rtype == 3 || rtype == 4) {
            bundle.putInt("booktype", 3);
        }

        // A zero or negative bid is left out of the bundle.
        if (bid > 0) {
            bundle.putLong("bid", bid);
        }
        BaseDialog dialog = new CommentDialog(activity, bundle, 103);
        if (!dialog.isShowing()){
            dialog.show();
        }
    }

    public void showCommentDialogFromArgs(Activity activity, Bundle args) {
        if (activity == null || args == null) {
            return;
        }
        int ctype = args.getInt("CTYPE");
        String commentid = args.getString("COMMENT_ID");
        String replyid = args.getString("REPLY_ID");

        // A non-empty REPLY_ID makes this a reply, and the reply id is then passed on in place of
        // the comment id.
        boolean isReply = !TextUtils.isEmpty(replyid);
        int rtype = CommentTypeUtils.getReplyType(ctype, isReply);
        long bid = 0;
        try {
            // A missing, empty or non-numeric BID makes parseLong throw and leaves bid at 0, which
            // showCommentDialog then omits.
            bid = Long.parseLong(args.getString("BID", ""));
        } catch (Exception e) {
        }
        showCommentDialog(activity, rtype, isReply ? replyid : commentid, bid);
    }
}
