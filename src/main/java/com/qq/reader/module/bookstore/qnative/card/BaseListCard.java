package com.qq.reader.module.bookstore.qnative.card;

import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

/**
 * A card that shows a list of rows of its own inside the page's list: when its items change it
 * binds them again itself, the page's list stays as it is.
 */
public abstract class BaseListCard extends BaseCard {

    /** Set by the fragment showing the card (NativePageFragmentforOther.isFromCharis); nothing reads it. */
    public boolean isFromCharis = false;

    public BaseListCard(NativeBasePage page, String cardId) {
        super(page, cardId);
    }

    public void setIsFromCharis(boolean isFromCharis) {
        this.isFromCharis = isFromCharis;
    }

    public void notifyDataSetChanged() {
        refresh();
    }
}
