/*
 * Card that shows one line of text, taken from the JSON "title" field, in the layout's linecontent
 * view.
 */
package com.qq.reader.module.bookstore.qnative.card.impl;

import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import org.json.JSONObject;

import unnamed.ViewFinder;

public class StackTabLineCard extends BaseCard {

    private String mContent = null;

    public StackTabLineCard(NativeBasePage page, String cardId) {
        super(page, cardId);
    }

    @Override
    public void attachView() {
        TextView tv_linecontent = (TextView) ViewFinder.find(getCardRootView(), R.id.linecontent);
        // mContent is still null here if parseData has not run.
        tv_linecontent.setText(mContent);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.localbookstore_stackline_item;
    }

    @Override
    public boolean parseData(JSONObject json) throws Exception {
        // A missing title gives optString's default instead of an exception, so parsing always
        // reports success.
        mContent = json.optString("title");
        return true;
    }
}
