/*
 * Turns a section's JSON into a one-line text link. parseData keeps only the title and rejects the
 * card when the title is empty. attachView puts the title into the link view and sends taps to
 * onLinkClick, which subclasses override to go somewhere else. The comment id and book id read on
 * a tap are fields set from outside the card, so they must be filled before the user taps.
 */
package com.qq.reader.module.bookstore.qnative.card.impl;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.card.BaseCommentCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import org.json.JSONObject;

import unnamed.ReaderNavigator;
import unnamed.ViewFinder;

/**
 * A link under a comment ("title" of its section) to the comment's own page: the comment mCommentid
 * by uid on the book bid (bookname), which the page sets from its comment.
 */
public class CommentLinkCard extends BaseCommentCard {
    public String title;
    public String mCommentid;
    public String uid;
    public long bid;
    public String bookname;

    public CommentLinkCard(NativeBasePage bindPage, String ename, Bundle pageArguments) {
        super(bindPage, ename, pageArguments.getInt("CTYPE"));
    }

    @Override
    public int getResLayoutId() {
        return R.layout.comment_link_card;
    }

    @Override
    public boolean parseData(JSONObject json) {
        // optString gives an empty string for an absent key, so a section without a title fails
        // the check below and the card is dropped.
        title = json.optString("title");
        return !TextUtils.isEmpty(title);
    }

    @Override
    public void attachView() {
        TextView link = ViewFinder.find(getCardRootView(), R.id.comment_link_text);
        link.setText(title);
        link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLinkClick();
            }
        });
    }

    public void onLinkClick() {
        // The type comes from the page arguments' CTYPE; bid goes as text, so a bid never set is
        // sent as "0".
        ReaderNavigator.openCommentDetail(getEvnetListener().getFromActivity(), mCommentid, String.valueOf(getCtype()), String.valueOf(bid), null, null);
    }
}
