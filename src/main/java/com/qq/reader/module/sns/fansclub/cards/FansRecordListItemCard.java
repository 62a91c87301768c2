/*
 * Shows one entry of an activity-point record list: parseData reads a name, a point value and a
 * time string, and attachView writes each one to its TextView only when it has something to show.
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

/**
 *
 * 活跃点记录列表项
 */
public class FansRecordListItemCard extends BaseCard {

    private String name;
    private int fansValue;
    private String time;

    public FansRecordListItemCard(NativeBasePage bindPage, String cardRootId) {
        super(bindPage, cardRootId);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fans_record_list_item_card_layout;
    }

    @Override
    public void attachView() {
        View contentView = getCardRootView();
        TextView tvRecordName = ViewFinder.findView(contentView, R.id.tv_fans_record_list_item_name);
        TextView tvFansCount = ViewFinder.findView(contentView, R.id.tv_fans_record_list_item_fans_count);
        TextView tvFansTime = ViewFinder.findView(contentView, R.id.tv_fans_record_list_item_time);
        // name字段
        if (!TextUtils.isEmpty(name)) {
            tvRecordName.setText(name);
        }
        // 粉丝数量字段
        if (fansValue >= 0) {
            tvFansCount.setText(fansValue + "");
        }
        // 时间字段
        if (!TextUtils.isEmpty(time)) {
            tvFansTime.setText(time);
        }
    }

    @Override
    public boolean parseData(JSONObject jsonObject) throws Exception {
        // The only failure case is a null object; missing keys give "" or 0.
        if (jsonObject == null) {
            return false;
        }
        name = jsonObject.optString("name");
        fansValue = jsonObject.optInt("fansValue");
        time = jsonObject.optString("time");
        return true;
    }
}
