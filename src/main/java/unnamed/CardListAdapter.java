package unnamed;

import com.qq.reader.module.bookstore.qnative.card.BaseCard;

import java.util.ArrayList;
import java.util.List;

/**
 * The feed cards a recommend tab keeps below its headers (the cached cards, newest first): the
 * cards a refresh brings go in front, a removed card goes, an inserted card takes its place.
 */
public class CardListAdapter {
    public final List<BaseCard> cards = new ArrayList<BaseCard>();

    public synchronized void addCard(BaseCard card) {
        cards.add(card);
    }

    /** The cards a refresh brought, in front of those kept. */
    public synchronized void addNewCards(List<BaseCard> newCards) {
        cards.addAll(0, newCards);
    }

    public synchronized void insertCard(int position, BaseCard card) {
        cards.add(Math.max(0, Math.min(position, cards.size())), card);
    }

    /** Removes the first card of that id. */
    public synchronized void removeCard(String cardId) {
        for (int i = 0; i < cards.size(); i++) {
            if (cardId != null && cardId.equals(cards.get(i).getCardId())) {
                cards.remove(i);
                return;
            }
        }
    }

    public synchronized List<BaseCard> getCards() {
        return new ArrayList<BaseCard>(cards);
    }

    public synchronized void clear() {
        cards.clear();
    }
}
