/*
 * Builds the cards for one column of a second-level page from a numeric type and its JSON. Most
 * types map to a single card whose id is the type written as a string; that card gets the column's
 * cover layout type and is returned in a one-element list only if it fills from the JSON. Type 20
 * instead builds a topic group: a title card, up to ten long-image cards from the list array and
 * an optional load-more card. Unknown types give null.
 */
package unnamed;

import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.bookstore.secondpage.BaseColumnData;
import com.qq.reader.module.bookstore.secondpage.card.ADv2CCard;
import com.qq.reader.module.bookstore.secondpage.card.ADvCard;
import com.qq.reader.module.bookstore.secondpage.card.ADvTextCard;
import com.qq.reader.module.bookstore.secondpage.card.ActiveMultiCard;
import com.qq.reader.module.bookstore.secondpage.card.ActiveTwoVerticalCard;
import com.qq.reader.module.bookstore.secondpage.card.BookThreeItemWithButtonCard;
import com.qq.reader.module.bookstore.secondpage.card.Books1C3RCard;
import com.qq.reader.module.bookstore.secondpage.card.Books3C1RCard;
import com.qq.reader.module.bookstore.secondpage.card.Books3C2RCard;
import com.qq.reader.module.bookstore.secondpage.card.Buy1C3RCard;
import com.qq.reader.module.bookstore.secondpage.card.Buy_Rec3NBookCard;
import com.qq.reader.module.bookstore.secondpage.card.EntranceOneCard;
import com.qq.reader.module.bookstore.secondpage.card.Fast2EntranceCard;
import com.qq.reader.module.bookstore.secondpage.card.LimitFreeBookAppointmentCard;
import com.qq.reader.module.bookstore.secondpage.card.MasterTopicCard;
import com.qq.reader.module.bookstore.secondpage.card.PKReviewCard;
import com.qq.reader.module.bookstore.secondpage.card.PkMutiBooksCard;
import com.qq.reader.module.bookstore.secondpage.card.PkSingleBookCard;
import com.qq.reader.module.bookstore.secondpage.card.TopicLeftTitleCard;
import com.qq.reader.module.bookstore.secondpage.card.TopicLoadMoreCard;
import com.qq.reader.module.bookstore.secondpage.card.TopicSingleLongImageCard;
import com.qq.reader.module.bookstore.secondpage.card.TopicViewPage3DCard;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 二屏card 创建器
 */
public class SecondPageCardFactory {

    /**
     * Returns null when the type is unknown or the single card rejects its data, so callers must
     * check for null. columnData is used only when a single card was created, and it must then be
     * non-null.
     */
    public static List<BaseCard> createCards(NativeBasePage page, int type, JSONObject jsonObject, BaseColumnData columnData) {

        List<BaseCard> cards = null;
        BaseCard card = null;

        switch (type) {

            case 1:
                card = new ADvCard(page, type + "");
                break;

            case 2:
                // Uses the same card class as type 1, but built with the HEIGHT ad type.
                card = new ADvCard(page, type + "", ADvCard.ADType.HEIGHT);
                break;

            case 3:
                card = new ADv2CCard(page, type + "");
                break;

            case 4:
                card = new ADvTextCard(page, type + "");
                break;

            case 5:
                card = new EntranceOneCard(page, type + "");
                break;

            case 6:
                card = new Fast2EntranceCard(page, type + "");
                break;

            case 7:
                card = new MasterTopicCard(page, type + "");
                break;

            case 8:
                card = new Books3C1RCard(page, type + "");
                break;

            case 9:
                card = new Books3C2RCard(page, type + "");
                break;

            case 10:
                card = new Books1C3RCard(page, type + "");
                break;

            case 11:
                card = new Buy1C3RCard(page, type + "");
                break;

            case 12:
                card = new Buy_Rec3NBookCard(page, type + "");
                break;

            case 13:
                card = new ActiveTwoVerticalCard(page, type + "");
                break;

            case 14:
                card = new ActiveMultiCard(page, type + "");
                break;

            case 15:
                card = new LimitFreeBookAppointmentCard(page, type + "");
                break;

            case 16:
                card = new BookThreeItemWithButtonCard(page, type + "");
                break;

            case 17:
                card = new PkSingleBookCard(page, type + "");
                break;

            case 18:
                card = new PkMutiBooksCard(page, type + "");
                break;

            case 19:
                card = new TopicViewPage3DCard(page, type + "");
                break;

            case 20:
                // Type 20 reads its entries from list, a load-more flag from more and a column id
                // from position; optInt gives 0 when more is absent.
                JSONArray array = jsonObject.optJSONArray("list");
                int more = jsonObject.optInt("more");
                String pos = jsonObject.optString("position");

                // An absent or empty list returns null and no card is created.
                if (array != null && array.length() > 0) {
                    cards = new ArrayList<>();
                    // The title card is filled from the whole column object rather than from one
                    // entry, and it is left out if filling fails.
                    card = createLeftTitleCard(page, "topic_title");
                    if (card != null && card.fillData(jsonObject)) {
                        cards.add(card);
                    }

                    // At most ten entries become cards: with 12 entries and more set to 1, the
                    // result holds a title card, ten image cards and the load-more card.
                    int size = Math.min(array.length(), 10); // 最多显示10张
                    for (int i = 0; i < size; i++) {
                        card = new TopicSingleLongImageCard(page, "TopicSingleLongImageCard");
                        ((TopicSingleLongImageCard) card).setColumnId(pos);
                        JSONObject feedJson = null;
                        // An entry that throws while it is read or filled is logged and skipped,
                        // so the remaining entries still load.
                        try {
                            feedJson = array.getJSONObject(i);
                            // The statistics position is the entry index, so a skipped entry
                            // leaves a gap in the positions.
                            if (card.fillData(feedJson)) {
                                cards.add(card);
                                ((TopicSingleLongImageCard) card).setStatPos(i);
                            }
                        } catch (Exception e) {
                            Logger.e("SecondPageCardCreater", e.getMessage());
                        }
                        // The load-more card is added after the last entry within the limit,
                        // whatever happened to that entry, and only when more equals 1.
                        if (i == size - 1 && more == 1) {
                            card = createLoadMoreCard(page, "topicMore");
                            if (card != null && card.fillData(jsonObject)) {
                                cards.add(card);
                            }
                        }
                    }
                }
                // Returns here directly, so these cards never get the cover type set below; the
                // list is empty if the title and every entry fail to fill.
                return cards;

            case 21:
                // Types 8 and 21 both create Books3C1RCard; only the id string differs.
                card = new Books3C1RCard(page, type + "");
                break;

            case 22:
                card = new PKReviewCard(page, type + "");
                break;
        }

        // The cover type is set before the card is filled.
        if (card != null) {
            card.setBookCoverType(columnData.getLayoutType());
        }

        // A card whose fillData returns false is dropped, and the method then returns null.
        if (card != null && card.fillData(jsonObject)) {
            cards = new ArrayList<>();
            cards.add(card);
        }
        return cards;
    }

    /**
     * Both helpers always construct a new card, so their results are never null.
     */
    public static BaseCard createLoadMoreCard(NativeBasePage navPage, String id) {
        return new TopicLoadMoreCard(navPage, id);
    }

    public static BaseCard createLeftTitleCard(NativeBasePage navPage, String id) {
        return new TopicLeftTitleCard(navPage, id);
    }
}
