/*
 * Renders a book-comment event card. parseData copies event fields from a JSON object into
 * instance state, and attachView later reads that state to fill the card's views. The status value
 * picks one of two layouts: an in-progress one, with an action button whose label and target come
 * from btnStatus, or an ended one that offers a name-list web page. Clicks go out through
 * URLCenter links or an Intent, and RDM analytics events carry the button kind and the event id.
 * Both help controls open a help-center page.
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
import com.qq.reader.activity.WebBrowserForContents;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.FeatureFlags;
import unnamed.UrlConfig;
import unnamed.ViewFinder;

public class BookCommentDetailEventCard extends BaseCard {
    /**
     * Host activity, taken from the event listener at the start of attachView. Every click handler
     * and URL helper below depends on it being set there.
     */
    private Activity activity;

    /**
     * 活动状态
     */
    private int status;
    /**
     * 活动开始时间
     */
    private long startTime;
    /**
     * 活动结束时间
     */
    private long endTime;
    /**
     * 活动奖品
     */
    private String reward;
    /**
     * 活动条款
     */
    private String terms;
    /**
     * 活动按钮
     */
    private int btnStatus;
    /**
     * 更多说明
     */
    private String moreExplainUrl;
    /**
     * BtnStatus
     */
    private final static int BTNSTATUS_REWARD = 0;
    /**
     * These are the btnStatus values sent under the JSON "button" key. optInt returns 0 when the
     * key is absent, so a missing key gives the reward button.
     */
    private final static int BTNSTATUS_VOTE = 1;
    private final static int BTNSTATUS_MONTHTICKET = 2;

    /**
     * 活动Id
     */
    private long aid;

    /***
     * 书籍id
     */
    private long bid;

    /**
     * Only passes the page and card id to BaseCard; every event field keeps its default until
     * parseData runs.
     */
    public BookCommentDetailEventCard(NativeBasePage nativePage, String id) {
        super(nativePage, id);
    }

    /**
     * Builds a help-center deep link whose qid is one of two fixed values, chosen by
     * FeatureFlags.isModeTwoEnabled(), and opens it through URLCenter. Nothing happens while
     * activity is null. Any exception from dispatching the link is printed and swallowed, so a tap
     * cannot crash the card.
     */
    private void go2HelpCenter() {
        String url = "uniteqqreader://nativepage/helpcenter/detail?qid=";

        if (FeatureFlags.isModeTwoEnabled()) {
            url += "1127";
        } else {
            url += "1312";
        }

        try {
            if (activity != null && !TextUtils.isEmpty(url)) {
                URLCenter.excuteURL(activity, url, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the name-list page in WebBrowserForContents by appending the event id to the
     * configured base URL. For aid 7 the extra is EVENT_NAME_LIST_URL + "activityId=7". It uses
     * activity directly, so attachView must already have stored a non-null activity.
     */
    private void showNameList() {
        Intent intent = new Intent();
        intent.setClass(activity, WebBrowserForContents.class);
        intent.putExtra("com.qq.reader.WebContent", UrlConfig.EVENT_NAME_LIST_URL
                + "activityId=" + aid);
        activity.startActivity(intent);
    }

    private void showRewardDialog() {
        StringBuilder url = new StringBuilder(
                "uniteqqreader://nativepage/client/");
        switch (btnStatus) {
            case BTNSTATUS_REWARD:
                url.append("reward");
                break;
            case BTNSTATUS_VOTE:
                url.append("recommend");
                break;
            case BTNSTATUS_MONTHTICKET:
                url.append("monthlyticket");
                break;
            default:
                break;

        }
        url.append("?").append("bid=").append(bid).append("&").append("cid=")
                .append(1).append("&").append("isFrom=").append(9);
        try {
            URLCenter.excuteURL(activity, url.toString(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void attachView() {
        // Stored first because the resource lookups, stat calls and click listeners below all use
        // it.
        activity = getEvnetListener().getFromActivity();
        TextView tvState = (TextView) ViewFinder.findView(getCardRootView(), R.id
                .tv_state_event);
        ImageView ivLine = (ImageView) ViewFinder.findView(getCardRootView(), R.id
                .iv_line_event);
        TextView tvTime = (TextView) ViewFinder.findView(getCardRootView(), R.id
                .tv_time_event);
        TextView tvReward = (TextView) ViewFinder.findView(getCardRootView(), R.id
                .tv_reward_event);
        TextView tvNameList = (TextView) ViewFinder.findView(getCardRootView(), R.id
                .tv_name_list_event);
        TextView tvTerm1 = (TextView) ViewFinder.findView(getCardRootView(), R.id
                .tv_term1_event);
        TextView tvTerm2 = (TextView) ViewFinder.findView(getCardRootView(), R.id
                .tv_term2_event);
        TextView tvTerm3 = (TextView) ViewFinder.findView(getCardRootView(), R.id
                .tv_term3_event);
        Button btnReward = (Button) ViewFinder.findView(getCardRootView(), R.id
                .btn_reward_event);
        TextView tvExplain = (TextView) ViewFinder.findView(getCardRootView(), R.id
                .tv_explain_event);
        ImageView ivQues = (ImageView) ViewFinder.findView(getCardRootView(), R.id
                .iv_ques_event);
        // Only status 1 counts as in progress. Any other value, including 0 from a missing key,
        // shows the ended layout.
        if (status == 1) {
            tvState.setText("进行中");
            tvState.setBackgroundResource(R.drawable.bg_event_book_comment);
            tvState
                    .setTextColor(activity.getResources().getColor(R.color
                            .text_color_c401));
            ivLine.setImageResource(R.color.red_bookcomment_event);
            tvNameList.setVisibility(View.GONE);
            // The button is shown only for the three known kinds. For those kinds, event_E8 is
            // reported with the kind as origin and the event id, once per attachView call.
            if (btnStatus == BTNSTATUS_REWARD
                    || btnStatus == BTNSTATUS_VOTE
                    || btnStatus == BTNSTATUS_MONTHTICKET) {
                btnReward.setVisibility(View.VISIBLE);
                switch (btnStatus) {
                    case BTNSTATUS_REWARD:
                        btnReward.setText("立即打赏");
                        break;
                    case BTNSTATUS_VOTE:
                        btnReward.setText("投推荐票");
                        break;
                    case BTNSTATUS_MONTHTICKET:
                        btnReward.setText("投月票");
                        break;
                    default:
                        break;
                }

                if (activity != null) {
                    Map<String, String> pm = new HashMap<String, String>();
                    pm.put("origin", Integer.toString(btnStatus));
                    pm.put("event_id", Long.toString(aid));
                    RDM.stat("event_E8", pm,
                            activity.getApplicationContext());
                }
            } else {
                btnReward.setVisibility(View.GONE);
            }
            // The click reports event_E9 with the same origin and event_id, then opens the reward,
            // vote or ticket page. It is registered even when the button is hidden.
            btnReward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity != null) {
                        Map<String, String> pm = new HashMap<String, String>();
                        pm.put("origin", Integer.toString(btnStatus));
                        pm.put("event_id", Long.toString(aid));
                        RDM.stat("event_E9", pm,
                                activity.getApplicationContext());
                        showRewardDialog();
                    }
                }
            });
        } else {
            tvState.setText("已结束");
            tvState.setBackgroundResource(R.drawable.bg_event_book_comment_gray);
            tvState
                    .setTextColor(activity.getResources().getColor(R.color
                            .text_color_c102));
            ivLine.setImageResource(R.color.tencent_tls_ui_shadowgray);
            // In the ended state the action button gives way to the name-list link, which opens
            // the list for this event's aid.
            tvNameList.setVisibility(View.VISIBLE);
            btnReward.setVisibility(View.GONE);

            tvNameList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showNameList();
                }
            });
        }
        // Times arrive in seconds and are multiplied by 1000 because Date takes milliseconds. The
        // range is formatted in the device's default time zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        tvTime.setText(df.format(new Date(startTime * 1000)) + " — " + df.format
                (new Date(endTime * 1000)));
        // An empty reward leaves the text the layout already holds.
        if (!TextUtils.isEmpty(reward)) {
            tvReward.setText(reward);
        }

        // Terms are split on literal <br/> tags and at most three pieces are shown; for
        // "a<br/>b<br/>c<br/>d" the fourth piece is dropped. split drops trailing empty pieces, so
        // an empty string gives one empty piece in tvTerm1. Only a string made entirely of tags
        // gives length 0 and hides all three rows.
        String[] terms1 = terms.split("<br/>");

        if (terms1.length == 0) {
            tvTerm1.setVisibility(View.GONE);
            tvTerm2.setVisibility(View.GONE);
            tvTerm3.setVisibility(View.GONE);
        } else if (terms1.length == 1) {
            tvTerm1.setVisibility(View.VISIBLE);
            tvTerm2.setVisibility(View.GONE);
            tvTerm3.setVisibility(View.GONE);
            tvTerm1.setText(terms1[0]);
        } else if (terms1.length == 2) {
            tvTerm1.setVisibility(View.VISIBLE);
            tvTerm2.setVisibility(View.VISIBLE);
            tvTerm3.setVisibility(View.GONE);
            tvTerm1.setText(terms1[0]);
            tvTerm2.setText(terms1[1]);
        } else {
            tvTerm1.setVisibility(View.VISIBLE);
            tvTerm2.setVisibility(View.VISIBLE);
            tvTerm3.setVisibility(View.VISIBLE);
            tvTerm1.setText(terms1[0]);
            tvTerm2.setText(terms1[1]);
            tvTerm3.setText(terms1[2]);
        }
        // The explanation text and the question-mark icon open the same help-center page.
        tvExplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                go2HelpCenter();
            }
        });
        ivQues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                go2HelpCenter();
            }
        });
    }


    /**
     * Supplies every view id that attachView looks up.
     */
    @Override
    public int getResLayoutId() {
        return R.layout.book_comment_detail_event;
    }

    /**
     * Uses opt getters, so absent keys become 0 or an empty string instead of throwing. It does no
     * validation and always returns true.
     */
    @Override
    public boolean parseData(JSONObject json) {
        status = json.optInt("status");
        startTime = json.optLong("startTime");
        endTime = json.optLong("endTime");
        reward = json.optString("reward");
        terms = json.optString("terms");
        btnStatus = json.optInt("button");
        moreExplainUrl = json.optString("more");
        aid = json.optLong("aid");
        bid = json.optLong("bid");
        return true;
    }
}
