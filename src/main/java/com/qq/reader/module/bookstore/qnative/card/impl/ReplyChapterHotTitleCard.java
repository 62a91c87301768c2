package com.qq.reader.module.bookstore.qnative.card.impl;

import com.qq.reader.module.bookstore.qnative.card.cardtitle.UnifyCardTitle;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.sns.reply.card.ReplyCommonTitleCard;

import unnamed.ViewFinder;

/**
 * The title over a chapter's hot replies: the title the server gives and, when there are any, the
 * number of hot replies (setReplyCount) beside it.
 */
public class ReplyChapterHotTitleCard extends ReplyCommonTitleCard {
    public int replyCount;

    public ReplyChapterHotTitleCard(NativeBasePage bindPage, String ename, int style) {
        super(bindPage, ename, style);
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    @Override
    public void attachView() {
        super.attachView();
        UnifyCardTitle title = (UnifyCardTitle) ViewFinder.find(getCardRootView(), com.qq.reader.R.id.layout_card_title);
        if (title != null) {
            title.setSubTitle(replyCount > 0 ? "(" + replyCount + ")" : "");
        }
    }
}
