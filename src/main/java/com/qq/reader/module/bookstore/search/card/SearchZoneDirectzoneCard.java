package com.qq.reader.module.bookstore.search.card;

import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

/** Found for the key: a zone the key names (card type 8), laid out as the role's zone (its title and its first book). */
public class SearchZoneDirectzoneCard extends SearchRoleDirectzoneCard {

    public SearchZoneDirectzoneCard(NativeBasePage nativeBasePage, String searchKey) {
        super(nativeBasePage, searchKey);
    }
}
