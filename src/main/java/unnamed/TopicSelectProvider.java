/*
 * Builds the topic-selection page for NativeFragmentOfTopicSelect. After the base parsing, it
 * appends one card group for the locally stored topic history and then one for the response's
 * aggtopiclist array. Each group is a title card followed by one select card per topic object.
 */
package unnamed;

import android.os.Bundle;

import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.topiccomment.card.TopicCommentSelectCard;
import com.qq.reader.module.topiccomment.card.TopicCommentTitleCard;
import com.qq.reader.module.topiccomment.fragment.NativeFragmentOfTopicSelect;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopicSelectProvider extends BaseCardPage {

    public TopicSelectProvider(Bundle bundle) {
        super(bundle);
    }

    @Override
    public String buildUrl(Bundle bundle) {
        return ((UrlConfig.PageTagConfig) null).pageTag;
    }

    public void onDataMerged(JSONObject jSONObject, JSONObject jSONObject2) {
    }

    @Override
    public Class getFragmentClass() {
        return NativeFragmentOfTopicSelect.class;
    }

    public boolean isTopicSelectEnabled() {
        return true;
    }

    public void onEventChanged(BaseCardPage baseCardPage, boolean z) {
    }

    /**
     * A card is kept only if fillData accepts the JSON. A kept card gets the page listener and is
     * registered in both the ordered card list and cardMap under its card id.
     */
    public void addCard(BaseCard card, JSONObject json) {
        if (card != null && card.fillData(json)) {
            card.setEventListener(getListener());
            this.cards.add(card);
            this.cardMap.put(card.getCardId(), card);
        }
    }

    /**
     * Adds a title card for the group followed by one select card per topic;
     * the first three topics of the "lastest" group are highlighted.
     */
    public final void addTopicGroup(JSONArray topics, String groupName, String groupKey) {
        // A null or empty array adds nothing, not even the title card.
        if (topics != null && topics.length() > 0) {
            TopicCommentTitleCard topicCommentTitleCard = new TopicCommentTitleCard(this, groupKey);
            topicCommentTitleCard.setGroupName(groupName);
            addCard(topicCommentTitleCard, new JSONObject());
            for (int i = 0; i < topics.length(); i++) {
                JSONObject topic = topics.optJSONObject(i);
                // Non-object entries are skipped, but i still advances, so ids and the highlight
                // cutoff follow array positions rather than the count of added cards.
                if (topic != null) {
                    // The id is the group key plus the index, e.g. recent0 or lastest2.
                    TopicCommentSelectCard topicCommentSelectCard = new TopicCommentSelectCard(this, groupKey + i);
                    topicCommentSelectCard.setHighlight("lastest".equals(groupKey) && i < 3);
                    addCard(topicCommentSelectCard, topic);
                }
            }
        }
    }

    @Override
    public void parseJson(JSONObject json) {
        super.parseJson(json);
        // The history group is added before the latest group, so its cards come first in the page
        // order.
        JSONArray loadHistoryArray = TopicHistory.loadHistoryArray();
        if (loadHistoryArray != null) {
            addTopicGroup(loadHistoryArray, "最近参与", "recent");
        }
        JSONArray latestTopics = json.optJSONArray("aggtopiclist");
        if (latestTopics != null) {
            addTopicGroup(latestTopics, "最新", "lastest");
        }
    }
}
