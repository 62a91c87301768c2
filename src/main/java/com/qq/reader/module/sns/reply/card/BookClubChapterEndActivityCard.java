/*
 * Chapter-end card that shows one book-club activity. parseData reads the book id and the nested
 * "activity" object into an ActivityInfo, and accepts the card only when that object exists with a
 * nonzero status. attachView then binds the initiator's avatar, level badge, name and author mark,
 * a status tag, and the activity name. Statuses 1 and 2 also fill a details block with the time
 * range, award, condition, join button and rule link, while status 3 hides it. Clicks on the
 * avatar, name, join button and rule views all go through one listener that switches on the view
 * id.
 */
package com.qq.reader.module.sns.reply.card;

import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.bookstore.qnative.card.BaseCommentCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.widget.UserCircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import unnamed.CardItem3;
import unnamed.DbConstants;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.ReaderApplication;
import unnamed.ReaderNavigator;
import unnamed.ViewClickListener;
import unnamed.ViewFinder;

public class BookClubChapterEndActivityCard extends BaseCommentCard {

    /**
     * Null until parseData finds an "activity" object; attachView does nothing while it is null.
     */
    private ActivityInfo mActivityInfo;
    /**
     * Read with optLong, so a missing "bid" leaves 0.
     */
    private long bid;

    public BookClubChapterEndActivityCard(NativeBasePage nativePage, String cardId, int hostType) {
        super(nativePage, cardId, hostType);

    }

    @Override
    public int getResLayoutId() {
        return R.layout.qr_bookclub_chapterend_activity;
    }

    @Override
    public boolean parseData(JSONObject jSONObject) {
        // Null input returns false. mActivityInfo is replaced before the status check, so a
        // rejected parse still leaves the new object in place. A missing status reads as 0 through
        // optInt and also returns false.
        if (jSONObject != null) {
            bid = jSONObject.optLong("bid");
            JSONObject optJSONObject = jSONObject.optJSONObject("activity");
            if (optJSONObject != null) {
                this.mActivityInfo = new ActivityInfo();
                this.mActivityInfo.parseData(optJSONObject);
                if (ActivityInfo.getStatus(mActivityInfo) != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Maps levels 4 through 7 to badge drawables. Any other level returns 0, which leaves the
     * badge ImageView with no image.
     */
    private int getAuthorLevelResId(int level) {
        switch (level) {
            case 4:
                return R.drawable.card_platinum;
            case 5:
                return R.drawable.card_god;
            case 6:
                return R.drawable.card_star;
            case 7:
                return R.drawable.card_auther;
            default:
                return 0;
        }
    }

    @Override
    public void attachView() {
        if (mActivityInfo != null) {
            LinearLayout layout = (LinearLayout) ViewFinder.find(getCardRootView(), R.id.condition_content);
            UserCircleImageView userCircleImageView = (UserCircleImageView) ViewFinder.find(getCardRootView(), R.id.iv_initiator);
            // Needs a non-null event listener to reach the activity for image loading. The avatar
            // URL comes from the "icon" field of the "user" object.
            ImageLoader3.with(getEvnetListener().getFromActivity()).load(ActivityInfo.getIcon(this.mActivityInfo), userCircleImageView, ImageOptions.getInstance().getAuthorIconOptions());
            ((ImageView) ViewFinder.find(getCardRootView(), R.id.initiator_attr)).setImageResource(getAuthorLevelResId(ActivityInfo.getLevelType(this.mActivityInfo)));
            TextView initiatorNameView = (TextView) ViewFinder.find(getCardRootView(), R.id.initiator_name);
            initiatorNameView.setText(ActivityInfo.getNickname(this.mActivityInfo));
            // The name and the avatar mask share this listener, and both open the initiator's user
            // center.
            initiatorNameView.setOnClickListener(this.mINoDoubleOnClickListener);
            ImageView authorIcon = (ImageView) ViewFinder.find(getCardRootView(), R.id.author_icon);
            // INVISIBLE rather than GONE keeps the icon's space, so the name does not shift for
            // non-authors.
            if (ActivityInfo.getIsAuthor(mActivityInfo) == 1) {
                authorIcon.setVisibility(View.VISIBLE);
            } else {
                authorIcon.setVisibility(View.INVISIBLE);
            }
            ((ImageView) ViewFinder.find(getCardRootView(), R.id.avatar_img_mask)).setOnClickListener(this.mINoDoubleOnClickListener);
            ImageView stateTag = (ImageView) ViewFinder.find(getCardRootView(), R.id.activity_state_tag);
            // Only status 1 gets the in-process tag; every other status, including 2 and 3, gets
            // the finished tag.
            if (ActivityInfo.getStatus(this.mActivityInfo) == 1) {
                stateTag.setBackgroundResource(R.drawable.activity_status_inprocess);
            } else {
                stateTag.setBackgroundResource(R.drawable.activity_status_finished);
            }
            TextView activityNameView = (TextView) ViewFinder.find(getCardRootView(), R.id.activity_content);
            activityNameView.setText(ActivityInfo.getName(this.mActivityInfo));
            if (ActivityInfo.getStatus(this.mActivityInfo) == 1 || ActivityInfo.getStatus(this.mActivityInfo) == 2) {
                // The time line is built from formatStartTime, a dash and formatEndTime. If start
                // and end fall in the same year, it reads as "yyyy年MM月dd日 HH:mm—MM月dd日 HH:mm";
                // otherwise the end part keeps its year.
                layout.setVisibility(View.VISIBLE);
                ((TextView) ViewFinder.find(getCardRootView(), R.id.activity_time)).setText(formatStartTime(ActivityInfo.getStartTime(this.mActivityInfo)) + "—" + formatEndTime(ActivityInfo.getStartTime(this.mActivityInfo), ActivityInfo.getEndTime(this.mActivityInfo)));
                TextView awardView = (TextView) ViewFinder.find(getCardRootView(), R.id.activity_award);
                // setText runs before any append, so binding the card again starts from the plain
                // award text instead of stacking another link.
                awardView.setText(ActivityInfo.getAward(this.mActivityInfo));
                // The link is added only when both conditions hold: status 2 and a non-empty url.
                // Status 1 never gets it.
                if (ActivityInfo.getStatus(this.mActivityInfo) == 2 && !TextUtils.isEmpty(ActivityInfo.getUrl(this.mActivityInfo))) {
                    ClickableSpan linkSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            try {
                                URLCenter.excuteURL(getEvnetListener().getFromActivity(), ActivityInfo.getUrl(mActivityInfo), null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint textPaint) {
                            // Forces a fixed link color on the span text.
                            textPaint.setColor(Color.parseColor("#3399ff"));
                        }
                    };
                    // The leading space separates the link from the award text it follows.
                    SpannableString spannableString = new SpannableString(" 获奖名单>");
                    // The span covers exactly the
                    // appended text.
                    spannableString.setSpan(linkSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    awardView.append(spannableString);
                    // Without a LinkMovementMethod, the TextView would not deliver touches to the
                    // ClickableSpan.
                    awardView.setMovementMethod(LinkMovementMethod.getInstance());
                }
                ((TextView) ViewFinder.find(getCardRootView(), R.id.activity_factor)).setText(ActivityInfo.getCondition(this.mActivityInfo));
                TextView joinButton = (TextView) ViewFinder.find(getCardRootView(), R.id.join_btn);
                joinButton.setOnClickListener(this.mINoDoubleOnClickListener);
                // Hidden first and shown only when showJoin is 1, so a rebind with a different
                // value leaves no stale visibility.
                joinButton.setVisibility(View.INVISIBLE);
                if (ActivityInfo.getShowJoin(mActivityInfo) == 1) {
                    joinButton.setVisibility(View.VISIBLE);
                }
                ((TextView) ViewFinder.find(getCardRootView(), R.id.more_info)).setOnClickListener(this.mINoDoubleOnClickListener);
                ((ImageView) ViewFinder.find(getCardRootView(), R.id.more_info_icon)).setOnClickListener(this.mINoDoubleOnClickListener);
            } else if (ActivityInfo.getStatus(this.mActivityInfo) == 3) {
                // Status 3 hides the details block. Statuses other than 1, 2 and 3 leave its
                // visibility untouched.
                layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The stored times are in seconds and are multiplied by 1000 for Date. SimpleDateFormat uses
     * the device's default time zone.
     */
    private String formatStartTime(long startTime) {
        return new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(new Date(startTime * 1000));
    }

    /**
     * isSameYear gets both times in milliseconds; only the pattern used for endTime depends on its
     * result.
     */
    private String formatEndTime(long startTime, long endTime) {
        return new SimpleDateFormat(isSameYear(1000 * startTime, 1000 * endTime) ? "MM月dd日 HH:mm" : "yyyy年MM月dd日 HH:mm").format(new Date(endTime * 1000));
    }

    /**
     * Compares the two times by their formatted year strings. DateFormat.format accepts a Long and
     * treats it as milliseconds.
     */
    private boolean isSameYear(long time1, long time2) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年");
        return simpleDateFormat.format(Long.valueOf(time1)).equals(simpleDateFormat.format(Long.valueOf(time2)));
    }

    /**
     * Parsed activity record. The static getters take the instance as an argument, and each one
     * dereferences it, so a null instance throws.
     */
    public static class ActivityInfo extends CardItem3 {

        public String icon;
        public long uid;
        public String nickname;
        public int isManito;
        public int isAuthor;
        public int levelType;
        public String url;
        public long centerAuthorId;
        public String name;
        public long startTime;
        public long endTime;
        public String award;
        public String condition;
        public int status;
        public int showJoin;
        public String ruleUrl;

        public ActivityInfo() {

        }

        public static int getStatus(ActivityInfo activityInfo) {
            return activityInfo.status;
        }

        public static String getAward(ActivityInfo activityInfo) {
            return activityInfo.award;
        }

        public static String getUrl(ActivityInfo activityInfo) {
            return activityInfo.url;
        }

        public static String getCondition(ActivityInfo activityInfo) {
            return activityInfo.condition;
        }

        public static int getShowJoin(ActivityInfo activityInfo) {
            return activityInfo.showJoin;
        }

        public static int getIsManito(ActivityInfo activityInfo) {
            return activityInfo.isManito;
        }

        public static long getCenterAuthorId(ActivityInfo activityInfo) {
            return activityInfo.centerAuthorId;
        }

        public static String getRuleUrl(ActivityInfo activityInfo) {
            return activityInfo.ruleUrl;
        }

        public static String getIcon(ActivityInfo activityInfo) {
            return activityInfo.icon;
        }

        public static long getUid(ActivityInfo activityInfo) {
            return activityInfo.uid;
        }

        public static int getLevelType(ActivityInfo activityInfo) {
            return activityInfo.levelType;
        }

        public static String getNickname(ActivityInfo activityInfo) {
            return activityInfo.nickname;
        }

        public static int getIsAuthor(ActivityInfo activityInfo) {
            return activityInfo.isAuthor;
        }

        public static String getName(ActivityInfo activityInfo) {
            return activityInfo.name;
        }

        public static long getStartTime(ActivityInfo activityInfo) {
            return activityInfo.startTime;
        }

        public static long getEndTime(ActivityInfo activityInfo) {
            return activityInfo.endTime;
        }

        @Override
        public void parseData(JSONObject jSONObject) {
            // User fields are read only when the "user" key is present; otherwise they keep their
            // defaults of 0 or null.
            if (jSONObject.has("user")) {
                JSONObject optJSONObject = jSONObject.optJSONObject("user");
                this.uid = optJSONObject.optLong("uid");
                this.nickname = optJSONObject.optString("nickname");
                this.icon = optJSONObject.optString("icon");
                this.isAuthor = optJSONObject.optInt("isauthor");
                this.isManito = optJSONObject.optInt("isManito");
                this.levelType = optJSONObject.optInt("levelType");
            }
            this.status = jSONObject.optInt("status");
            this.name = jSONObject.optString("name");
            this.startTime = jSONObject.optLong("startTime");
            this.endTime = jSONObject.optLong("endTime");
            this.award = jSONObject.optString("award");
            // Read from the key "rulequrl"; the listener opens it when the more-info views are
            // tapped.
            this.ruleUrl = jSONObject.optString("rulequrl");
            this.condition = jSONObject.optString("condition");
            // When DbConstants.convertLineBreaks is set, "<br/>" is replaced before the HTML pass.
            if (DbConstants.convertLineBreaks) {
                this.condition = this.condition.replace("<br/>", "\n\r");
            }
            // Html.fromHtml turns the markup into plain text, then Utility.normalizeText processes
            // it. If either step throws, condition keeps the value it held at that point.
            try {
                this.condition = Html.fromHtml(this.condition).toString();
                this.condition = Utility.normalizeText(this.condition);
            } catch (Exception e) {
            }
            // Used instead of uid as the target user id when isManito is 1.
            this.centerAuthorId = jSONObject.optLong("centerAuthorId");
            this.url = jSONObject.optString("url");
            // Only the value 1 makes the join button visible.
            this.showJoin = jSONObject.optInt("showjoin");
        }
    }

    public void showVoteDialogFragment(int pos, long tid) {
    }

    /**
     * Routes clicks by view id. The avatar mask and name open a user center, the join button
     * records a stat event, and the two more-info views open the rule URL.
     */
    private ViewClickListener mINoDoubleOnClickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View v) {
            switch (v.getId()) {
                case R.id.avatar_img_mask:
                case R.id.initiator_name:
                    // isManito 1 selects centerAuthorId as the user id; any other value selects
                    // uid. The nickname and icon passed along are the same either way.
                    if (ActivityInfo.getIsManito(mActivityInfo) == 1) {
                        ReaderNavigator.openUserCenter(getEvnetListener().getFromActivity(), String.valueOf(ActivityInfo.getCenterAuthorId(mActivityInfo)), ActivityInfo.getNickname(mActivityInfo), ActivityInfo.getIcon(mActivityInfo), null);
                        return;
                    } else {
                        ReaderNavigator.openUserCenter(getEvnetListener().getFromActivity(), String.valueOf(ActivityInfo.getUid(mActivityInfo)), ActivityInfo.getNickname(mActivityInfo), ActivityInfo.getIcon(mActivityInfo), null);
                        return;
                    }
                case R.id.join_btn:
                    // The join button only reports this stat event; it does nothing else here.
                    RDM.stat("event_Z156", null, ReaderApplication.getApp());
                    return;
                case R.id.more_info:
                case R.id.more_info_icon:
                    // An empty rule URL makes the tap do nothing. A failure while opening the URL
                    // is printed and dropped.
                    if (!TextUtils.isEmpty(ActivityInfo.getRuleUrl(mActivityInfo))) {
                        try {
                            URLCenter.excuteURL(getEvnetListener().getFromActivity(), ActivityInfo.getRuleUrl(mActivityInfo), null);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    } else {
                        return;
                    }
                default:
                    return;
            }
        }
    };

}
