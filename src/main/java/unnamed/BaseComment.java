package unnamed;

import android.text.TextUtils;

/** A comment of book bid, kept in the table its kind names. */
public abstract class BaseComment {
    public final long bid;

    public BaseComment(long bid) {
        this.bid = bid;
    }

    /** A comment id the server gave: not empty. */
    public boolean isValidCommentId(String id) {
        return !TextUtils.isEmpty(id);
    }

    public abstract String getTableName();
}
