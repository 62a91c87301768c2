/*
 * Page of hot comments for one topic, loaded in pages by a server cursor. buildUrl reads the topic
 * id, name, ctype and optional cursor from the bundle to form the request, and parseJson stores
 * the paging state and turns each hotcomments entry into a TopicCommentBookClubCard tagged with
 * the topic. The page is also a NamedItem whose name is the cursor and whose type is the hasNext
 * flag. Through that, addMore and copyFrom carry paging state from a newly loaded page into this
 * one, and hasMoreData checks the flag.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.sns.fansclub.cards.FansClubTopicCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.topiccomment.card.TopicCommentBookClubCard;
import com.qq.reader.module.topiccomment.fragment.NativeFragmentOfTopicHotList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopicHotListPage extends BaseCardPage implements NamedItem {
    public long topicId = 0L;

    public String topicName;

    public int code;

    public String cursor;

    /**
     * Paging flag from the server; hasMoreData treats only the value 1 as more pages remaining.
     */
    public int hasNext;

    public TopicHotListPage(Bundle intentEx) {
        super(intentEx);
    }

    @Override
    public boolean addMore(CardItem obj) {
        boolean handled = super.addMore(obj);
        // A loaded item that is a NamedItem, such as another TopicHotListPage, passes its cursor
        // and hasNext flag through getName and getType.
        if (obj instanceof NamedItem) {
            NamedItem ni = (NamedItem) obj;
            cursor = ni.getName();
            hasNext = ni.getType();
        }
        return handled;
    }

    @Override
    public void copyFrom(NativeBasePage newPage) {
        super.copyFrom(newPage);
        if (newPage instanceof TopicHotListPage) {
            TopicHotListPage o = (TopicHotListPage) newPage;
            this.topicId = o.topicId;
            this.topicName = o.topicName;
            hasNext = o.hasNext;
            cursor = o.cursor;
        }
    }

    @Override
    public String buildUrl(Bundle urlProvider) {
        this.topicId = urlProvider.getLong("URL_BUILD_PERE_TOPIC_ID");
        this.topicName = urlProvider.getString("URL_BUILD_PERE_TOPIC_NAME");
        int ctype = urlProvider.getInt("topic_ctype");
        UrlBuilder build = new UrlBuilder(urlProvider);
        StringBuilder params = new StringBuilder();
        params.append("?topicId=").append(topicId).append("&ctype=").append(ctype);
        // A non-empty cursor marks a load-more request; without it the query holds only topicId
        // and ctype, e.g. ?topicId=12&ctype=3.
        String cursor = urlProvider.getString("KEY_PAGE_CURSOR");
        if (!TextUtils.isEmpty(cursor)) {
            // 加载更多
            params.append("&cursor=").append(cursor);
        }
        return build.build(UrlConfig.TOPIC_HOT_LIST_URL, params.toString());
    }

    @Override
    public void parseJson(JSONObject json) {
        super.parseJson(json);
        // 热榜数据
        if (json == null) return;
        pageIndex = json.optInt("pagestamp");
        cursor = json.optString("cursor");
        hasNext = json.optInt("hasNext");
        code = json.optInt("code");
        // 前置条件不符合
        if (code < 0) return;
        JSONArray hotComments = json.optJSONArray("hotcomments");
        if (hotComments != null) {
            int len = hotComments.length();
            for (int i = 0; i < len; i++) {
                JSONObject jsonObj = hotComments.optJSONObject(i);
                if (jsonObj == null) {
                    continue;
                }
                String cardId = "TopicCommentBookClubCard";
                int ctype = jsonObj.optInt("ctype");

                FansClubTopicCard cardNew = new TopicCommentBookClubCard(this, cardId, ctype);
                // Cards get the topic bean only when buildUrl read a non-empty topic name.
                if (!TextUtils.isEmpty(topicName)) {
                    cardNew.setForceTopicBean(new TopicBean(topicName, topicId, false));
                }
                addCard(cardNew, jsonObj);
            }
        }
    }

    public void addCard(BaseCard card, Object jsonObject) {
        if (card != null) {
            // Cards whose fillData returns false are dropped; accepted ones get the page listener,
            // are added to cards and are indexed in cardMap by card id.
            if (card.fillData(jsonObject)) {
                card.setEventListener(getListener());
                cards.add(card);
                cardMap.put(card.getCardId(), card);
            }
        }
    }

    /**
     * Returns true when cards is null, empty, or holds no TopicCommentBookClubCard.
     */
    public boolean hasNoTopicCommentCard() {
        if (this.cards != null && !this.cards.isEmpty()) {
            for (BaseCard baseCard : this.cards) {
                if (baseCard != null && baseCard instanceof TopicCommentBookClubCard) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public Class getFragmentClass() {
        return NativeFragmentOfTopicHotList.class;
    }

    public boolean supportsRefresh() {
        return true;
    }

    public void onExtraData(JSONObject jsData, JSONObject json) {
    }

    public void onEventChanged(BaseCardPage pn, boolean added) {
    }

    @Override
    public boolean hasMoreData() {
        return hasNext == 1;
    }

    @Override
    public String getName() {
        return cursor;
    }

    @Override
    public int getType() {
        return hasNext;
    }
}
