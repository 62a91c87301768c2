/*
 * Builds a comment card for a list type. Only type 1 yields one: a FansClubTopicCard in group
 * "signal_commonlist", carrying the page and ctype. Any other type returns null.
 */
package unnamed;

import com.qq.reader.module.bookstore.qnative.card.BaseCommentCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.sns.fansclub.cards.FansClubTopicCard;

/**
 * 评论卡片工厂类
 */
public class CommentCardFactory {
    public static BaseCommentCard createCommentCard(NativeBasePage page, int type, int ctype) {
        BaseCommentCard commentCard = null;
        // With no default branch, callers must handle a null card for unknown types.
        switch (type) {
            case 1: // 话题
                commentCard = new FansClubTopicCard(page, "BookClubTopicCard", ctype);
                commentCard.setGroup("signal_commonlist");
                break;
        }
        return commentCard;
    }
}
