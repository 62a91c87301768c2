/*
 * Provides a card with a fixed tip layout and no data: the constructor sets dataState to 1001,
 * attachView binds nothing and parseData accepts any JSON.
 */
package com.qq.reader.module.bookstore.qnative.card.impl;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.card.BaseEmptyCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import org.json.JSONObject;

public class BookOffShelvesTipCard extends BaseEmptyCard {


    public BookOffShelvesTipCard(NativeBasePage bindPage, String id) {
        super(bindPage, id);
        dataState = 1001;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.localstore_card_book_off_shelves_tip;
    }

    @Override
    public void attachView() {
    }

    @Override
    public boolean parseData(JSONObject jsonObject) throws Exception {
        return true;
    }
}
