/*
 * Card showing one button from its layout: attachView reports an exposure using the button's text
 * as soon as the view is attached, and a click opens a page through ReaderNavigator with the fixed
 * id "100001", then reports the click with the same text. No JSON data is used.
 */
package com.qq.reader.module.feed.card;

import android.view.View;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import org.json.JSONObject;

import unnamed.ReaderNavigator;
import unnamed.ViewFinder;

public class FeedBottomButtonCard extends BaseCard {
    private static final String TAG = "FeedBottomButtonCard";

    public FeedBottomButtonCard(NativeBasePage bindPage) {
        super(bindPage, TAG);
    }

    @Override
    public void attachView() {
        TextView btnView = (TextView) ViewFinder.findView(getCardRootView(), R.id.tv_go_to_recommend);
        //曝光
        statItemExposure(String.valueOf(btnView.getText()), "", "", 0);
        //点击
        btnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is fetched from the card's event listener when the click happens,
                // not when the view is attached.
                ReaderNavigator.openPage(getEvnetListener().getFromActivity(), null,
                        false, "100001", 0);
                statItemClick(String.valueOf(btnView.getText()), "", "", 0);
            }
        });
    }

    @Override
    public int getResLayoutId() {
        return R.layout.qr_card_layout_feed_bottom_button;
    }

    @Override
    public boolean parseData(JSONObject jsonObject) throws Exception {
        return true;
    }
}
