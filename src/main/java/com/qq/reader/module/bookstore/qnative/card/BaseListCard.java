package com.qq.reader.module.bookstore.qnative.card;

import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

/**
 * A card that shows a list of rows of its own inside the page's list: when its items change it
 * binds them again itself, the page's list stays as it is.
 */
public abstract class BaseListCard extends BaseCard {

    public BaseListCard(NativeBasePage page, String cardId) {
        super(page, cardId);
    }

    public void notifyDataSetChanged() {
        refresh();
    }
}
