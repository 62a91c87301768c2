/*
 * Placeholder feed card that parses data only through the base card, binds nothing in attachView,
 * and reports -1 as its layout id.
 */
package com.qq.reader.module.feed.card;

import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.feed.data.impl.FeedBaseCard;

import org.json.JSONObject;

public class FeedResidentColumnCard extends FeedBaseCard {


  public FeedResidentColumnCard(
    NativeBasePage nativeBasePage, String type) {
    super(nativeBasePage, type);
  }

  @Override
  public boolean parseData(JSONObject jSONObject)
      throws Exception {
    return super.parseData(jSONObject);
  }

  @Override
  public void attachView() {

  }

  @Override
  public int getResLayoutId() {
    // Returns -1 rather than a layout resource, so this card supplies no inflatable layout of its
    // own.
    return -1;
  }
}
