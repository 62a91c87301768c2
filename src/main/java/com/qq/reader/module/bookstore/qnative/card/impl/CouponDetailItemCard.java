/*
 * Shows one coupon as a card. parseData turns the card's JSON into a NoticeInfo kept in item, and
 * attachView later reads item to fill in the type label and colour, the title, a scope line, the
 * valid dates and the help text, and to set up two click handlers. parseData must run before
 * attachView, because attachView uses item without a null check. The expanded state of the help
 * text is kept in a field, so binding the view again brings back the last toggle.
 */
package com.qq.reader.module.bookstore.qnative.card.impl;

import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import org.json.JSONObject;

import unnamed.NoticeInfo;
import unnamed.ReaderApplication;
import unnamed.ViewFinder;

public class CouponDetailItemCard extends BaseCard {

    /**
     * Whether the help text is expanded. It is read when the view is bound and flipped by the
     * toggle's click handler.
     */
    private boolean isDetailInfoShow = false;
    private NoticeInfo item;

    public CouponDetailItemCard(NativeBasePage nativeBasePage, String cardId) {
        super(nativeBasePage, cardId);
    }

    public void attachView() {
        FrameLayout leftClassContainer = (FrameLayout) ViewFinder.findView(getCardRootView(),R.id.left_class_container);
        // Only types 1 and 2 get their own background colour; any other type leaves the
        // container's current background as it is.
        if (this.item.getType() == 1) {
            leftClassContainer.setBackgroundColor(getEvnetListener().getFromActivity().getResources().getColor(R.color.text_color_c302));
        } else if (this.item.getType() == 2) {
            leftClassContainer.setBackgroundColor(getEvnetListener().getFromActivity().getResources().getColor(R.color.text_color_c402));
        }
        ((TextView) ViewFinder.findView(getCardRootView(),R.id.tv_left_class)).setText(this.item.getTypeStr());
        ((TextView) ViewFinder.findView(getCardRootView(),R.id.voucher_available)).setText(this.item.getTitle());
        StringBuilder sb = new StringBuilder();
        // Scopes 1 and 8 leave out the "限" prefix: scope 3 shows "限 <scopeStr> 使用", while scope 1
        // shows " <scopeStr> 使用".
        if (!(this.item.getScope() == 1 || this.item.getScope() == 8)) {
            sb.append("<font color=\"#666666\">限</font>");
        }
        sb.append("<font color=\"#3399ff\"> " + this.item.getScopeStr() + "</font> <font color=\"#666666\">使用</font>");
        ((TextView) ViewFinder.findView(getCardRootView(),R.id.voucher_limit)).setText(Html.fromHtml(sb.toString()));
        ((TextView) ViewFinder.findView(getCardRootView(),R.id.txt_timeline)).setText(this.item.getStartTime() + "至" + this.item.getEndTime());
        final ImageView imageView = (ImageView) ViewFinder.findView(getCardRootView(),R.id.iv_arrow_detail_info);
        final TextView textView = (TextView) ViewFinder.findView(getCardRootView(),R.id.tv_detail_info);
        textView.setText(this.item.getHelpInfo());
        // Applies the saved state, so a rebuilt view keeps the user's last expand or collapse.
        if (this.isDetailInfoShow) {
            imageView.setImageResource(R.drawable.arrow_gray_up);
            textView.setVisibility(View.VISIBLE);
        } else {
            imageView.setImageResource(R.drawable.arrow_gray_down);
            textView.setVisibility(View.GONE);
        }
        ViewFinder.findView(getCardRootView(),R.id.ll_detail_info).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Collapses if expanded and expands otherwise, updating the field each time so it
                // matches what is on screen.
                if (CouponDetailItemCard.this.isDetailInfoShow) {
                    textView.setVisibility(View.GONE);
                    imageView.setImageResource(R.drawable.arrow_gray_down);
                    CouponDetailItemCard.this.isDetailInfoShow = false;
                    return;
                }
                textView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.arrow_gray_up);
                CouponDetailItemCard.this.isDetailInfoShow = true;
            }
        });
        ViewFinder.findView(getCardRootView(),R.id.btn_use).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // An error while opening the URL is printed and swallowed, so the stat event below
                // is still sent.
                try {
                    URLCenter.excuteURL(CouponDetailItemCard.this.getEvnetListener().getFromActivity(), CouponDetailItemCard.this.item.getUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                RDM.stat("event_Z691", null, ReaderApplication.getApp());
            }
        });
    }

    public int getResLayoutId() {
        return R.layout.coupon_item_detail_layout;
    }

    public boolean parseData(JSONObject jSONObject) throws Exception {
        // A new NoticeInfo replaces any earlier one. Failure can only surface as a thrown
        // exception, since this always returns true.
        this.item = new NoticeInfo();
        this.item.parseFrom(jSONObject);
        return true;
    }
}
