package com.qq.reader.module.bookstore.qnative.card.impl;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.sns.question.card.ConfigurableEmptyCard;
import com.qq.reader.view.EmptyView;

import unnamed.ViewFinder;

/** The card a page shows in place of its content when there is none: its words and its picture. */
public class MyFavorEmptyCard extends ConfigurableEmptyCard {
    public String text;
    public int image;

    public MyFavorEmptyCard(NativeBasePage bindPage, String cardId) {
        super(bindPage, null, null);
        setCardId(cardId);
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImage(int image) {
        this.image = image;
    }

    @Override
    public void attachView() {
        EmptyView emptyView = ViewFinder.find(getCardRootView(), R.id.empty_view);
        emptyView.setContentText(text);
        emptyView.setIconResource(image);
    }
}
