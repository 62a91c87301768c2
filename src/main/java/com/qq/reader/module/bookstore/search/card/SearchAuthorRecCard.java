package com.qq.reader.module.bookstore.search.card;

import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

/** Found for the key: the books of an author the key names (card type 9), laid out as the role's zone (its title and its first book). */
public class SearchAuthorRecCard extends SearchRoleDirectzoneCard {

    public SearchAuthorRecCard(NativeBasePage nativeBasePage, String searchKey) {
        super(nativeBasePage, searchKey);
    }
}
