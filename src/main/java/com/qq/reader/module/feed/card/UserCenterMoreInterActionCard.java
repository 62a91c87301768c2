/*
 * Reads a title and a text from its JSON item and sets them on two text views when the card is
 * bound.
 */
package com.qq.reader.module.feed.card;

import android.view.View;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import org.json.JSONObject;

import unnamed.ViewFinder;

/**
 * One entry of the user centre's interaction list (MoreInterActionPage's "interList"): its title
 * and text, in the place the page gives it (index).
 */
public class UserCenterMoreInterActionCard extends BaseCard {
    /**
     * Set by the page through setIndex.
     */
    public int index;
    public String title;
    public String content;

    public UserCenterMoreInterActionCard(NativeBasePage page, String cardId) {
        super(page, cardId);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.user_center_interaction_card_layout;
    }

    @Override
    public boolean parseData(JSONObject json) throws Exception {
        // optString gives an empty string for a missing key, so parseData always returns true.
        title = json.optString("title");
        content = json.optString("content");
        return true;
    }

    @Override
    public void attachView() {
        // Both texts are set on every binding, so a reused view shows this card's texts and none
        // left from an earlier card.
        View root = getCardRootView();
        ((TextView) ViewFinder.find(root, R.id.interaction_title)).setText(title);
        ((TextView) ViewFinder.find(root, R.id.interaction_content)).setText(content);
    }
}
