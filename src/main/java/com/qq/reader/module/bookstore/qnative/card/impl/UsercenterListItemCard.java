/*
 * Builds one row of the user-center list and routes taps on it. The constructor turns an item type
 * code into a default label, icon and author flag. parseData then fills the link, label, count and
 * extra JSON from server data, and can reject the row. attachView pushes those fields into the
 * row's views, including the count, the message red dot and an optional grade button.
 * processLoginUser runs on a tap: it follows the parsed link, or falls back to navigation chosen
 * by type. parseData must run before attachView or processLoginUser, since both read the fields it
 * sets.
 */
package com.qq.reader.module.bookstore.qnative.card.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.activity.OnlineHistoryActivity;
import com.qq.reader.activity.UserCenterFragment;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.common.reddot.RedDotManager;
import com.qq.reader.common.stat.newstat.StatManager;
import com.qq.reader.common.utils.AnimationComm;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.activity.NativeBookStoreTwoLevelActivity;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.FeatureFlags;
import unnamed.DeviceStatData;
import unnamed.ReaderApplication;
import unnamed.UrlConfig;
import unnamed.AdManager;
import unnamed.BookViewBinder;
import unnamed.ViewClickListener;
import unnamed.ReaderNavigator;
import unnamed.ViewFinder;

public class UsercenterListItemCard extends BaseCard {
    /**
     * Each item type code also becomes the card id string through String.valueOf in the
     * constructor. A code with no case below leaves name null and iconId 0.
     */
    public static final int ITEM_TYPE_ALL_BOOK = 3;
    public static final int ITEM_TYPE_AUTHOR_FEED = 2;
    public static final int ITEM_TYPE_BEAUTHOR = 12;
    public static final int ITEM_TYPE_BOOKLIST = 7;
    public static final int ITEM_TYPE_COLLECT = 11;
    public static final int ITEM_TYPE_COMMENT = 8;
    public static final int ITEM_TYPE_FOCUS = 10;
    public static final int ITEM_TYPE_GAME = 14;
    public static final int ITEM_TYPE_GRADE = 5;
    public static final int ITEM_TYPE_HISTORY = 6;
    public static final int ITEM_TYPE_LIVESHOW = 13;
    public static final int ITEM_TYPE_MESSAGE = 4;
    public static final int ITEM_TYPE_POCKET_READING = 15;
    private String authorId;
    private int iconId;
    /**
     * Only the author feed and all-books types set this. It gates the author-id lookup in
     * parseData and the divider in attachView.
     */
    private boolean isAuthor = false;
    /**
     * Only the grade row reads this, in attachView, for its message, button text and button link.
     */
    private JSONObject itemExt;
    private int mIntType = -1;
    /**
     * The constructor sets a default label, but parseData always replaces it with "title", which
     * is an empty string when the key is absent.
     */
    public String name;
    /**
     * When this link is non-empty, processLoginUser follows it instead of using the type-specific
     * handlers.
     */
    public String qurl;
    /**
     * The count is kept as a string; attachView hides it when it is empty or exactly "0".
     */
    private String tipNum;

    /**
     * The type code is saved before the switch so that later methods can branch on it.
     */
    public UsercenterListItemCard(NativeBasePage page, int itemType) {
        super(page, String.valueOf(itemType));
        mIntType = itemType;
        switch (mIntType) {
            case ITEM_TYPE_AUTHOR_FEED: {
                name = "动态";
                isAuthor = true;
                iconId = R.drawable.author_trend;
                break;
            }
            case ITEM_TYPE_ALL_BOOK: {
                name = "全部作品";
                isAuthor = true;
                iconId = R.drawable.authorall_book;
                break;
            }

            case ITEM_TYPE_MESSAGE: {
                name = "消息";
                iconId = R.drawable.message;
                break;
            }

            case ITEM_TYPE_GRADE: {
                name = "等级";
                iconId = R.drawable.grade;
                break;
            }

            case ITEM_TYPE_HISTORY: {
                name = "浏览历史";
                iconId = R.drawable.history;
                break;
            }

            case ITEM_TYPE_BOOKLIST: {
                name = "书单";
                iconId = R.drawable.booklist;
                break;
            }

            case ITEM_TYPE_COMMENT: {
                name = "评论";
                iconId = R.drawable.comment;
                break;
            }

            case ITEM_TYPE_FOCUS: {
                name = "关注";
                iconId = R.drawable.my_focus;
                break;
            }

            case ITEM_TYPE_COLLECT: {
                name = "收藏";
                iconId = R.drawable.collect;
                break;
            }
            case ITEM_TYPE_BEAUTHOR: {
                name = "成为作家";
                iconId = R.drawable.to_be_author;
                break;
            }
            case ITEM_TYPE_LIVESHOW: {
                name = "进入直播间";
                iconId = R.drawable.user_liveshow;
                break;
            }
            case ITEM_TYPE_GAME: {
                name = "我的游戏";
                iconId = R.drawable.user_center_ic_my_game;
                break;
            }
            case ITEM_TYPE_POCKET_READING: {
                name = "口袋阅";
                iconId = R.drawable.user_center_ic_my_pocket_reading;
                break;
            }
        }
    }

    /**
     * Sends the event with a map that holds "type" only when that value is non-empty, so an empty
     * type still reports the event with an empty map.
     */
    private void statis(String eventId, String type) {
        HashMap<String, String> localHashMap = new HashMap();
        if (!TextUtils.isEmpty(type)) {
            localHashMap.put("type", type);
        }
        RDM.stat(eventId, localHashMap, ReaderApplication.getApp());
    }

    private void toCollect() {
    }

    private void toComment() {
    }

    private void toFocus() {
    }

    /**
     * Opens the browsing-history screen from the activity that hosts this card.
     */
    private void toHistory() {
        Intent localIntent = new Intent();
        localIntent.setClass(getEvnetListener().getFromActivity(), OnlineHistoryActivity.class);
        // The background color extra is added only while the page-turn animation flag is on.
        if (FeatureFlags.enablePageTurnAnim) {
            localIntent.putExtra("NATIVE_BG_COLOR_Resource", R.color.concept_divider_bg);
        }
        // The slide transition is set before startActivity so that it applies to this launch.
        AnimationComm.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        getEvnetListener().getFromActivity().startActivity(localIntent);
    }

    /**
     * Picks which message tab to open: the first category with something new wins, checked in the
     * order 1, 2, 3.
     */
    private void toMessage() {

        Activity activity = (Activity) getEvnetListener().getFromActivity();
        int position;
        // Example: nothing new in category 1 but something new in category 2 gives position 1;
        // nothing new anywhere falls back to position 0.
        if (Config.MessageConfig.hasNewMessage(activity, 1)) {
            position = 0;
        } else if (Config.MessageConfig.hasNewMessage(getEvnetListener().getFromActivity(), 2)) {
            position = 1;
        } else if (Config.MessageConfig.hasNewMessage(getEvnetListener().getFromActivity(), 3)) {
            position = 2;
        } else {
            position = 0;
        }
        ReaderNavigator.openLogin(getEvnetListener().getFromActivity(), position, null);

        // The click event is recorded after navigation starts.
        RDM.stat("event_C151", null, (Activity) this.getEvnetListener().getFromActivity());
    }

    /**
     * Looks up every child view on each bind and resets each optional view's visibility, because a
     * recycled row may still show state from an earlier item.
     */
    @Override
    public void attachView() {
        ImageView icon = ViewFinder.findView(getCardRootView(), R.id.usercenter_item_icon);
        ImageView redIcon = ViewFinder.findView(getCardRootView(), R.id.red_dot);
        TextView name = ViewFinder.findView(getCardRootView(), R.id.item_name);
        TextView tip = ViewFinder.findView(getCardRootView(), R.id.item_tip_tv);
        Button btn = ViewFinder.findView(getCardRootView(), R.id.month_gift_btn);
        View mainView = ViewFinder.findView(getCardRootView(), R.id.usercenter_item_layout);
        View divider = ViewFinder.findView(getCardRootView(), R.id.author_info_divider);
        final View arrow = ViewFinder.findView(getCardRootView(), R.id.acount_arrow);
        icon.setImageResource(iconId);
        // Code 3 is the all-books type, so the divider appears only under that author row.
        if (isAuthor && mIntType == 3)
            divider.setVisibility(View.VISIBLE);
        else
            divider.setVisibility(View.GONE);
        redIcon.setVisibility(View.GONE);
        // Example: a count of "12" shows as "（12）"; an empty count or "0" hides the tip.
        if (!TextUtils.isEmpty(tipNum) && !"0".equals(tipNum)) {
            tip.setVisibility(View.VISIBLE);
            tip.setText("（" + tipNum + "）");
        } else
            tip.setVisibility(View.GONE);

        Activity mContext = (Activity) getEvnetListener().getFromActivity();
        // Code 4 is the message row, which gets the red dot when any of the three message
        // categories has something new.
        if (mIntType == 4
                && (Config.MessageConfig.hasNewMessage(mContext, 2) || Config.MessageConfig.hasNewMessage(mContext, 1)
                        || Config.MessageConfig.hasNewMessage(mContext, 3))) {
            redIcon.setVisibility(View.VISIBLE);
        } else
            redIcon.setVisibility(View.GONE);

        name.setText(this.name);
        // Attaches the displayed label as stat data on the row layout.
        BookViewBinder.bindStatData(mainView,
                new DeviceStatData("text", this.name));
        // Only the grade row with ext data can swap the arrow for a button; every other row shows
        // the arrow and hides the button.
        if (mIntType == ITEM_TYPE_GRADE && itemExt != null) {
            String msg = itemExt.optString("msg");
            final String buttonText = itemExt.optString("button");

            // A non-empty msg reuses the tip view, overriding the count text set above.
            if (!TextUtils.isEmpty(msg)) {
                tip.setVisibility(View.VISIBLE);
                tip.setText(msg);
            }
            if (!TextUtils.isEmpty(buttonText)) {

                arrow.setVisibility(View.GONE);
                btn.setVisibility(View.VISIBLE);
                btn.setText(buttonText);
                btn.setBackground(
                        getEvnetListener().getFromActivity().getResources().getDrawable(R.drawable.profile_btn_white_bg));

                // The link is read from ext when the button is clicked, not when the view is
                // bound. A failure to run it is printed, and the click is still reported.
                btn.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String qurl = itemExt.optString("qurl");
                            URLCenter
                                    .excuteURL(getEvnetListener().getFromActivity(), qurl, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        StatManager.reportClick("pn_mine",
                                UserCenterFragment.getStatPageKey(),
                                buttonText, null, null, null);
                    }
                });
                // The exposure is reported on every bind that shows the button, so rebinding the
                // row reports it again.
                StatManager.exposureStat("pn_mine",
                        UserCenterFragment.getStatPageKey(),
                        buttonText, null, null, null);
            } else {
                arrow.setVisibility(View.VISIBLE);
                btn.setVisibility(View.GONE);
            }

        } else {
            arrow.setVisibility(View.VISIBLE);
            btn.setVisibility(View.GONE);
        }

    }

    @Override
    public int getResLayoutId() {
        return R.layout.qr_card_layout_usercenter_listitem;
    }

    /**
     * Returns false to drop the row. Exceptions from the JSON lookups propagate to the caller.
     */
    @Override
    public boolean parseData(JSONObject jumpJsonObject) throws Exception {
        qurl = jumpJsonObject.optString("qurl");
        name = jumpJsonObject.optString("title");
        tipNum = jumpJsonObject.optString("count");
        itemExt = jumpJsonObject.optJSONObject("ext");
        // An author feed with no new items is rejected. Example: a count of "0" or a missing count
        // returns false before any author lookup.
        if (isAuthor && (TextUtils.isEmpty(tipNum) || "0".equals(tipNum)) && mIntType == ITEM_TYPE_AUTHOR_FEED) {
            return false;
        }
        if (isAuthor) {
            // getJSONObject throws if the page data has no "personal" object. A missing authorInfo
            // leaves authorId null.
            JSONObject authorInfo = getBindPage().getDataObject().getJSONObject("personal").optJSONObject("authorInfo");
            if (authorInfo != null)
                authorId = authorInfo.optString("authorId");

        }
        return true;
    }

    /**
     * Handles a tap on the row. A non-empty link always ends the method after its branch, so the
     * switch below runs only when the link is empty.
     */
    public void processLoginUser() {
        if (!TextUtils.isEmpty(qurl)) {
            try {
                // The pocket-reading row with a link does nothing here, but still returns before
                // the fallback switch.
                if (mIntType != ITEM_TYPE_POCKET_READING) {
                    URLCenter.excuteURL(getEvnetListener().getFromActivity(), qurl);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // Reached only with an empty link, so each case picks its destination without server data.
        switch (mIntType) {
            case ITEM_TYPE_COMMENT: {
                toComment();
                break;
            }
            case ITEM_TYPE_FOCUS: {
                toFocus();
                break;
            }
            case ITEM_TYPE_COLLECT: {
                toCollect();
                break;
            }
            case ITEM_TYPE_MESSAGE: {
                toMessage();
                break;
            }
            case ITEM_TYPE_HISTORY: {
                toHistory();
                break;
            }
            case ITEM_TYPE_AUTHOR_FEED: {
                Map<String, String> localHashMap = new HashMap();
                RDM.stat("event_D157", localHashMap, ReaderApplication.getApp());
                // Opens the author's news page, using the authorId found in parseData.
                Intent localIntent = new Intent(getEvnetListener().getFromActivity(), NativeBookStoreTwoLevelActivity.class);
                localIntent.putExtra("KEY_JUMP_PAGENAME", "authorAllNews");
                localIntent.putExtra("LOCAL_STORE_IN_TITLE", "全部动态");
                localIntent.putExtra("AUTHORPAGE_KEY_AUTHORID", authorId);
                localIntent.setFlags(268435456);
                AnimationComm.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                getEvnetListener().getFromActivity().startActivity(localIntent);
                break;
            }
            case ITEM_TYPE_BEAUTHOR: {
                toBeAuthor("");
                break;
            }
            // Other types have an empty link at this point, and any exception from running it is
            // only printed.
            default:
                try {
                    URLCenter.excuteURL(getEvnetListener().getFromActivity(), qurl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    /**
     * Opens the given link, or a built-in default when the argument is empty, and then records the
     * event.
     */
    public void toBeAuthor(String qurl) {
        try {
            if (TextUtils.isEmpty(qurl))
                qurl = "https://author.example/intro?ADTAG=yd.az";
            URLCenter.excuteURL(getEvnetListener().getFromActivity(), qurl);
            RDM.stat("event_D228", null, ReaderApplication.getApp());
            RedDotManager manager = RedDotManager.getInstance();

            // The red dot is marked at most once. It is cleared only while the tab red-dot feature
            // is enabled, and clearing it also turns off the user-center tab dot.
            if (!manager.isMarked("104038")) {
                if (AdManager.isTabRedDotEnabled()) {
                    RedDotManager.getInstance().mark("104038");
                    AdManager.setTabRedDot("usercenter_tab", false);
                }
            }
        } catch (Exception e) {
            // Any failure in navigation or red-dot handling is logged rather than thrown, so a tap
            // never crashes the list.
            Logger.e("Error", e.getMessage());
        }
    }
}
