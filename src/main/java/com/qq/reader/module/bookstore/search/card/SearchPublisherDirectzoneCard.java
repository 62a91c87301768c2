package com.qq.reader.module.bookstore.search.card;

import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

/** Found for the key: the publisher's zone (card type 5), laid out as the role's zone (its title and its first book). */
public class SearchPublisherDirectzoneCard extends SearchRoleDirectzoneCard {

    public SearchPublisherDirectzoneCard(NativeBasePage nativeBasePage, String searchKey) {
        super(nativeBasePage, searchKey);
    }
}
