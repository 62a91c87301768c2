package com.qq.reader.module.bookstore.search.card;

import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

/** Found for the key: the author's zone (card type 4), laid out as the role's zone (its title and its first book). */
public class SearchAuthorDirectzoneCard extends SearchRoleDirectzoneCard {

    public SearchAuthorDirectzoneCard(NativeBasePage nativeBasePage, String searchKey) {
        super(nativeBasePage, searchKey);
    }
}
