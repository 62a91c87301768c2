/*
 * Card page for a recommended-books feed. parseJson turns each dataList entry into a book card and
 * registers it in both the card list and the id map; mergeFrom is overridden to do nothing.
 */
package unnamed;

import android.os.Bundle;

import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.fragment.NativePageFragmentForCanLoadMore;
import com.qq.reader.module.feed.card.FeedPenguinSelectBookCard;

import org.json.JSONArray;
import org.json.JSONObject;

public class PenguinSelectPage extends BaseCardPage {
    public PenguinSelectPage(Bundle arg) {
        super(arg);
    }

    @Override
    public void mergeFrom(BaseCardPage paramBaseCardPage, boolean paramBoolean) {

    }

    @Override
    public String buildUrl(Bundle bundle) {
        return new UrlBuilder(bundle).build(UrlConfig.SERVER_URL + "select/second/penguinrmd", "");
    }

    public final boolean addCard(final BaseCard card, JSONObject jsonObject) {
        // Cards that reject their data are neither listed nor mapped, and false is returned.
        if (card.fillData(jsonObject)) {
            card.setEventListener(this.getListener());
            this.cards.add(card);
            this.cardMap.put(card.getCardId(), card);
            return true;
        }
        return false;
    }

    @Override
    public void parseJson(JSONObject jsonObject) {

        super.parseJson(jsonObject);

        // A missing code reads as -1, so only an explicit 0 lets parsing continue.
        int code = jsonObject.optInt("code", -1);
        if (code != 0) {
            return;
        }

        // Stored as the page index; optLong yields 0 when pagestamp is absent.
        this.pageIndex = jsonObject.optLong("pagestamp");

        JSONArray dataList = jsonObject.optJSONArray("dataList");
        if (dataList == null) {
            return;
        }
        int itemNum = dataList.length();
        for (int i = 0; i < itemNum; i++) {
            JSONObject dataItem = dataList.optJSONObject(i);
            JSONObject objData = dataItem.optJSONObject("data");
            // Entries without a data object are skipped rather than ending the loop.
            if (objData == null) {
                continue;
            }

            FeedPenguinSelectBookCard card = new FeedPenguinSelectBookCard(this, 7, 1);
            addCard(card, objData);

        }

    }

    @Override
    public Class getFragmentClass() {
        return NativePageFragmentForCanLoadMore.class;
    }
}
