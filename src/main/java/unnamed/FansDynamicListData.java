/*
 * Builds the fans-dynamic request URL from bundle values and turns the response's list entries
 * into manager cards.
 */
package unnamed;

import android.os.Bundle;

import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.sns.fansclub.cards.FansDynamicManagerCard4List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FansDynamicListData extends BaseCardList {

	public FansDynamicListData(Bundle bundle) {
		super(bundle);
		String bookrealid = bundle.getString("bookrealid");
		String ctype = bundle.getString("CTYPE");
		// A missing key makes getString return null, and string concatenation writes that as the
		// text null.
		this.url = UrlConfig.FANS_DYNAMIC_MANAGER_URL + "bid=" + bookrealid + "&ctype=" + ctype;
	}

	@Override
	public void onFinishLoad(BaseCardPage page, boolean top) {
	}

	@Override
	public void parseCards(JSONObject jsonObject) {
		super.parseCards(jsonObject);
		// Expects a "list" array in the response.
		JSONArray jsonArray = jsonObject.optJSONArray("list");
		for (int i = 0; i < jsonArray.length(); ) {
			JSONObject feedCardData = jsonArray.optJSONObject(i);
			BaseCard localCard = new FansDynamicManagerCard4List(this, "FansDynamicManagerCard4List");
			localCard.setEventListener(getEventListener());
			// Each card is given the list's event listener before its entry is filled in and
			// appended, in array order.
			localCard.fillData(feedCardData);
			cards.add(localCard);
			i++;
		}
	}
}
