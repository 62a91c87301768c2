/*
 * Card list adapter that finds a reply card's position by reply id. The id of each
 * BookClubReplyCard is read from the first item in its list.
 */
package unnamed;

import android.content.Context;

import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.card.impl.BookClubReplyCard;

public class BookClubReplyList extends CardListAdapter2 {


    public BookClubReplyList(Context context) {
        super(context);

    }

    public final int getReplyId(BookClubReplyCard card) {
        // Assumes the card's item list is non-empty and that its first item is a CommentData;
        // otherwise this throws.
        return ((CommentData) card.getItemList().get(0)).getReplyId();
    }

    public int findReplyCardPosition(int replyId) {
        int size = cardList.size();
        for (int i = 0; i < size; i++) {
            BaseCard commentList = cardList.get(i);
            if (commentList instanceof BookClubReplyCard) {
                if (replyId == getReplyId((BookClubReplyCard) commentList))
                    return i;
            }
        }
        // Returns 0 when no card matches, which cannot be told apart from a match at the first
        // position.
        return 0;
    }

}
