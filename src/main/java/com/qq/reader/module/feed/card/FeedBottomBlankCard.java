/*
 * Card that renders an empty spacer of fixed height: the constructor converts the given size to
 * pixels once, and attachView applies it as padding on the blank view in the card's layout.
 */
package com.qq.reader.module.feed.card;

import android.view.View;

import com.qq.reader.R;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import org.json.JSONObject;

import unnamed.ViewFinder;

public class FeedBottomBlankCard extends BaseCard {
    private static final String TAG = "FeedBottomBlankCard";

    private int cardHeightInPx;

    public FeedBottomBlankCard(NativeBasePage bindPage, int cardHeightInVp) {
        super(bindPage, TAG);
        cardHeightInPx = Utility.dip2px(cardHeightInVp);
    }

    @Override
    public void attachView() {
        View blankView = ViewFinder.findView(getCardRootView(), R.id.view_blank);
        // setPadding replaces all four sides, so only the top keeps a value and the others are
        // reset to zero.
        blankView.setPadding(0, cardHeightInPx, 0, 0);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.qr_card_layout_feed_bottom_blank;
    }

    @Override
    public boolean parseData(JSONObject jsonObject) throws Exception {
        // Nothing is parsed; the card reports success for any JSON.
        return true;
    }


}
