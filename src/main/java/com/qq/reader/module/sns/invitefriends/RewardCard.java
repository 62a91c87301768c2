/*
 * Card that reads a record's type, desc, num and time from JSON in parseData. In attachView it
 * shows the three strings in the count, description and time views of layout_reward.
 */
package com.qq.reader.module.sns.invitefriends;

import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import org.json.JSONObject;

import unnamed.ViewFinder;

public class RewardCard extends BaseCard{

    public String desc;
    public String num;
    public String time;
    public int type;

    public RewardCard(NativeBasePage bindPage, String cardName) {
        super(bindPage, cardName);

    }

    @Override
    public void attachView() {

        // Views are looked up from the card root on each attachView call. Fields that are still
        // null before parseData runs leave the matching views empty.
        TextView countTextView = (TextView) ViewFinder.find(getCardRootView(), R.id.tv_count_reward);
        TextView descTextView = (TextView) ViewFinder.find(getCardRootView(), R.id.tv_desc_reward);
        TextView timeTextView = (TextView) ViewFinder.find(getCardRootView(), R.id.tv_time_reward);

        countTextView.setText(num);
        descTextView.setText(desc);
        timeTextView.setText(time);

    }

    @Override
    public int getResLayoutId() {
        return R.layout.layout_reward;
    }

    @Override
    public boolean parseData(JSONObject jsonObject) throws Exception {

        // optInt gives 0 and optString gives an empty string for missing keys. type is stored but
        // attachView does not display it, and the method returns true for any object.
        type = jsonObject.optInt("type");
        desc = jsonObject.optString("desc");
        num = jsonObject.optString("num");
        time = jsonObject.optString("time");

        return true;
    }
}
