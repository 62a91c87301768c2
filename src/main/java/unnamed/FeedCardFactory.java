package unnamed;

import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.sns.bookcomment.card.CommentSquareActiveRankCard;
import com.qq.reader.module.sns.bookcomment.card.CommentSquareBookClubContentCard;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The cards of the comment square's feed (CommentSquarePage): each entry of its "streamList" names
 * its card by style. Style 1 is a topic, built as CommentCardFactory builds its type 1; style 2 the
 * activity-rank card; style 3 a book club's content card. An unknown style, or data that its card
 * refuses, gives no card (null).
 */
public class FeedCardFactory {

    public static List<BaseCard> createCards(NativeBasePage page, int style, JSONObject data) {
        BaseCard card = null;
        switch (style) {
            case 1:
                card = CommentCardFactory.createCommentCard(page, 1, 0);
                break;
            case 2:
                card = new CommentSquareActiveRankCard(page, "CommentSquareActiveRankCard");
                break;
            case 3:
                card = new CommentSquareBookClubContentCard(page, "CommentSquareBookClubContentCard");
                break;
        }
        if (card == null || data == null || !card.fillData(data)) {
            return null;
        }
        List<BaseCard> cards = new ArrayList<BaseCard>();
        cards.add(card);
        return cards;
    }
}
