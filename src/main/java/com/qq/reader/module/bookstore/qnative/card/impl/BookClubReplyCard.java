/*
 * Turns one reply's JSON into the card's single CommentData item, then writes its author, text,
 * floor and time into three text views of the card's root view.
 */
package com.qq.reader.module.bookstore.qnative.card.impl;

import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.card.BaseCommentCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import org.json.JSONObject;

import unnamed.CommentData;
import unnamed.ViewFinder;

/**
 * A card of one reply to a book-club comment: its one item is the reply (CommentData); the view
 * shows who wrote it, what, and its floor and time.
 */
public abstract class BookClubReplyCard extends BaseCommentCard {

    public BookClubReplyCard(NativeBasePage page, String cardId, int type) {
        super(page, cardId, type);
    }

    @Override
    public boolean parseData(JSONObject json) {
        CommentData reply = new CommentData();
        reply.parseData(json);
        // Clearing first leaves exactly one item when the card is parsed again; the method answers
        // true unless the reply's own parsing throws.
        itemList.clear();
        addItem(reply);
        return true;
    }

    @Override
    public void attachView() {
        // Before any parse there is no reply, so the views keep whatever they already show.
        if (itemList.isEmpty()) {
            return;
        }
        CommentData reply = (CommentData) itemList.get(0);
        TextView name = ViewFinder.findView(getCardRootView(), R.id.reply_comment_username);
        TextView content = ViewFinder.findView(getCardRootView(), R.id.tv_reply_content);
        TextView time = ViewFinder.findView(getCardRootView(), R.id.tv_reply_index_and_time);
        // The user object's nick wins; userNick is used when that object or its nick is null.
        name.setText(reply.user != null && reply.user.nick != null ? reply.user.nick : reply.userNick);
        content.setText(reply.content);
        // Floor and time share one view, joined by a single space.
        time.setText(reply.getFloorText() + " " + reply.timeText);
    }
}
