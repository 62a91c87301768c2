/*
 * Offers three buttons, each storing a BGP type (1, 2 or 3) in the user settings and then sending
 * the feed refresh action through the event listener. parseData decides whether the card shows,
 * returning true only when selectitype is 1. Otherwise, if no type has been stored yet (getBgpType
 * returns -1), it stores the server's itype when that is 1 to 3, and the card is not shown.
 */
package com.qq.reader.module.feed.card;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.feed.data.impl.FeedBaseCard;

import org.json.JSONObject;

import unnamed.ReaderApplication;
import unnamed.ViewFinder;

/**
 * 引导用户去选BGP样式的card
 */
public class FeedRecommendSelectBGPCard extends FeedBaseCard {
    public FeedRecommendSelectBGPCard(NativeBasePage bindPage, String eventType) {
        super(bindPage, eventType);
        this.dataState = 1001;
    }

    @Override
    public void attachView() {
        configSelectBGP();
    }

    /**
     * Each button records the type and sets it. It uses the listener's activity as context when
     * there is a listener and the application context otherwise, then sends the refresh action.
     */
    private void configSelectBGP() {
        TextView btn = ViewFinder.find(getCardRootView(), R.id.feed_select_bgp_btn_b);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Config.UserSettings.recordBgpType(ReaderApplication.getApp(), 1);
                Config.UserSettings.setBgpType(getEvnetListener() != null ? getEvnetListener().getFromActivity() : ReaderApplication.getContext(), 1);
                refreshPage();
            }
        });

        btn = ViewFinder.find(getCardRootView(), R.id.feed_select_bgp_btn_g);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Config.UserSettings.recordBgpType(ReaderApplication.getApp(), 2);
                Config.UserSettings.setBgpType(getEvnetListener() != null ? getEvnetListener().getFromActivity() : ReaderApplication.getContext(), 2);
                refreshPage();
            }
        });

        btn = ViewFinder.find(getCardRootView(), R.id.feed_select_bgp_btn_p);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Config.UserSettings.recordBgpType(ReaderApplication.getApp(), 3);
                Config.UserSettings.setBgpType(getEvnetListener() != null ? getEvnetListener().getFromActivity() : ReaderApplication.getContext(), 3);
                refreshPage();
            }
        });
    }

    /**
     * Without an event listener no refresh is requested.
     */
    private void refreshPage() {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_ACTION", "action_feed_recommend_refresh");
        if (getEvnetListener() != null) {
            getEvnetListener().doFunction(bundle);
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.qr_card_layout_feed_recommend_select_bgp;
    }

    @Override
    public boolean parseData(JSONObject jSONObject) throws Exception {
        if(jSONObject == null)
            return false;

        // optInt gives 0 when the key is missing, so only an explicit 1 shows the card.
        int selectitype = jSONObject.optInt("selectitype");
        if(selectitype == 1)
            return true;

        // 尚未选择类型时保存下发的类型
        if(Config.UserSettings.getBgpType(ReaderApplication.getContext()) != -1)
            return false;

        // Example: with no stored type, itype 2 stores 2 and the card is hidden; itype 4 or a
        // missing itype stores nothing.
        int itype = jSONObject.optInt("itype");
        if(itype==1 || itype==2 || itype==3) {
            Config.UserSettings.recordBgpType(ReaderApplication.getApp(), itype);
            Config.UserSettings.setBgpType(ReaderApplication.getContext(), itype);
        }

        return false;
    }
}
