package unnamed;

import com.qq.reader.module.bookstore.qnative.card.BaseCard;

import java.util.List;

/** A card page as a card list (CardListController) reads it: the cards it shows, in order. */
public interface CardDataSource {
    List<BaseCard> getCardList();
}
