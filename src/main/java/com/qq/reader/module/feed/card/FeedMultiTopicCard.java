/*
 * Feed card showing a title, an intro and a horizontal row of up to five topic tiles, each with a
 * cover image and a name. parseData reads the card text and a "data" array of topics, keeping only
 * entries that carry an "ext_info" object. attachView binds the topics to fixed slots in the
 * layout and restores the row's scroll offset. Tapping a tile opens its qurl and reports a click
 * event whose value joins the topic's item id, alg info, slot index and info id.
 */
package com.qq.reader.module.feed.card;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.common.stat.commstat.StatisticsManager;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.feed.card.view.FeedTitleView;
import com.qq.reader.module.feed.data.impl.FeedBaseCard;
import com.qq.reader.widget.ItemHorizontalScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.ScrollOffset;
import unnamed.ViewFinder;

/**
 * The card itself is the click listener for every tile, and the tile tags tell onClick which topic
 * was hit.
 */
public class FeedMultiTopicCard extends FeedBaseCard implements View.OnClickListener {

    /**
     * Keys for the card-level title and intro.
     */
    private final String JSON_CARD_NAME = "title";
    private final String JSON_CARD_INTRO = "intro";

    /**
     * Key of the topic array. The title, cover, qurl and info-id keys below are read from each
     * topic's "ext_info" object, while item id and alg info sit on the topic itself.
     */
    private final String JSON_TOPIC_LIST = "data";
    private final String JSON_TOPIC_TITLE = "showTitle";
    private final String JSON_TOPIC_COVER = "img0";
    private final String JSON_TOPIC_QURL = "qurl";
    private final String JSON_TOPIC_ID = "item_id";

    private final String JSON_TOPIC_EXT_INFO = "ext_info";
    private final String JSON_TOPIC_EXT_INFO_ID = "info_id";
    private final String JSON_TOPIC_ALG_INFO = "alg_info";

    private String title;
    private String intro;
    /**
     * Tile views bound in the last attachView; the list is cleared and refilled on each attach.
     */
    private ArrayList<View> views = new ArrayList<View>();

    /**
     * Fixed layout slots. Their count of 5 caps how many topics are shown; extra topics are parsed
     * but not displayed.
     */
    private int[] topicItemIds = new int[] { R.id.topic_item0,
            R.id.topic_item1, R.id.topic_item2, R.id.topic_item3,
            R.id.topic_item4 };

    /**
     * Scroll offset of the row, kept for the card's lifetime and handed to the scroll view on
     * every attach so it can restore the position.
     */
    public ScrollOffset location;
    private List<TopicItem> mTopics = new ArrayList<TopicItem>();

    public FeedMultiTopicCard(NativeBasePage evnetListener, String rowKey) {
        super(evnetListener, rowKey);
        // Clears the inherited isClickEnable flag. Clicks here go through the per-tile listeners
        // set in attachView.
        isClickEnable = false;
        location = new ScrollOffset();
    }

    @Override
    public void attachView() {

        FeedTitleView titlePanel = (FeedTitleView)ViewFinder.findView(getCardRootView(), R.id.title);
        titlePanel.setTitle(title, intro);

        ViewGroup container = (ViewGroup) ViewFinder.findView(getCardRootView(), R.id.ll_container);

        ItemHorizontalScrollView hor = (ItemHorizontalScrollView)ViewFinder.findView(getCardRootView(),R.id.hor_multi_srollview);
        hor.setScrollPosition(location);
        hor.restoreScroll();
        if (views.size() > 0)
            views.clear();
        // Topic i goes into slot topicItemIds[i]. Slots past the topic count keep whatever
        // visibility the layout gives them.
        for (int i = 0; i < mTopics.size(); i++) {
            if (i >= topicItemIds.length)
                break;
            ViewGroup item = (ViewGroup) ViewFinder.findView(container, topicItemIds[i]);
            views.add(item);

            ImageView topic_img = (ImageView) ViewFinder.findView(item, R.id.topic_img);
            TextView topic_name = (TextView) ViewFinder.findView(item, R.id.topic_name);

            TopicItem tmp = mTopics.get(i);
            if (tmp != null) {
                item.setVisibility(View.VISIBLE);
                ImageLoader3.with(getEvnetListener().getFromActivity()).displayImage(tmp.imageUrl, topic_img, ImageOptions.getInstance().getDefaultOptions());

                topic_name.setText(tmp.title);
                // The topic and its slot index are stored as tags so onClick can recover them from
                // the tapped view.
                item.setTag(R.string.obj_tag, tmp);

                item.setTag(R.string.index_tag, i);

                item.setOnClickListener(this);
            }
        }

    }

    @Override
    public int getResLayoutId() {
        return R.layout.concept_multi_topic_layout;
    }

    @Override
    public void onClick(View v) {
        if (v == null)
            return;

        Object obj = v.getTag(R.string.obj_tag);

        // Falls back to index 0 if the view carries no Integer index tag.
        Integer index = 0;
        if (v.getTag(R.string.index_tag) instanceof Integer) {
            index = (Integer) v.getTag(R.string.index_tag);
        }
        if (obj != null && obj instanceof TopicItem) {

            TopicItem item = (TopicItem) obj;

            if (item.qurl != null) {
                // Navigation and the statistics report share one try block, so if executing the
                // URL throws, the click is not reported.
                try {
                    String toId = item.qurl;
                    URLCenter
                            .excuteURL(getEvnetListener().getFromActivity(), toId);

                    HashMap<String, String> statMap = new HashMap<String, String>();
                    // The event name is also the map key; its value is the string from
                    // getStatString.
                    statMap.put("event_feed_click", getStatString(index));
                    
                    StatisticsManager.getInstance().report("event_feed_click", statMap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Joins item id, alg info, index and info id with "|". For example, item "12", alg "a", index
     * 2 and an empty info id give "12|a|2|". The index must be within mTopics; it comes from the
     * tile's tag.
     */
    private String getStatString(int index) {
        StringBuilder msbKey = new StringBuilder();
        msbKey.append(mTopics.get(index).itemId);
        msbKey.append("|");
        msbKey.append(mTopics.get(index).algInfo);
        msbKey.append("|");
        msbKey.append(index);
        msbKey.append("|");
        String extId = mTopics.get(index).infoId;
        if (TextUtils.isEmpty(extId)) {
            extId = "";
        }
        msbKey.append(extId);
        return msbKey.toString();
    }

    @Override
    public boolean parseData(JSONObject obj) throws Exception {
        // Returns false only for a null object or an exception. An empty or missing topic array
        // still returns true and keeps the previous topics, because the list is cleared only once
        // a non-empty array arrives.
        if (obj == null) {
            return false;
        }
        try {
            title = obj.optString(JSON_CARD_NAME);
            intro = obj.optString(JSON_CARD_INTRO);
            JSONArray array = obj.optJSONArray(JSON_TOPIC_LIST);
            if (array != null && array.length() > 0) {
                mTopics.clear();
                TopicItem item;
                for (int i = 0; i < array.length(); i++) {
                    item = new TopicItem();
                    JSONObject topicJson = array.optJSONObject(i);
                    if (topicJson != null) {
                        item.itemId = topicJson.optString(JSON_TOPIC_ID);
                        item.algInfo = topicJson.optString(JSON_TOPIC_ALG_INFO);
                        JSONObject extJson = topicJson
                                .optJSONObject(JSON_TOPIC_EXT_INFO);
                        // Topics without an "ext_info" object, and entries that are not objects,
                        // are skipped, so an index in mTopics can differ from the same topic's
                        // index in the JSON array.
                        if (extJson != null) {
                            item.title = extJson.optString(JSON_TOPIC_TITLE);
                            item.imageUrl = extJson.optString(JSON_TOPIC_COVER);
                            item.qurl = extJson.optString(JSON_TOPIC_QURL);
                            item.infoId = extJson
                                    .optString(JSON_TOPIC_EXT_INFO_ID);
                            mTopics.add(item);
                        }
                    }

                }
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * One topic as parsed. Fields stay null until parseData sets them, and missing keys become
     * empty strings.
     */
    public class TopicItem {
        public String imageUrl;
        public String title;
        public String qurl;
        public String itemId;
        public String infoId;
        public String algInfo;
    }
}
