/*
 * Holds the host user's profile for a native bookstore card: parseData copies the "userInfo" and
 * "monthUser" JSON objects into fields and pushes three phone-binding states into
 * Config.UserConfig. onReceiveNewUserInfo later refreshes the signature view from edited profile
 * data, using addTailIcon to append an arrow icon. analysisStatData keys the card's stats on the
 * position field that parseData fills, so its result depends on whether parsing has already run.
 * isAuthor is static, so every instance shares the last parsed value. toMyAccount opens
 * MyAccountActivity from the host activity.
 */
package com.qq.reader.module.bookstore.qnative.card.impl;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.utils.AnimationComm;
import com.qq.reader.common.widget.RankLevelViewWithStar;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.usercenter.model.UserEditorInfo;
import com.qq.reader.widget.kol.KOLLayout;
import com.tencent.zx.me.ui.activity.MyAccountActivity;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ReaderApplication;
import unnamed.CardStatInfo;
import unnamed.ViewFinder;
import unnamed.IconSpan;

public class HostUserCenterInfoCard extends BaseCard {

    /**
     * Avatar decoration address, read from the "gift" key.
     */
    private String mAvatarDecoUrl;
    /** 个人中心背景 */
    private String userCenterBg;
    /** 阅读时长 */
    private String mReadTime;
    /** 赞数 */
    private String mPraiseNum;
    /** 阅读书籍数 */
    private String readBookNum;
    /** 签名 */
    private String mSign;
    /** 用户性別 */
    private int mGender;
    /** 等级 */
    private int mGrowLevel;
    /** vip等级 */
    private int mVipLevel;
    /**
     * True only when monthUser's isHaveAd equals 1; a missing key reads as 0 and gives false.
     */
    private boolean hasAd = false;
    private String mMonthTitle;
    private String mMonthAdtext;
    private String mMonthEndTime;
    /** 月度大使模块 广告位 跳转地址 */
    private String mAdurl;
    /**
     * adid and position come from monthUser, and position also becomes the stat key.
     */
    private int adid;
    private int position;
    /** 广告位 按钮名称 */
    private String mButtonName;
    /** 初始化标记 */
    private boolean dataFromJson = false;

    /**
     * Raw "kols" string, stored as received without being parsed.
     */
    private String mKols;
    /** 是否已经是作者 */
    private static boolean isAuthor = false;
    private String checkingUserIcon;
    private int checkStatus;
    /**
     * Reads as 0 when the server omits it, like the other optInt fields here.
     */
    private int renameRemainDay;

    public HostUserCenterInfoCard(NativeBasePage bindPage, String string) {
        super(bindPage, string);
    }

    public static String getUserType() {
        return null;
    }

    @Override
    public void analysisStatData(JSONObject json) {
        // Uses whatever position holds at call time, so calling this before parseData gives the
        // key "0".
        mCardStatInfo = new CardStatInfo(String.valueOf(position));
    }

    @Override
    public boolean parseData(JSONObject json) throws Exception {
        // Both "userInfo" and "monthUser" must be objects; optJSONObject returns null otherwise,
        // and the next line's call then throws out of this method.
        JSONObject userInfo = json.optJSONObject("userInfo");
        mVipLevel = userInfo.optInt("vipLevel");
        userCenterBg = userInfo.optString("background");
        // isAuthor is static, so this write changes the value seen by every instance, not just
        // this card.
        isAuthor = userInfo.optInt("isAuthor") == 1 ? true : false;
        mGrowLevel = userInfo.optInt("normalUserLevel");
        readBookNum = userInfo.optString("readBook");
        mReadTime = userInfo.optString("readTime");
        mPraiseNum = userInfo.optString("agree");
        mSign = userInfo.optString("sign");
        mGender = userInfo.optInt("sex");
        // Defaults to -1 so an absent key differs from an explicit 0; isPhoneBind and
        // isPhoneValidate below use the same default.
        int isBindPhone = userInfo.optInt("bindMobile", -1);
        mAvatarDecoUrl = userInfo.optString("gift");
        mKols = userInfo.optString("kols");
        checkingUserIcon = userInfo.optString("checkingUserIcon");
        checkStatus = userInfo.optInt("checkStatus");

        renameRemainDay = userInfo.optInt("renameRemainDay");

        // Ad fields for the monthly section; a missing label, title or URL becomes an empty
        // string.
        JSONObject month = json.optJSONObject("monthUser");
        hasAd = month.optInt("isHaveAd") == 1 ? true : false;// 有无广告位
        mMonthAdtext = month.optString("label");
        position = month.optInt("position");
        adid = month.optInt("adid");
        mMonthTitle = month.optString("title");
        mButtonName = month.optString("buttonName");
        mAdurl = month.optString("adQurl");
        mMonthEndTime = month.optString("endTime");
        // Set only after every field above is read, so it stays false if an earlier line throws.
        dataFromJson = true;

        // Config is updated after the card fields, so a parse that fails earlier leaves the stored
        // binding states unchanged.
        Config.UserConfig.setBindMobileState(isBindPhone);
        Logger.d("user_bind_phone_state", "isBindPhone:" + isBindPhone, true);

        int isPhoneBind = userInfo.optInt("isPhoneBind", -1);
        Config.UserConfig.setPhoneBindSwitch(isPhoneBind);

        int bindMobile = userInfo.optInt("isPhoneValidate", -1);
        Config.UserConfig.setPhoneValidateState(bindMobile);
        // Joins switch, bind and validate states with "|", e.g. values 1, -1, 0 appear in that
        // order.
        String state = "开关:" + isPhoneBind + "|绑定状态:" + isBindPhone + "|验证状态:" + bindMobile;
        Logger.d("user_bind_phone_state", state, true);
        return true;
    }

    @Override
    public boolean reSaveDataBuild(JSONObject json) throws JSONException {
        return true;
    }

    public void onReceiveNewUserInfo(UserEditorInfo pUserInfo) {
        try {
            // String.valueOf turns a null mSign into "null", so the comparison cannot throw; a
            // null mSign and the title "abc" still trigger an update.
            if (pUserInfo != null && !String.valueOf(mSign).equals(pUserInfo.getTitle())) {
                // 说明那边更新了用户资料
                // 更新签名
                String signText = pUserInfo.getTitle();
                mSign = signText;
                if (TextUtils.isEmpty(signText)) {
                    // 签名为空时只显示默认文案，不写回 mSign
                    signText = ReaderApplication.getContext().getString(R.string.user_center_none_signature);
                }
                // The view is looked up on each call and may be null before the card's view is
                // built, hence the check.
                TextView sign = (TextView) ViewFinder.findView(getCardRootView(), R.id.user_center_sign);
                if (sign != null) {
                    sign.setText(addTailIcon(signText));
                }

            }
        } catch (Exception e) {

        }

    }

    private SpannableString addTailIcon(String content) {
        // A trailing space is added so the icon span can replace one character: "hi" becomes "hi "
        // and the span covers [2, 3).
        SpannableString spannableString = new SpannableString(content + " ");
        Drawable drawable = getEvnetListener().getFromActivity().getResources()
                .getDrawable(R.drawable.user_center_intro_arrows);
        try {
            // mutate keeps the alpha change off the drawable state shared with other users of this
            // resource; 204 of 255 is about 80% opacity.
            drawable.mutate().setAlpha(204);
        } catch (Exception e) {
        }
        // Without bounds the span's drawable has zero size and draws nothing.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        spannableString.setSpan(new IconSpan(drawable), spannableString.length() - 1, spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 根据性别设置图标
     */
    private void changeUserGender(ImageView view) {
        // 0 shows the male icon, 1 the female icon, and any other value hides the view; a missing
        // "sex" key parses as 0 and so shows the male icon.
        if (mGender == 0) {
            view.setImageResource(R.drawable.user_center_male_icon);
            view.setVisibility(View.VISIBLE);
        } else if (mGender == 1) {
            view.setImageResource(R.drawable.user_center_female_icon);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.host_user_center_info_card_layout;
    }

    @Override
    public void attachView() {
        ViewFinder.findView(getCardRootView(), R.id.user_layout);
        ImageView userIcon = (ImageView) ViewFinder.findView(getCardRootView(), R.id.user_center_user_icon);
        TextView userSign = (TextView) ViewFinder.findView(getCardRootView(), R.id.user_center_sign);

        View readTimeLL = ViewFinder.findView(getCardRootView(), R.id.user_center_read_time_ll);

        TextView userName = (TextView) ViewFinder.findView(getCardRootView(), R.id.user_center_username_tv);

        ImageView userSex = (ImageView) ViewFinder.findView(getCardRootView(), R.id.user_center_sex);
        ImageView vipImageView = (ImageView) ViewFinder.findView(getCardRootView(), R.id.user_center_month_img);

        TextView vipNum = (TextView) ViewFinder.findView(getCardRootView(), R.id.user_center_vip_level_tv);

        TextView textView1 = (TextView) ViewFinder.findView(getCardRootView(), R.id.read_time_tv);
        TextView textView2 = (TextView) ViewFinder.findView(getCardRootView(), R.id.praise_count_tv);
        TextView textView3 = (TextView) ViewFinder.findView(getCardRootView(), R.id.read_book_count);

        TextView openVipTv = (TextView) ViewFinder.findView(getCardRootView(), R.id.open_vip_tv);
        TextView vipDate = (TextView) ViewFinder.findView(getCardRootView(), R.id.vip_end_date);
        KOLLayout kollayout = (KOLLayout) ViewFinder.findView(getCardRootView(), R.id.kollayout);
        RankLevelViewWithStar rankViewWithStar = (RankLevelViewWithStar) ViewFinder.findView(getCardRootView(), R.id.img_rank_level);
        TextView unloginTipView = (TextView) ViewFinder.findView(getCardRootView(), R.id.unlogin_tip);

        ImageView avatarDeco = (ImageView) ViewFinder.findView(getCardRootView(), R.id.img_avatar_deco);
    }

    private void goUserInfoEditActivity(int type) {
    }

    /**
     * 跳到个人资料页面
     */
    private void toMyAccount() {
        // Explicit intent built from the event listener's activity, which must be non-null here.
        Intent intent = new Intent();
        intent.setClass(getEvnetListener().getFromActivity(), MyAccountActivity.class);
        AnimationComm.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        getEvnetListener().getFromActivity().startActivity(intent);
    }

    /**
     * Empty string when "background" is absent, and null before parseData has run.
     */
    public String getUserCenterBg() {
        return userCenterBg;
    }
}
