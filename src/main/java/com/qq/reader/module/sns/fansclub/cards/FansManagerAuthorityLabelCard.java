/*
 * Renders a plain, non-tappable label row in the settings label layout. parseData reads "title"
 * and rejects the card when it is empty, and attachView writes the title into the row's text view.
 */
package com.qq.reader.module.sns.fansclub.cards;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import org.json.JSONObject;

import unnamed.ViewFinder;

public class FansManagerAuthorityLabelCard extends BaseCard {
    private String title;

    public FansManagerAuthorityLabelCard(NativeBasePage bindPage, String evnetCode) {
        super(bindPage, evnetCode);
    }

    @Override
    public void attachView() {
        View rootView = getCardRootView();
        TextView textView = (TextView) ViewFinder.findView(rootView, R.id.profile_setting_list_item_text);
        textView.setText(title);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.bookmanager_setting_label_item;
    }

    @Override
    public boolean isInflateViewWithParent() {
        return true;
    }

    @Override
    public boolean parseData(JSONObject jsonObject) throws Exception {
        title = jsonObject.optString("title");
        // optString yields "" for a missing key, so both a missing and an empty title make
        // parseData return false.
        return !TextUtils.isEmpty(title);
    }

}
