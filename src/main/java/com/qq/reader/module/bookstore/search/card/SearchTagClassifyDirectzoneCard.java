package com.qq.reader.module.bookstore.search.card;

import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

/** Found for the key: a tag or category the key names (card types 1, 2, 3, 7, 14; kind 0 to 4), laid out as the role's zone (its title and its first book). */
public class SearchTagClassifyDirectzoneCard extends SearchRoleDirectzoneCard {

    /** Which of the factory's kinds the card is. */
    public final int mKind;

    public SearchTagClassifyDirectzoneCard(NativeBasePage nativeBasePage, String searchKey, int kind) {
        super(nativeBasePage, searchKey);
        mKind = kind;
    }
}
