/*
 * A card page of topics. It builds its request URL from the bundle and turns each item of the
 * response's "list" array into a divider card tagged with the page's action id. The page is shown
 * in a load-more fragment and is cacheable but not refreshable.
 */
package unnamed;

import android.os.Bundle;

import com.qq.reader.module.bookstore.qnative.fragment.NativePageFragmentForCanLoadMore;
import com.qq.reader.module.bookstore.secondpage.card.TopicSingleLongImageDividerCard;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopicSingleLongImagePage extends BaseCardPage {

    public String actionId;

    public TopicSingleLongImagePage(Bundle bundle) {
        super(bundle);
        this.actionId = bundle.getString("KEY_ACTIONID");
    }

    @Override
    public String buildUrl(Bundle bundle) {
        return new UrlBuilder(bundle).build(UrlConfig.TOPIC_LIST_URL, "?");
    }

    @Override
    public void parseJson(JSONObject json) {
        super.parseJson(json);
        // optLong gives 0 when "pagestamp" is absent or not a number.
        this.pageIndex = json.optLong("pagestamp");
        JSONArray list = json.optJSONArray("list");
        // A missing or empty list adds no cards.
        if (list != null && list.length() > 0) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                TopicSingleLongImageDividerCard topicSingleLongImageDividerCard = new TopicSingleLongImageDividerCard(this, "topics");
                topicSingleLongImageDividerCard.setColumnId(this.actionId);
                // Only items that fillData accepts get the listener and are added to cards and
                // cardMap; rejected items are dropped.
                if (topicSingleLongImageDividerCard.fillData(item)) {
                    topicSingleLongImageDividerCard.setEventListener(getListener());
                    this.cards.add(topicSingleLongImageDividerCard);
                    // cardMap is keyed by card id, so every card here shares one key.
                    this.cardMap.put(topicSingleLongImageDividerCard.getCardId(), topicSingleLongImageDividerCard);
                }
            }
        }
    }

    @Override
    public Class getFragmentClass() {
        return NativePageFragmentForCanLoadMore.class;
    }

    @Override
    public boolean isCacheable() {
        return true;
    }

    public boolean isRefreshable() {
        return false;
    }
}
