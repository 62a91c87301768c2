package unnamed;

import android.os.Bundle;

import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.card.BaseCommentCard;
import com.qq.reader.module.sns.reply.card.CommonReplyCard;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

/**
 * The page of one book comment and its replies (replistByIndex): the comment, its links, the book's
 * score, the hot replies and the replies, each kind at its UI level so that the cards stand in that
 * order whatever order the answer gives its sections in (a reply of the list stands at its floor,
 * see CommonReplyCard.getUILevel). What the page knows of the comment its sections tell
 * (parseCardData); the request is buildRequestUrl's.
 */
public abstract class BaseCommentPage extends CommentPage {
    public static final float UI_LEVEL_COMMENT = -60;
    public static final float UI_LEVEL_LINK = -50;
    public static final float UI_LEVEL_SCORE = -40;
    public static final float UI_LEVEL_HOT_TITLE = -30;
    /** The hot replies stand between this level and the next one up, in their order. */
    public static final float UI_LEVEL_HOT_REPLY = -20;
    public static final float UI_LEVEL_REPLY_TITLE = -1;

    /** The comment the page shows: its id and its author's. */
    public static class CommentInfo {
        public String commentId;
        public String commentUid;

        public String getCommentId() {
            return commentId;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

        public String getCommentUid() {
            return commentUid;
        }

        public void setCommentUid(String commentUid) {
            this.commentUid = commentUid;
        }
    }

    public final CommentInfo commentInfo = new CommentInfo();
    public String commentUid;
    public long bookId;
    public String bookName;
    public CharSequence contentText;
    public int subtype;
    public int agreeStatus;
    public int agreeCount;
    public int hotTop;
    public int hotReduce;
    /** How many replies the last answer held, and the floors of its first and last reply. */
    public int replyListSize;
    public int replyStart;
    public int replyEnd;
    public int authorLevel;
    public int authorVipLevel;
    public int authorFansLevel;
    public int lockStatus;
    public int rewardStatus;
    public int shareCount;
    public int rewardCount;
    public int giftCount;
    public int fundStatus;
    /** The treasure the comment's card shows, which a reply sent from the page takes part in. */
    public String treasureId;

    public BaseCommentPage(Bundle bundle) {
        super(bundle);
    }

    @Override
    public String buildUrl(Bundle arguments) {
        return buildRequestUrl(arguments);
    }

    /** The address of the page's request for its arguments. */
    public abstract String buildRequestUrl(Bundle bundle);

    @Override
    public void parseJson(JSONObject json) {
        // an answer replaces the cards the page held (a page loads again in place)
        cards.clear();
        cardMap.clear();
        super.parseJson(json);
        Collections.sort(cards, new Comparator<BaseCard>() {
            @Override
            public int compare(BaseCard a, BaseCard b) {
                return Float.compare(a.getUILevel(), b.getUILevel());
            }
        });
    }

    /** A card of one reply: it stands at the reply's floor. */
    public CommonReplyCard createReplyCard() {
        return new CommonReplyCard(this, "BOOK_COMMENT_REPLY", getCommentType());
    }

    /** Takes in the replies of an answer before they join the cards: their floors and count. */
    public void handleReplyCards(List<BaseCard> replyCards) {
        if (replyCards.isEmpty()) {
            return;
        }
        replyStart = ((BaseCommentCard) replyCards.get(0)).getFloorIndex();
        replyEnd = ((BaseCommentCard) replyCards.get(replyCards.size() - 1)).getFloorIndex();
        loadedCount = replyCards.size();
        pendingCount = loadedCount;
    }

    public void setTreasureId(String treasureId) {
        this.treasureId = treasureId;
    }

    /** Whether the page leaves its hot replies out. */
    public boolean isHotReplyHidden() {
        return false;
    }

    /** A reply the user sent shows once the server has it (the fragment's reply success adds it). */
    @Override
    public void initFromArguments(Bundle bundle) {
    }

    @Override
    public BaseCommentCard createCard(JSONObject json) {
        CommonReplyCard card = createReplyCard();
        if (!card.fillData(json)) {
            return null;
        }
        card.setEventListener(getListener());
        card.mCommentUid = userId;
        return card;
    }
}
