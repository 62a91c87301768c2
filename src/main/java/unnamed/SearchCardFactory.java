/*
 * Turns the numeric card types of a search response into search card objects. createCard picks the
 * card class from the type code, and for tag or classify cards it also picks a third-argument
 * mode. buildCards reads each object's "cardtype", creates the card, gives it the search key and
 * type, and then has it fill itself from the same JSON object.
 */
package unnamed;

import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.bookstore.search.card.SearchAuthorDirectzoneCard;
import com.qq.reader.module.bookstore.search.card.SearchAuthorRecCard;
import com.qq.reader.module.bookstore.search.card.SearchBaseCard;
import com.qq.reader.module.bookstore.search.card.SearchPublisherDirectzoneCard;
import com.qq.reader.module.bookstore.search.card.SearchRoleDirectzoneCard;
import com.qq.reader.module.bookstore.search.card.SearchSingleBookCard;
import com.qq.reader.module.bookstore.search.card.SearchTagClassifyDirectzoneCard;
import com.qq.reader.module.bookstore.search.card.SearchTopicCard;
import com.qq.reader.module.bookstore.search.card.SearchZoneDirectzoneCard;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchCardFactory {
    /**
     * Codes 0 to 9, 12 and 14 have a card. Any other code returns null, including the -1 that
     * buildCards uses when the type is missing.
     */
    public static SearchBaseCard createCard(NativeBasePage page, int searchCartType) {
        SearchBaseCard card = null;
        switch (searchCartType) {
            case 6: {
                card = new SearchTopicCard(page, "", 3);
            }
            break;

            case 8: {
                card = new  SearchZoneDirectzoneCard(page, "");
            }
            break;

            // Codes 1, 2, 3, 7 and 14 share one card class and differ only in its third argument:
            // 0, 1, 2, 3 and 4 respectively.
            case 7: {
                card = new SearchTagClassifyDirectzoneCard(page, "", 3);
            }
            break;

            case 3:{
                card = new SearchTagClassifyDirectzoneCard(page, "", 2);
            }
            break;

            case 2: {
                card = new SearchTagClassifyDirectzoneCard(page, "", 1);
            }
            break;

            case 1:{
                card = new SearchTagClassifyDirectzoneCard(page, "", 0);
            }
            break;

            case 4: {
                card = new SearchAuthorDirectzoneCard(page, "");
            }
            break;

            case 5: {
                card = new SearchPublisherDirectzoneCard(page, "");
            }
            break;

            case 14: {
                card = new SearchTagClassifyDirectzoneCard(page, "", 4);
            }
            break;

            case 12: {
                card = new SearchRoleDirectzoneCard(page, "");
            }
            break;
            case 0: {
                card = new SearchSingleBookCard(page, "","skey");
            }
                break;
            case 9: {
                card = new SearchAuthorRecCard(page, "");
            }
                break;

        }
        return card;
    }

    /**
     * Entries that are not JSON objects, or whose type has no card, are skipped and the rest keep
     * their order; [{"cardtype":4}, "x", {"cardtype":10}] yields one author card. The key and type
     * are set before fillData runs.
     */
    public static List<SearchBaseCard> buildCards(NativeBasePage page, JSONArray searchCards, String searchKey) {
        List<SearchBaseCard> cardList = new ArrayList<SearchBaseCard>();
        for (int index = 0; index < searchCards.length(); index++) {
            JSONObject cardStatData = searchCards.optJSONObject(index);
            if (cardStatData == null) {
                continue;
            }
            int cardType = cardStatData.optInt("cardtype", -1);
            SearchBaseCard tempCard = createCard(page, cardType);
            if (tempCard != null) {
                tempCard.setSearchKey(searchKey);
                tempCard.setSearchCardType(cardType);
                tempCard.fillData(cardStatData);
                cardList.add(tempCard);
            }
        }
        return cardList;
    }
}
