/*
 * Builds a list card whose rows use the book-collection list layout, with one FeedBookListItem per
 * row. Parsing and binding come from ListCardCommon.
 */
package com.qq.reader.module.bookstore.qnative.card.impl;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import unnamed.CardItem3;
import unnamed.FeedBookListItem;

public class ListCard4BookCollectList extends ListCardCommon {

  public ListCard4BookCollectList(NativeBasePage nativeBasePage, String id) {
    super(nativeBasePage, id);
  }

  @Override
  public int getCardItemLayoutId() {
    return R.layout.nativestore_bookcollectlist_item;
  }

  @Override
  public CardItem3 createListItem() {
    return new FeedBookListItem();
  }
}
