/*
 * Shows one reply in the same layout a comment card uses. parseData hands the JSON to CommentData
 * and makes the reply id the card id. attachView fills the writer, text and a line with time and
 * agree count, and hides the title row, because replies have none.
 */
package com.qq.reader.module.bookstore.qnative.card.impl;

import android.view.View;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import org.json.JSONObject;

import unnamed.CommentData;
import unnamed.NumberFormatter;
import unnamed.ViewFinder;

/**
 * One reply of an author's reply list (ManitoCommentPage's "replylist"), read as the comment server
 * writes a reply (CommentData): its writer, text, time and agree count.
 */
public class SingleReplyCard extends BaseCard {
    /**
     * One model per card, refilled in place by each parseData.
     */
    private final CommentData item = new CommentData();

    public SingleReplyCard(NativeBasePage page, String cardId) {
        super(page, cardId);
    }

    @Override
    public int getResLayoutId() {
        // This is the comment layout, which is why attachView has to hide its title row.
        return R.layout.single_comment_card;
    }

    @Override
    public boolean parseData(JSONObject json) throws Exception {
        item.parseData(json);
        setCardId(item.replyId);
        // The card is always kept, even when the JSON held no reply fields.
        return true;
    }

    @Override
    public void attachView() {
        View root = getCardRootView();
        ((TextView) ViewFinder.find(root, R.id.comment_user_name)).setText(item.user.nick);
        // GONE rather than just clearing the text, so the empty title takes no space.
        ViewFinder.find(root, R.id.comment_title).setVisibility(View.GONE);
        ((TextView) ViewFinder.find(root, R.id.comment_content)).setText(item.content);
        ((TextView) ViewFinder.find(root, R.id.comment_info)).setText(item.timeText + "  赞"
                + NumberFormatter.format(item.agreeCount));
    }
}
