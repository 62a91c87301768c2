/*
 * Builds a card page of fan-management permissions. The request URL carries the book id and ctype
 * from the arguments, and each group in the response's list becomes a label card followed by one
 * card per item.
 */
package unnamed;

import android.os.Bundle;

import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.sns.fansclub.cards.FansManagerAuthorityCard;
import com.qq.reader.module.sns.fansclub.cards.FansManagerAuthorityLabelCard;

import org.json.JSONArray;
import org.json.JSONObject;

public class FansManagerPage extends BaseCardPage {
    public FansManagerPage(Bundle arg) {
        super(arg);
        String mBookRealId = arg.getString("bookrealid");
        String ctype = arg.getString("CTYPE");
        url = UrlConfig.fansManagerAuthorityUrl + "bid=" + mBookRealId + "&ctype=" + ctype;
    }

    /**
     * Left empty, so page-load notifications are ignored here.
     */
    public void onPageLoaded(BaseCardPage paramBaseCardPage, boolean pParseSuccess) {
    }

    @Override
    public void parseJson(JSONObject pJsonObject) {
        super.parseJson(pJsonObject);
        JSONArray array = pJsonObject.optJSONArray("list");

        for (int i = 0; i < array.length(); i++) {
            JSONObject jsonOBJ = array.optJSONObject(i);

            BaseCard labelCard = new FansManagerAuthorityLabelCard(this,
                    "FansManagerAuthorityLabelCard");

            // A label card is added only if it accepts its data.
            if (labelCard.fillData(jsonOBJ)) {
                cards.add(labelCard);
            }

            JSONArray itemsJSonArray = jsonOBJ.optJSONArray("items");
            for (int j = 0; j < itemsJSonArray.length(); j++) {
                JSONObject itemsJSonObj = itemsJSonArray.optJSONObject(j);
                BaseCard card = new FansManagerAuthorityCard(this,
                        "FansManagerAuthorityCard");
                // Item cards are added whether or not fillData succeeds, and each one is wired to
                // the page's event listener.
                card.fillData(itemsJSonObj);
                card.setEventListener(getListener());
                cards.add(card);
            }
        }
    }
}
