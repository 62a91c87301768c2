/*
 * Shows a single text line at the end of the feed. Tapping it asks the page's event listener to
 * run the feed refresh action and records a click stat carrying that text. parseData accepts any
 * input, so the card is kept.
 */
package com.qq.reader.module.feed.card;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.feed.data.impl.FeedBaseCard;

import org.json.JSONObject;

import unnamed.ViewFinder;

/**
 * 推送流最后刷新卡片
 */
public class FeedRecommendRefreshCard extends FeedBaseCard {

    public FeedRecommendRefreshCard(NativeBasePage bindPage, String eventType) {
        super(bindPage, eventType);
        this.dataState = 1001;
    }

    @Override
    public void attachView() {
        final TextView textView = ViewFinder.find(getCardRootView(), R.id.single_tv);
        textView.setText("上次浏览到这里，点此刷新");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The BGP selection card sends the same action key and value; the listener decides
                // what they do.
                bundle.putString("KEY_ACTION", "action_feed_recommend_refresh");
                // With no listener the refresh request is skipped, but the click is still
                // recorded.
                if (getEvnetListener() != null) {
                    getEvnetListener().doFunction(bundle);
                }
                statItemClick(textView.getText().toString(), "", "", -1);
            }
        });
    }

    @Override
    public int getResLayoutId() {
        return R.layout.findpage_card_single_text_layout;
    }

    @Override
    public boolean parseData(JSONObject jSONObject) throws Exception {
        return true;
    }
}
