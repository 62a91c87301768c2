/*
 * Builds a topic list page from server JSON. buildUrl picks between the all-topics URL and the
 * topic-list URL according to the KEY_ACTIONTAG argument. parseJson fills the inherited card list
 * and card map with one card per topic, and refreshTabs marks which tab in the shared filter
 * matches the current action tag. The page always reports that more data is available.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.topiccomment.card.TopicCommentHotCommentCard;
import com.qq.reader.module.topiccomment.card.TopicCommentIntroCard;
import com.qq.reader.module.topiccomment.fragment.NativeFragemntOfTopicAllList;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopicAllListPage extends BaseCardPage
{

    public String actionTag;

    public TopicAllListPage(Bundle bundle)
    {
        super(bundle);
    }

    @Override
    public void destroyCards()
    {
        super.destroyCards();
    }

    public void mergeJson(JSONObject jsonobject, JSONObject jsonobject1)
    {
    }

    @Override
    public String buildUrl(Bundle bundle)
    {
        UrlBuilder urlbuilder = new UrlBuilder(bundle);
        // The tag is stored in actionTag before the URL is chosen; any value other than
        // allTopicList selects the ordinary topic-list URL.
        actionTag = bundle.getString("KEY_ACTIONTAG");
        if ("allTopicList".equals(actionTag))
            return urlbuilder.build(UrlConfig.ALL_TOPIC_LIST_URL, "?");
        else
            return urlbuilder.build(UrlConfig.TOPIC_LIST_URL, "?");
    }

    @Override
    public void mergeFrom(BaseCardPage basecardpage, boolean flag)
    {
    }

    /**
     * A card is added only when fillData accepts the JSON. An index of -1 appends the card; any
     * other index is capped at the list size, so an index of 10 into a list of 3 appends. The card
     * map is keyed by card id, so a duplicate id replaces the earlier entry in the map but not in
     * the list.
     */
    public void addCard(int i, BaseCard basecard, JSONObject jsonobject)
    {
        if (basecard != null && basecard.fillData(jsonobject))
        {
            basecard.setEventListener(getListener());
            if (i != -1)
                cards.add(Math.min(cards.size(), i), basecard);
            else
                cards.add(basecard);
            cardMap.put(basecard.getCardId(), basecard);
        }
    }

    public final void refreshTabs()
    {
        try
        {
            // The filter is parsed from config 36 only once. If parsing throws, the error is
            // logged, filter stays null, and no tab selection happens.
            if (filter == null)
            {
                JSONObject jsonobject = new JSONObject(ConfigManager.getInstance().getConfig(36));
                filter = new ActionTagList();
                filter.parse(jsonobject);
            }
        }
        catch (Exception exception)
        {
            Logger.e("Error", exception.getMessage());
        }
        if (arguments != null && filter != null)
        {
            String s = arguments.getString("KEY_ACTIONTAG");
            List list = filter.getTags();
            for (int i = 0; i < list.size(); i++)
            {
                ActionTagList.ActionTag actiontag = (ActionTagList.ActionTag)list.get(i);
                if (actiontag == null)
                    continue;
                // Every tag is reset, so at most one tag matching the argument ends up selected. A
                // missing argument selects none.
                actiontag.selected = actiontag.tag.equals(s);
            }

        }
    }

    @Override
    public void copyFrom(NativeBasePage nativebasepage)
    {
        super.copyFrom(nativebasepage);
    }

    @Override
    public void parseJson(JSONObject json)
    {
        // The base parse runs first, then tab selection, then card building. A missing pagestamp
        // sets pageIndex to 0.
        super.parseJson(json);
        refreshTabs();
        JSONArray topics = json.optJSONArray("topics");
        pageIndex = json.optInt("pagestamp");
        if (topics != null)
        {
            for (int i = 0; i < topics.length(); i++)
            {
                JSONObject topic = topics.optJSONObject(i);
                String hotComment = topic.optString("hotComment");
                BaseCard card;
                // optString gives an empty string when hotComment is absent, so topics without a
                // hot comment get an intro card.
                if (TextUtils.isEmpty(hotComment))
                    card = new TopicCommentIntroCard(this, "intro");
                else
                    card = new TopicCommentHotCommentCard(this, "hot_intro");
                addCard(-1, card, topic);
            }

        }
    }

    @Override
    public Class getFragmentClass()
    {
        return NativeFragemntOfTopicAllList.class;
    }

    @Override
    public JSONObject getDataObject()
    {
        return dataObject;
    }

    @Override
    public boolean hasMoreData()
    {
        return true;
    }
}
