/*
 * Card that parses three strings (desc, num, time) from JSON in parseData. In attachView it writes
 * them into the layout_extract views, with num and desc joined into one line.
 */
package com.qq.reader.module.sns.invitefriends;

import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import org.json.JSONObject;

import unnamed.ViewFinder;

public class ExtractCard extends BaseCard{

    public String desc;
    public String num;
    public String time;

    public ExtractCard(NativeBasePage bindPage, String cardName) {
        super(bindPage, cardName);

    }

    @Override
    public void attachView() {

        TextView timeTextView = (TextView) ViewFinder.find(getCardRootView(), R.id.tv_time_extract);
        TextView descTextView = (TextView) ViewFinder.find(getCardRootView(), R.id.tv_desc_extract);
        // Joined with a full-width colon, so num "50" and desc "abc" show as "50：abc". This relies
        // on parseData having set both fields first.
        descTextView.setText(num + "：" + desc);
        timeTextView.setText(time);

    }

    @Override
    public int getResLayoutId() {
        return R.layout.layout_extract;
    }

    @Override
    public boolean parseData(JSONObject jsonObject) throws Exception {

        // optString yields an empty string for a missing key, so an absent field shows as blank
        // text. The method reports success for any object.
        desc = jsonObject.optString("desc");
        num = jsonObject.optString("num");
        time = jsonObject.optString("time");

        return true;
    }
}
