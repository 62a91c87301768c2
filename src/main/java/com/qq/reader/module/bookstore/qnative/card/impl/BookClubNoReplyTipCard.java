/*
 * Supplies a card whose content is only its layout resource: parseData accepts any JSON by
 * returning true without reading it, and attachView binds nothing, so the view shows the layout
 * exactly as inflated.
 */
package com.qq.reader.module.bookstore.qnative.card.impl;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.card.BaseEmptyCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import org.json.JSONObject;

public class BookClubNoReplyTipCard extends BaseEmptyCard {
    public BookClubNoReplyTipCard(NativeBasePage in, String dataType) {
        super(in, dataType);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.localstore_card_no_reply_tip;
    }

    @Override
    public boolean parseData(JSONObject json) throws Exception {
        return true;
    }

    @Override
    public void attachView() {

    }
}
