/*
 * Renders one tappable settings-style row. parseData takes the row text from "name" and a link
 * from "qurl", and always reports success. attachView writes the text into the row and makes the
 * whole card root view open the link through URLCenter, printing any exception thrown while
 * opening it.
 */
package com.qq.reader.module.sns.fansclub.cards;

import android.view.View;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import org.json.JSONObject;

import unnamed.ViewFinder;

public class FansManagerAuthorityCard extends BaseCard {
    private String title;
    private String qurl;

    public FansManagerAuthorityCard(NativeBasePage bindPage, String evnetCode) {
        super(bindPage, evnetCode);
    }

    @Override
    public void attachView() {
        View rootView = getCardRootView();
        TextView textView = (TextView) ViewFinder.findView(rootView, R.id.profile_setting_list_item_text);
        textView.setText(title);
        // The listener sits on the root view rather than the text view, so a tap anywhere on the
        // row opens qurl.
        getCardRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    URLCenter.excuteURL(getEvnetListener().getFromActivity(), qurl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getResLayoutId() {
        return R.layout.bookmanager_setting_item;
    }

    @Override
    public boolean isInflateViewWithParent() {
        return true;
    }

    @Override
    public boolean parseData(JSONObject jsonObject) throws Exception {
        // The row text comes from the "name" key, not "title"; a missing key leaves an empty row
        // rather than failing.
        title = jsonObject.optString("name");
        qurl = jsonObject.optString("qurl");
        return true;
    }

}
