package unnamed;

import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The feed's cards from the server's card list (the recommend tabs' "cardlist" and their cached
 * rows): an entry's "type" names its card, the feed card of that name in
 * com.qq.reader.module.feed.card (the cards name themselves after their class, as FeedAlikeCard
 * does), made with its (page, tag) constructor; GUESS_LIKE_COMMON is the guess-like card. An
 * unknown type, or data that its card refuses, gives no card.
 */
public class CardFactory {
    public static final String CARD_PACKAGE = "com.qq.reader.module.feed.card.";
    public static final String GUESS_LIKE_COMMON = "GUESS_LIKE_COMMON";

    public static BaseCard createCard(NativeBasePage page, JSONObject data) {
        if (data == null) {
            return null;
        }
        String type = data.optString("type");
        String className = GUESS_LIKE_COMMON.equals(type) ? "FeedRecommendGuessLikeCard" : type;
        if (className.isEmpty() || className.contains(".")) {
            return null;
        }
        try {
            Class<?> cardClass = Class.forName(CARD_PACKAGE + className);
            if (!BaseCard.class.isAssignableFrom(cardClass)) {
                return null;
            }
            BaseCard card = (BaseCard) cardClass.getConstructor(NativeBasePage.class, String.class)
                    .newInstance(page, type);
            return card.fillData(data) ? card : null;
        } catch (Exception e) {
            Logger.e("CardFactory", "no card for type " + type + ": " + e);
            return null;
        }
    }

    /** The cards of the list's entries, in order, without the entries that give none. */
    public static List<BaseCard> createCards(NativeBasePage page, JSONArray list) {
        List<BaseCard> cards = new ArrayList<BaseCard>();
        for (int i = 0; list != null && i < list.length(); i++) {
            BaseCard card = createCard(page, list.optJSONObject(i));
            if (card != null) {
                cards.add(card);
            }
        }
        return cards;
    }
}
