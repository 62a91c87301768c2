/*
 * Parses a user's account summary from a JSON card payload and binds it to the account card
 * layout. parseData fills the coin balance, the book-ticket count and five per-type ticket counts.
 * attachView runs against the inflated account_card_layout, looks up the card's views and hides
 * the coupon red dot. The private helpers each start a separate flow from the card's activity:
 * charging through JSPay, the bought-packs web page, or the profile account screen. The charge and
 * gift-package flows also record their own stat events.
 */
package com.qq.reader.module.bookstore.qnative.card.impl;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.activity.ProfileAccountActivity;
import com.qq.reader.activity.WebBrowserForContents;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.stat.commstat.ServerLog;
import com.qq.reader.common.stat.commstat.StatisticsManager;
import com.qq.reader.common.utils.AnimationComm;
import com.qq.reader.common.web.js.JSPay;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import org.json.JSONObject;

import unnamed.ReaderApplication;
import unnamed.ViewFinder;

public class AccountCard extends BaseCard {

    /**
     * Set only after every read in parseData has finished, so it stays false if a getInt call
     * throws partway through.
     */
    private boolean dataFromJson = false;
    private int balance;//coin
    private int bookTicket;//ticket
    /**
     * These five counts start at 0 and keep their previous value when parseData finds no entry for
     * their ticket type.
     */
    private int voucherQuatity;//VoucherQuantity
	private int monthTicketQuatity;//mothTicketQuantity
	private int recommendTicketQuatity;//recommendTicketQuantity
    private int couponQuatity;//couponQuantity
    private int gifiPackageQuatity;//gifiPackageQuantity

    public AccountCard(NativeBasePage page, String id) {
        super(page, id);
    }

    @Override
    public boolean parseData(JSONObject jsonObject) throws Exception {
        // accountInfo must carry integer balance and bookTicket values; getInt throws
        // JSONException when either key is missing or not a number, and the exception leaves
        // parseData before any ticket count is read.
        JSONObject accountInfo = jsonObject.optJSONObject("accountInfo");
        balance = accountInfo.getInt("balance");
        bookTicket = accountInfo.getInt("bookTicket");

        // Each type entry is optional and handled alone: optInt yields 0 when an entry exists
        // without a count, so {"2":{}} sets monthTicketQuatity to 0, while a missing "2" leaves it
        // unchanged.
        JSONObject ticketInfos = jsonObject.optJSONObject("ticketInfos");
        //voucher  1,monthticket 2 , recomendvote 3  coupon 4 giftpackage 5
		if (ticketInfos.optJSONObject("1") != null) {
            voucherQuatity = ticketInfos.optJSONObject("1").optInt("count");
        }

        if (ticketInfos.optJSONObject("2") != null) {
        	monthTicketQuatity = ticketInfos.optJSONObject("2").optInt("count");
        }

		if (ticketInfos.optJSONObject("3") != null) {
            recommendTicketQuatity = ticketInfos.optJSONObject("3").optInt("count");
        }

        if (ticketInfos.optJSONObject("4") != null) {
            couponQuatity = ticketInfos.optJSONObject("4").optInt("count");
        }

        if (ticketInfos.optJSONObject("5") != null) {
            gifiPackageQuatity = ticketInfos.optJSONObject("5").optInt("count");
        }


        dataFromJson = true;
        return true;
    }

    @Override
    public void attachView() {
    	//内容区域
    	View myAccountContent = ViewFinder.findView(getCardRootView(), R.id.my_account);
    	//账户箭头
    	View arrowButton = ViewFinder.findView(getCardRootView(), R.id.acount_arrow);
    	//充值按钮（登录）
        Button chargeView = (Button) ViewFinder.findView(getCardRootView(), R.id.account_charge);//充值
        //充值按钮（未登录）
        Button unlogin_chargeView = (Button) ViewFinder.findView(getCardRootView(), R.id.unlogin_account_charge);//充值
        TextView tv_coin = (TextView) ViewFinder.findView(getCardRootView(), R.id.tv_coin);
        TextView tv_ticket = (TextView) ViewFinder.findView(getCardRootView(), R.id.tv_ticket);
        //抵用劵容器
		View voucherRulesContain = ViewFinder.findView(getCardRootView(), R.id.voucherRules);
		//抵用券数量
		TextView voucherRulesNumText = (TextView)ViewFinder.findView(getCardRootView(), R.id.voucherRules_quantity);
		// 剩余月票容器
		View monthTicketContain = ViewFinder.findView(getCardRootView(), R.id.profile_account_leftMonthTicket_container);
		//剩余月票
		TextView monthTicketNumText = (TextView)ViewFinder.findView(getCardRootView(), R.id.profile_account_leftMonthTicket);
		// 剩余推荐票容器
		View ticketContain = ViewFinder.findView(getCardRootView(), R.id.profile_account_leftTicket_container);
		//剩余推荐票
		TextView ticketNumText = (TextView)ViewFinder.findView(getCardRootView(), R.id.profile_account_leftTicket);
		// 礼券容器
		View couponContain = ViewFinder.findView(getCardRootView(), R.id.profile_account_leftCombine_container);
		//礼券数量
		TextView couponNumText = (TextView)ViewFinder.findView(getCardRootView(), R.id.profile_account_leftCombine);
		ImageView couponRedImgView = (ImageView)ViewFinder.findView(getCardRootView(), R.id.profile_account_leftCombine_red_dot);
		//购买礼包
		View giftPackageContain = ViewFinder.findView(getCardRootView(), R.id.gift_package_container);
		TextView giftPackageNumText = (TextView)ViewFinder.findView(getCardRootView(), R.id.gift_package_quantity);
		View balance_view = ViewFinder.findView(getCardRootView(), R.id.balance_view);
		View divide_line_1 = ViewFinder.findView(getCardRootView(), R.id.divide_line_1);
		View divide_line_2 = ViewFinder.findView(getCardRootView(), R.id.divide_line_2);
		View profile_ticket = ViewFinder.findView(getCardRootView(), R.id.profile_ticket);
		
		// Only the coupon red dot is changed here, and it is hidden again every time the view is
		// attached.
		couponRedImgView.setVisibility(View.GONE);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.account_card_layout;
    }

    /**
     * Starts a charge flow through JSPay on the card's activity, then records event_D4 in both RDM
     * and StatisticsManager and writes a ServerLog entry.
     */
    private void toCharge() {
        // 账户里的钱（充值）
    	JSPay pay = new JSPay(getEvnetListener().getFromActivity());
    	pay.startCharge(getEvnetListener().getFromActivity(), 0, "", 1);
        ServerLog.log(3, 3);
        RDM.stat("event_D4", null,getEvnetListener().getFromActivity());
    	StatisticsManager.getInstance().onEvent("event_D4", null);
    }
    
    /**
     * 跳转到礼包页面
     */
    private void toGiftPackage() {
    	// The gift-package read flag is reset to false before the page opens. The intent then
    	// loads /mybuypacks.html with CLEAR_TOP, so if a WebBrowserForContents is already in the
    	// task, the activities above it are closed instead of a new one being stacked on top.
    	Config.settings.setGiftPackageRead(ReaderApplication.getApp(), false);
    	Intent intent = new Intent();
		intent.setClass(getEvnetListener().getFromActivity(), WebBrowserForContents.class);
		intent.putExtra("com.qq.reader.WebContent", "/mybuypacks.html");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		AnimationComm.overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);	
		getEvnetListener().getFromActivity().startActivity(intent);
		RDM.stat("event_D62", null,getEvnetListener().getFromActivity());
		StatisticsManager.getInstance().onEvent("event_D62", null);
		ServerLog.log(61, 3);
    }
    
    /**
     * 跳转到我的账户界面
     */
    private void toMyAccount() {
    	// Opens ProfileAccountActivity with the same slide transition as the gift page, but sets
    	// no flags and records no stat events.
    	Intent intent = new Intent();
		intent.setClass(getEvnetListener().getFromActivity(), ProfileAccountActivity.class);
		AnimationComm.overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
		getEvnetListener().getFromActivity().startActivity(intent);
    }

}
