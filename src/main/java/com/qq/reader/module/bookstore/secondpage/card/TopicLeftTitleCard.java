/*
 * Shows only a title row. parseData copies title and pushName from the JSON into titleInfo, and
 * attachView writes them into the CardTitle view and then records the column exposure.
 */
package com.qq.reader.module.bookstore.secondpage.card;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.card.SecondPageBaseCard;
import com.qq.reader.module.bookstore.qnative.card.impl.CardTitle;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import org.json.JSONObject;

import unnamed.CardStatInfo;
import unnamed.ViewFinder;

public class TopicLeftTitleCard extends SecondPageBaseCard {


    public static final String TOPIC_TITLE_STYLE = "topic_title";
    public TitleInfo titleInfo = new TitleInfo();


    @Override
    public void analysisStatData(JSONObject colUrlObject) {
        // Stat info is built from the position field only for cards whose id equals the topic
        // title style; other ids keep the existing mCardStatInfo.
        if (colUrlObject != null) {
            if (TOPIC_TITLE_STYLE.equals(cardId)) {
                mCardStatInfo = new CardStatInfo(colUrlObject.optString("position"));
            }
        }

    }


    public TopicLeftTitleCard(NativeBasePage mType, String type) {
        super(mType, type);
    }

    /**
     * 标题部分
     */
    public class TitleInfo {
        //标题
        public String title;
        //标题旁的提示文字
        public String pushName;
    }


    @Override
    public int getResLayoutId() {
        return R.layout.topic_title_card_layout;
    }

    @Override
    public boolean parseData(JSONObject jsonObject) throws Exception {
        super.parseData(jsonObject);
        // optString gives an empty string for a missing key, so the title view may receive empty
        // text but not null.
        if (jsonObject != null) {
            titleInfo.title = jsonObject.optString("title");
            titleInfo.pushName = jsonObject.optString("pushName");
            return true;
        }
        return false;
    }


    @Override
    public void attachView() {
        mDis = System.currentTimeMillis();
        CardTitle titleview = (CardTitle) ViewFinder.find(getCardRootView(), R.id.card_title);
        titleview.setCardTitle(0, titleInfo.title, titleInfo.pushName, null);
        statColumnExposure();
    }


}
