package com.qq.reader.module.bookstore.qnative.card;

import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

/** A card that stands for "nothing here": a page holding only such a card is empty. */
public abstract class BaseEmptyCard extends BaseCard {
    public BaseEmptyCard(NativeBasePage page, String cardId) {
        super(page, cardId);
    }
}
