/*
 * A placeholder card that uses the banner layout, binds nothing to it and accepts any JSON, so it
 * can fill a slot without data.
 */
package com.qq.reader.module.bookstore.qnative.card.impl;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import org.json.JSONObject;

public class DefaultCard extends BaseCard {
    public DefaultCard(NativeBasePage nativePage, String cardId) {
        super(nativePage, cardId);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.qr_card_layout_adv_banner;
    }

    @Override
    public void attachView() {
    }

    /**
     * Ignores the JSON and always reports success, so this card never fails to parse.
     */
    @Override
    public boolean parseData(JSONObject jsonObject) throws Exception {
        return true;
    }
}
