package com.qq.reader.module.bookstore.search.card;

import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

/** Found for the key: a topic the key names (card type 6), laid out as the role's zone (its title and its first book). */
public class SearchTopicCard extends SearchRoleDirectzoneCard {

    /** Which of the factory's kinds the card is. */
    public final int mKind;

    public SearchTopicCard(NativeBasePage nativeBasePage, String searchKey, int kind) {
        super(nativeBasePage, searchKey);
        mKind = kind;
    }
}
