/*
 * Footer card that renders a load-more view. For cards with the topicMore id, it appends a page
 * stamp to the more URL before the base click handling runs.
 */
package com.qq.reader.module.bookstore.secondpage.card;

import android.text.TextUtils;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.card.SecondPageBaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import org.json.JSONObject;

/**
 * 尾部加载更多
 */

public class TopicLoadMoreCard extends SecondPageBaseCard {
    public static final String TOPICMORE_TYPE = "topicMore";

    public TopicLoadMoreCard(NativeBasePage mType, String type) {
        super(mType, type);
    }

    @Override
    public int getResLayoutId() {

        return R.layout.topic_more_card_layout;
    }

    @Override
    public boolean parseData(JSONObject jsonObject) throws Exception {
        if (jsonObject != null) {
            super.parseData(jsonObject);
            return true;
        }
        return false;
    }

    @Override
    public void attachView() {
        mDis = System.currentTimeMillis();
        setMoreView();
    }

    @Override
    public void doMoreClick()
    {
        if (TOPICMORE_TYPE.equals(getCardId())) {
            // The result is written back to mMoreQUrl, so later clicks reuse it, and the pagestamp
            // check in composePageStamp keeps the parameter from being added twice.
            mMoreQUrl = composePageStamp(mMoreQUrl);
        }

        super.doMoreClick();
    }

    /**
     * Returns empty input and URLs that already contain pagestamp unchanged. Otherwise it appends
     * pagestamp=2 after ? or &: a?x=1 becomes a?x=1&pagestamp=2, and a becomes a?pagestamp=2.
     */
    private String composePageStamp(String mMoreQUrl) {
        if (TextUtils.isEmpty(mMoreQUrl)) {
            return mMoreQUrl;
        } else if(mMoreQUrl.contains("pagestamp")) {
            return mMoreQUrl;
        } else {

            StringBuilder sb = new StringBuilder(mMoreQUrl);
            char mark = '?';
            if(sb.indexOf("?") != -1) {
                mark = '&';
            }

            sb.append(mark).append("pagestamp=2");

            return sb.toString();
        }
    }

}
