/*
 * Shows the running total at the top of an activity-point record page. The constructor chooses
 * between "consumed" and "earned" wording from the card root id, parseData reads the total, and
 * attachView shows both.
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
 * 活跃点记录顶部累计
 */
public class FansRecordTopCard extends BaseCard {

    private int count = 0;
    private boolean isConsume = false;

    public FansRecordTopCard(NativeBasePage bindPage, String cardRootId) {
        super(bindPage, cardRootId);
        // Only the exact id "type_fans_record_consume" selects the consumed wording; a null or
        // empty id keeps the default false.
        if (!TextUtils.isEmpty(cardRootId)) {
            if (cardRootId.equals("type_fans_record_consume")) {
                isConsume = true;
            } else {
                isConsume = false;
            }
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fans_record_top_card_layout;
    }

    @Override
    public void attachView() {
        View contentView = getCardRootView();
        TextView tvFansCount = ViewFinder.findView(contentView, R.id.tv_fans_record_top_count);
        TextView tvFansDesc = ViewFinder.findView(contentView, R.id.tv_fans_record_top_desc);
        // optInt gives 0 when "total" is missing, so the count shows "0"; a negative total leaves
        // the layout's own text.
        if (count >= 0) {
            tvFansCount.setText(count + "");
        }
        if (isConsume) {
            tvFansDesc.setText("已消耗活跃点");
        } else {
            tvFansDesc.setText("累计获得活跃点");
        }
    }

    @Override
    public boolean parseData(JSONObject jsonObject) throws Exception {
        if (jsonObject == null) {
            return false;
        }
        // A missing key does not make the card fail, since only a null object returns false.
        count = jsonObject.optInt("total");
        return true;
    }
}
