/*
 * Card showing a single long topic image with an optional title and intro line. parseData builds a
 * TopicItem from the JSON, and attachView binds its text, image, statistics tag and root click,
 * then reports exposure. A click opens the item's qurl and reports the click. Both statistics
 * calls use statPos and are skipped when needStat is false. The column id given through
 * setColumnId becomes the stat info in analysisStatData.
 */
package com.qq.reader.module.bookstore.secondpage.card;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.module.bookstore.qnative.card.SecondPageBaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.view.TopicPicsView;

import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.BookViewBinder;
import unnamed.CardEventListener;
import unnamed.CardItem3;
import unnamed.CardStatInfo;
import unnamed.StatisticsItem;
import unnamed.ViewFinder;

/**
 * 单张长图专题卡片
 */

public class TopicSingleLongImageCard extends SecondPageBaseCard {

    public TopicItem topicItem;

    /**
     * Set through setColumnId; analysisStatData builds the stat info from it instead of from the
     * JSON it is passed.
     */
    private String columnId;
    private static final String  JSON_KEY_URL = "imageUrl";
    private static final String  JSON_KEY_TOPID = "topicId";
    /**
     * When false, both the exposure report in attachView and the click report are skipped.
     */
    public boolean needStat = true;
    /**
     * Position passed to the item statistics; it stays 0 unless setStatPos is called.
     */
    private int statPos = 0;



    public TopicSingleLongImageCard(NativeBasePage mType, String type) {
        super(mType, type);
    }

    @Override
    public void analysisStatData(JSONObject colUrlObject) {
        // An empty column id leaves mCardStatInfo as it was.
        if (!TextUtils.isEmpty(columnId)) {
            mCardStatInfo = new CardStatInfo(columnId);
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.qr_card_layout_topic_pic_bottom;
    }

    @Override
    public boolean parseData(JSONObject jsonObject) throws Exception {

        // Each successful parse replaces topicItem with a fresh instance; null JSON returns false
        // and leaves the previous topicItem in place.
        if(null != jsonObject) {
            topicItem = new TopicItem();
            topicItem.parseData(jsonObject);
            return true;
        }
        else return false;
    }

    @Override
    public void attachView() {

        TextView tv_topic_title = (TextView) ViewFinder.find(getCardRootView(),R.id.tv_topic_title);
        TextView tv_topic_intro = ( TextView) ViewFinder.find(getCardRootView(), R.id.tv_topic_intro);
        // optString gives empty strings for missing keys, so trim has a value to work on. A blank
        // or whitespace-only title hides the view with GONE.
        String title = topicItem.title.trim();
        if(!TextUtils.isEmpty(title)) {
            tv_topic_title.setText(title);
            tv_topic_title.setVisibility(View.VISIBLE);
        }else{
            tv_topic_title.setVisibility(View.GONE);
        }

        String pushname = topicItem.pushName.trim();
        if(!TextUtils.isEmpty(pushname)) {
            tv_topic_intro.setText(pushname);
            tv_topic_intro.setVisibility(View.VISIBLE);
        } else {
            tv_topic_intro.setVisibility(View.GONE);
        }

        View divideView = ViewFinder.find(getCardRootView(), R.id.topic_divider);
        // The divider appears only when shouldShowDivider is true and the card is not at position
        // 0; since shouldShowDivider returns false here, it stays hidden unless a subclass returns
        // true.
        if(shouldShowDivider() && getPosition() != 0) {
            divideView.setVisibility(View.VISIBLE);
        } else {
            divideView.setVisibility(View.GONE);
        }

        TopicPicsView topicPicsView = (TopicPicsView) ViewFinder.find(getCardRootView(),R.id.topic_pics_view);
        ArrayList<String> arrayList = new ArrayList<String>();
        // TopicPicsView takes a list, so the single image URL is wrapped in a one-element list.
        arrayList.add(TopicItem.getImageUrl(topicItem));
        topicPicsView.setTopicPicUrls(arrayList);

        final View rootView = ViewFinder.find(getCardRootView(),R.id.topic_root_view);
        BookViewBinder.bind(rootView, topicItem.getTopicIdInfo());
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an event listener the click does nothing, and no click statistics are
                // sent.
                CardEventListener cardEventListener = getEvnetListener();
                if(null!= cardEventListener) {
                    topicItem.openQurl(cardEventListener);
                    if (needStat)
                        StatTopicClick(topicItem, statPos);
                }
            }
        });
        if (needStat)
            StatTopicExposure(topicItem, statPos);
    }

    public void StatTopicClick(TopicItem topicItem, int pos) {
        statItemClick(topicItem.dtype, topicItem.topicId, pos);
    }

    public void StatTopicExposure(TopicItem topicItem, int pos) {
        statItemExposure(topicItem.dtype, topicItem.topicId, pos);
    }


    @Override
    public void setColumnId(String colId) {
        columnId = colId;
    }

    /**
     * Parsed topic entry. Every field is filled with optString, so missing keys become empty
     * strings.
     */
    public static class TopicItem  extends CardItem3 {
        public  String  imageUrl;
        public String topicId;
        public String qurl;
        public String title;
        public String pushName;
        public String dtype = "";

        public static  String getImageUrl(TopicItem picItem) {
            return picItem.imageUrl;
        }

        public StatisticsItem getTopicIdInfo(){
            return new StatisticsItem(topicId, "topicid");
        }

        public void openQurl(CardEventListener cardEventListener) {
            try {
                // Only non-empty URLs that URLCenter.isMatchQURL accepts are executed. Any
                // exception from matching or execution is printed and swallowed, so the click
                // handler does not throw.
                if(!TextUtils.isEmpty(qurl) && URLCenter.isMatchQURL(qurl)) {
                    URLCenter.excuteURL(cardEventListener.getFromActivity(),qurl);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void parseData(JSONObject jsonObject) {
            imageUrl = jsonObject.optString(JSON_KEY_URL);
            topicId = jsonObject.optString(JSON_KEY_TOPID);
            qurl= jsonObject.optString("qurl");
            title = jsonObject.optString("title");
            pushName =jsonObject.optString("pushName");
            dtype = jsonObject.optString("dtype");
        }
    }

    public void setStatPos(int pos) {
        statPos = pos;
    }

    public boolean shouldShowDivider() {
        return false;
    }
}
