/*
 * Card whose layout is theme_list_ui; it binds nothing to its views, and its parse step accepts
 * any input, including null, by always returning true.
 */
package com.qq.reader.module.bookstore.qnative.card.impl;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import org.json.JSONObject;

public class ThemeListCard extends BaseCard {
    public ThemeListCard(NativeBasePage nativeBasePage, String cardId) {
        super(nativeBasePage, cardId);
    }

    @Override
    public void attachView() {
    }

    @Override
    public int getResLayoutId() {
        return R.layout.theme_list_ui;
    }

    @Override
    public boolean parseData(JSONObject jSONObject) throws Exception {
        return true;
    }
}
