package com.qq.reader.module.bookstore.qnative.card.impl;

import android.os.Bundle;
import android.view.View;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.sns.reply.card.ReplyCommonTitleCard;

import unnamed.ViewFinder;

/**
 * The title over a comment's hot replies or its replies (with the replies' count), and under the
 * replies' title, while there are none, the tip that asks for the first reply.
 */
public class BookClubTitleCard extends ReplyCommonTitleCard {
    /** The kind of page the title stands on (its pageType). */
    public int pageType;
    public boolean tipVisible;

    public BookClubTitleCard(NativeBasePage bindPage, String ename, Bundle pageArguments) {
        super(bindPage, ename, pageArguments.getInt("CTYPE"), true);
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setTipVisible(boolean visible) {
        tipVisible = visible;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.bookclub_title_card;
    }

    @Override
    public void attachView() {
        super.attachView();
        ViewFinder.find(getCardRootView(), R.id.bookclub_title_tip).setVisibility(tipVisible ? View.VISIBLE : View.GONE);
    }
}
