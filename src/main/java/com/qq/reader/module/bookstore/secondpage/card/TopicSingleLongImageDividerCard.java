/*
 * Subclass of TopicSingleLongImageCard that overrides shouldShowDivider, also returning false, so
 * attachView keeps the divider hidden.
 */
package com.qq.reader.module.bookstore.secondpage.card;

import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

public class TopicSingleLongImageDividerCard extends TopicSingleLongImageCard {


    public TopicSingleLongImageDividerCard(NativeBasePage mType, String type) {
        super(mType, type);
    }

    @Override
    public boolean shouldShowDivider() {
        return false;
    }

}
