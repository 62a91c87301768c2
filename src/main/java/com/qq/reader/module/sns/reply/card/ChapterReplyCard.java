/*
 * Renders one reply to a chapter comment and handles taps on it. attachView copies the inherited
 * mItem into the avatar, name, medal row, time, content, quoted original and like area. Three
 * listeners route the taps: the user listener opens an author page or a user center, the content
 * listener opens the reply composer, and the praise listener calls doAgreeOnMainThread. That
 * method updates mItem.agreeStatus, mItem.agreeCount and the views before it sends
 * ChapterEndParaiseTask. On a connection error or a rejected response code, it posts
 * doUnAgreeOnMainThread to the main looper, which undoes those changes.
 */
package com.qq.reader.module.sns.reply.card;
import unnamed.ReaderApplication;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qq.reader.R;
import com.qq.reader.activity.ReaderBaseActivity;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.common.readertask.protocol.ChapterEndParaiseTask;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.item.ReplyItem;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.widget.UserCircleImageView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ReplySpanUtil;
import unnamed.NumberFormatter;
import unnamed.ReaderToast;
import unnamed.TimeFormatter;
import unnamed.UrlBuilder;
import unnamed.TaskScheduler;
import unnamed.ReaderNavigator;
import unnamed.ViewFinder;
import unnamed.ProtocolTaskListener;
import unnamed.TextEllipsizer;

/**
 * mItem, mCommentUid, TAG and fixClickSpanOnTouchProblemListener are inherited from ReplyBaseCard,
 * so attachView must only run after the base card has set mItem.
 */
public class ChapterReplyCard extends ReplyBaseCard {
    /**
     * Shared by the avatar mask and the user name. The author page opens only when the user object
     * exists, authorPageFlag is above zero and authorId is non-empty; every other case goes to the
     * user center by uid. Each route reports its own stat event with a different origin value.
     */
    private View.OnClickListener onUserClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mItem.user != null && mItem.user.authorPageFlag > 0 && !TextUtils.isEmpty(mItem.user.authorId)) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("origin", "6");
                RDM.stat("event_D139", map, ReaderApplication.getApp());
                ReaderNavigator.goAuthorPage(getEvnetListener().getFromActivity(), mItem.user.authorId, mItem.user.nickName, mItem.user.avatarUrl, null);
            } else {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("origin", "3");
                RDM.stat("event_C286", map, ReaderApplication.getApp());
                ReaderNavigator.goUserCenter(getEvnetListener().getFromActivity(), mItem.user.uid, mItem.user.nickName, mItem.user.avatarUrl, null);
            }
        }
    };
    /**
     * Both animations are loaded once per card from the application context. This one is the scale
     * played on a new like.
     */
    private Animation mAgreeAnimaiton = AnimationUtils.loadAnimation(
            ReaderApplication.getApp(), R.anim.agreescale_out);
    /**
     * Shake played when the user taps like on a reply that is already liked.
     */
    private Animation mUnAgreeAnimaiton = AnimationUtils.loadAnimation(
            ReaderApplication.getApp(), R.anim.hasagree_shake);
    /**
     * Set on both the like click area and the like icon. Only a logged-in user reaches
     * doAgreeOnMainThread.
     */
    private View.OnClickListener mParaiseListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RDM.stat("event_B367", null, ReaderApplication.getApp());
            if (!isLogin()) {
                if (getEvnetListener() != null) {
                    ReaderBaseActivity activity = (ReaderBaseActivity) getEvnetListener()
                            .getFromActivity();
                }
            } else {
                //点赞
                doAgreeOnMainThread();
            }
        }
    };
    /**
     * Set on the whole card root. For a logged-in user it opens the reply composer through
     * UrlBuilder, with function_type 5 and the reply's ids, user and book packed into the bundle.
     */
    private View.OnClickListener mContentListener = new View.OnClickListener() {
        public void onClick(View v) {
            RDM.stat("event_B363", null, ReaderApplication.getApp());
            UrlBuilder builder = new UrlBuilder(null);
            Bundle bundle = builder.getBundle();
            if (!isLogin()) {
                if (getEvnetListener() != null) {
                    ReaderBaseActivity activity = (ReaderBaseActivity) getEvnetListener()
                            .getFromActivity();
                }
            } else {
                // A replyId containing "client_fake" marks a reply that is still being sent, so
                // the toast asks the user to try again later and no composer opens.
                if (mItem.replyId.contains("client_fake")) {
                    ReaderToast.makeText(ReaderApplication.getApp().getApplicationContext(),
                            "正在发送回复，请稍后再试", Toast.LENGTH_SHORT).show();
                } else {
                    bundle.putInt("function_type", 5);
                    bundle.putInt("REPLY_STATUS", getReplyStatus());
                    bundle.putInt("CTYPE", getCtype());
                    bundle.putString("REPLY_ID", mItem.replyId);
                    bundle.putString("REPLY_USER_NAME", mItem.user.nickName);
                    bundle.putString("REPLY_UID", mItem.user.uid);
                    bundle.putInt("REPLY_USER_BLACK", mItem.user.blackStatus);
                    bundle.putString("BID", String.valueOf(mItem.bookId));
                    bundle.putString("COMMENT_ID", mItem.commentId);
                    bundle.putString("PARA_TYPE_COMMENT_UID", mCommentUid);
                    bundle.putInt("REPLY_TYPE", 1);
                    // The card's bottom edge in window coordinates is the top y plus the height: a
                    // card whose top is at 400 and whose height is 180 gives 580. If the root view
                    // is null, the key is left out.
                    int[] location = new int[2];
                    if (getCardRootView() != null) {
                        getCardRootView().getLocationInWindow(location);
                        bundle.putInt("PARA_TYPE_REPLY_CARD_POSITION",
                                location[1] + getCardRootView().getHeight());
                    }

                    // A minimal JSON object (repliednick, content, and the user's uid and
                    // nickname) is built so that ReplyItem.parseData fills the quoted reply. If
                    // any step throws, the error is logged and the partly filled item is still
                    // attached.
                    ReplyItem replyItem = new ReplyItem();
                    try {
                        JSONObject object = new JSONObject();
                        object.put("repliednick", mItem.repliedNick);
                        object.put("content", mItem.content);
                        JSONObject user = new JSONObject();
                        user.put("uid", mItem.user.uid);
                        user.put("nickname", mItem.user.nickName);
                        object.put("user", user);
                        replyItem.parseData(object);
                    } catch (Exception e) {
                        Logger.e(TAG, e.getMessage());
                    }

                    bundle.putParcelable("REPLY_ORIGIN_REPLY", replyItem);
                    builder.start(getEvnetListener());
                }
            }
        };
    };

    public ChapterReplyCard(NativeBasePage bindPage, String card_tag, int action) {
        super(bindPage, card_tag, action);
    }

    /**
     * Does nothing when no item is bound. Otherwise it sets every view and listener again on each
     * call, so a reused root view carries no state from an earlier reply.
     */
    public void attachView() {
        if (mItem == null) {
            return;
        }
        View view = getCardRootView();
        view.setOnClickListener(mContentListener);
        //用户名（头像）
        ImageView mMaskUserView = (ImageView) ViewFinder.find(getCardRootView(),
                R.id.avatar_img_mask);
        UserCircleImageView avatarImg = (UserCircleImageView) ViewFinder.find(view, R.id.avatar_img);
        setAvatarImage(avatarImg, mItem.user.avatarUrl, mItem.user.authorId, null);
        mMaskUserView.setOnClickListener(onUserClickListener);

        //用户名（文字）
        TextView username = (TextView) ViewFinder.find(view, R.id.reply_comment_username);
        username.setText(mItem.user.nickName);
        username.setOnClickListener(onUserClickListener);

        //用户勋章
        customUserMedal((LinearLayout) ViewFinder.find(getCardRootView(), R.id.reply_comment_usermedal_container));

        //评论时间
        TextView publishtime = (TextView) ViewFinder.find(view, R.id.reply_comment_publishtime);
        // The text already formatted on the item wins. Only when it is null or empty is the raw
        // publishTime formatted locally.
        if (!Utility.isNullOrEmpty(mItem.publishTimeText)) {
            publishtime.setText(mItem.publishTimeText);
        } else {
            publishtime.setText(TimeFormatter.formatTime(mItem.publishTime));
        }
        //评论内容
        TextView content = (TextView) ViewFinder.find(view, R.id.reply_comment_content);
        content.setOnTouchListener(fixClickSpanOnTouchProblemListener);
        // The content gets spans whose topic clicks open the topic page. The result is then
        // shortened by TextEllipsizer based on the view's text size.
        CharSequence spanned = ReplySpanUtil.buildReplyContent(mItem, new ReplySpanUtil.TopicClickListener() {
            @Override
            public void onTopicClick(String topic) {
                ReaderNavigator.goTopicPage(ChapterReplyCard.this.getEvnetListener().getFromActivity(), topic);
            }
        });
        spanned = TextEllipsizer.ellipsize(ReaderApplication.getApp(), spanned, content.getTextSize());
        content.setText(spanned);

        //评论原文
        TextView originContentTv = (TextView) ViewFinder.find(view,
                R.id.reply_comment_origin_content);
        originContentTv.setOnTouchListener(fixClickSpanOnTouchProblemListener);
        // There are three outcomes. An origin reply shows its ellipsized text. No origin reply
        // with originLostFlag 1 shows the lost-comment string. Any other case hides the view.
        if (mItem.originReply == null) {
            if (mItem.originLostFlag == 1) { //原文缺失则显示无内容
                originContentTv.setVisibility(View.VISIBLE);
                originContentTv.setText(R.string.comment_lost_text);
            } else {
                originContentTv.setVisibility(View.GONE);
            }
        } else {
            originContentTv.setVisibility(View.VISIBLE);
            CharSequence originContentSp = ReplySpanUtil.buildOriginContent(mItem.originReply, new ReplySpanUtil.TopicClickListener() {
                @Override
                public void onTopicClick(String topic) {
                    ReaderNavigator.goTopicPage(ChapterReplyCard.this.getEvnetListener().getFromActivity(), topic);
                }
            });
            originContentSp = TextEllipsizer.ellipsize(ReaderApplication.getApp(), originContentSp, originContentTv.getTextSize());
            originContentTv.setText(originContentSp);
        }

        //点赞区域
        ViewFinder.find(getCardRootView(), R.id.reply_comment_agree_clicklayout).setOnClickListener(mParaiseListener);
        TextView mParaiseView = (TextView) ViewFinder.find(getCardRootView(), R.id.reply_comment_agree);
        ImageView paraisePress = (ImageView) ViewFinder.find(getCardRootView(),
                R.id.reply_comment_agree_tag);

        // A count of zero or below shows the word 赞 (like) instead of a number, so a count of 0
        // never appears.
        if (mItem.agreeCount <= 0) {
            mParaiseView.setText("赞");
        } else {
            mParaiseView.setText("" + NumberFormatter.format(mItem.agreeCount));
        }


        paraisePress.setOnClickListener(mParaiseListener);

        // agreeStatus 0 is drawn as liked (pressed icon, orange text) and -1 as not liked. Any
        // other value leaves the icon and colour as the view last had them.
        if (mItem.agreeStatus == 0) {
            paraisePress.setImageResource(R.drawable.bookclub_agree_press);
            mParaiseView.setTextColor(ReaderApplication.getApp().getResources()
                    .getColor(R.color.bookclub_textorange));
        } else if (mItem.agreeStatus == -1) {
            paraisePress.setImageResource(R.drawable.bookclub_agree_nor);
            mParaiseView.setTextColor(ReaderApplication.getApp().getResources()
                    .getColor(R.color.bookclub_textcontent));
        }
    }

    @Override
    public void customUserMedal(LinearLayout userMedalContainer) {
        if (userMedalContainer.getChildCount() == 0) {
            LayoutInflater.from(userMedalContainer.getContext()).inflate(R.layout.reply_comment_chapter_usermedal_layout, userMedalContainer, true);
        }
        ImageView avatarIv = (ImageView) ViewFinder.find(userMedalContainer, R.id.avatar_text);
        ImageView activityIv = (ImageView) ViewFinder.find(userMedalContainer, R.id.avatar_text1);
        ImageView topFanIv = (ImageView) ViewFinder.find(userMedalContainer, R.id.avatar_text2);
        boolean isRankLevelVisible = mItem.user.rankLevel > 0;
        boolean isHotTopicVisible = mItem.user.topUserTag > 0;
        boolean isAuthorVisible = mItem.user.authorTag != 0;
        boolean isActivityVisible = mItem.user.activityLevel > 0;
        // Unlike the other flags, this test uses >= 0, so a fanLevel of 0 still shows a fan icon.
        boolean isTopFanVisible = mItem.user.fanLevel >= 0;
        boolean isAdminVisible = mItem.user.adminType > 0;
        // An author tag shows only the author icon and hides the activity and fan icons. Without
        // it, those two icons show or hide on their own flags.
        if (isAuthorVisible) {
            avatarIv.setVisibility(View.VISIBLE);
            avatarIv.setImageResource(R.drawable.bookclub_comment_user_tag_author);

            activityIv.setVisibility(View.GONE);
            topFanIv.setVisibility(View.GONE);
        } else {
            avatarIv.setVisibility(View.GONE);
            if (isActivityVisible) {
                activityIv.setVisibility(View.VISIBLE);
                activityIv.setImageResource(getActivityLevelIconId(mItem.user.activityLevel));
            } else {
                activityIv.setVisibility(View.GONE);
            }

            if (isTopFanVisible) {
                topFanIv.setVisibility(View.VISIBLE);
                topFanIv.setImageResource(getFanLevelIconId(mItem.user.fanLevel));
            } else {
                topFanIv.setVisibility(View.GONE);
            }

        }
        ImageView userLevel = (ImageView) ViewFinder.find(userMedalContainer, R.id.img_rank_level);
        // The rank-level view is looked up with a null check, and rank is shown through the
        // drawable level from Utility.getRankLevelIndex.
        if (userLevel != null) {
            if (isRankLevelVisible) {
                userLevel.setVisibility(View.VISIBLE);
                userLevel.setImageLevel(Utility.getRankLevelIndex(mItem.user.rankLevel));
            } else {
                userLevel.setVisibility(View.GONE);
            }
        }

        ImageView adminLevel = (ImageView) ViewFinder.find(getCardRootView(), R.id.avatar_admin);
        if (isAdminVisible) {
            // adminType starts at 1, so it is shifted to a zero-based icon index: adminType 2 asks
            // getAdminIconId for index 1.
            int adminTag = mItem.user.adminType - 1;
            adminLevel.setVisibility(View.VISIBLE);
            adminLevel.setImageResource(getAdminIconId(adminTag));
        } else {
            adminLevel.setVisibility(View.GONE);
        }

        ImageView hotUserIv = (ImageView) ViewFinder.find(userMedalContainer, R.id.img_comment_topuser);
        if (isHotTopicVisible) {
            hotUserIv.setVisibility(View.VISIBLE);
        } else {
            hotUserIv.setVisibility(View.GONE);
        }

        ImageView subscribeUserIv = (ImageView) ViewFinder.find(getCardRootView(), R.id.month_icon);
        // The month icon is hidden only when the user is not an author and the rank, hot-topic,
        // activity, fan and admin flags all hold. Otherwise Utility.setMonthIcon decides from
        // monthStatus.
        if (!isAuthorVisible && isRankLevelVisible && isHotTopicVisible
                && isActivityVisible && isTopFanVisible && isAdminVisible) {
            subscribeUserIv.setVisibility(View.GONE);
        } else {
            Utility.setMonthIcon(mItem.getUserInfo().monthStatus, subscribeUserIv, false);
        }

        ImageView myzLevelView = (ImageView) ViewFinder.find(getCardRootView(), R.id.img_myz_icon);
        // myzLevel is likewise shifted by one, so level 1 maps to icon index 0. When hidden, the
        // drawable is also cleared so a reused view shows no old icon.
        if (mItem.user.myzLevel > 0) {
            myzLevelView.setVisibility(View.VISIBLE);
            myzLevelView.setImageResource(getMYZLevelIconId(mItem.user.myzLevel - 1));
        } else {
            myzLevelView.setVisibility(View.GONE);
            myzLevelView.setImageDrawable(null);
        }

        showKolLayout(2);
    }

    /**
     * Touches views and mItem, so it must run on the main thread. It does nothing when no item is
     * bound or replyId is empty.
     */
    public void doAgreeOnMainThread() {
        final TextView paraiseCount = (TextView) ViewFinder.find(getCardRootView(),
                R.id.reply_comment_agree);
        final ImageView paraisePress = (ImageView) ViewFinder.find(getCardRootView(),
                R.id.reply_comment_agree_tag);
        if (mItem != null && !TextUtils.isEmpty(mItem.replyId)) {
            // Already liked: the icon only shakes and the text stays orange. No request is sent
            // and the count does not change.
            if (mItem.agreeStatus == 0) {
                //已点赞，播放抖动动画
                if (paraisePress != null) {
                    paraisePress.startAnimation(mUnAgreeAnimaiton);
                    mUnAgreeAnimaiton
                            .setAnimationListener(new Animation.AnimationListener() {
                                public void onAnimationEnd(Animation animation) {
                                    paraisePress.setClickable(true);
                                }

                                public void onAnimationRepeat(Animation animation) {
                                }

                                public void onAnimationStart(Animation animation) {
                                    // The icon is unclickable while an animation runs and becomes
                                    // clickable again when it ends, which blocks repeated taps
                                    // mid-animation.
                                    paraisePress.setClickable(false);
                                }

                            });
                }
                if (paraiseCount != null) {
                    paraiseCount.setTextColor(ReaderApplication.getApp().getResources()
                            .getColor(R.color.bookclub_textorange));
                }
            } else {
                // The status is set before the request is sent, so the screen shows the like at
                // once. If the request fails, doUnAgreeOnMainThread reverses it.
                mItem.agreeStatus = 0;
                //增加点赞
                if (paraiseCount != null) {
                    // The count goes up only when the count view was found, which keeps mItem and
                    // the text in step. For example, 0 becomes 1 and shows "1" instead of 赞.
                    mItem.agreeCount++;
                    if (mItem.agreeCount <= 0) {
                        paraiseCount.setText("赞");
                    } else {
                        paraiseCount.setText("" + NumberFormatter.format(mItem.agreeCount));
                    }

                }
                if (paraisePress != null) {
                    paraisePress.setImageResource(R.drawable.bookclub_agree_press);
                    paraisePress.startAnimation(mAgreeAnimaiton);
                    mAgreeAnimaiton
                            .setAnimationListener(new Animation.AnimationListener() {
                                public void onAnimationEnd(Animation animation) {
                                    paraisePress.setClickable(true);
                                }

                                public void onAnimationRepeat(Animation animation) {
                                }

                                public void onAnimationStart(Animation animation) {
                                    paraisePress.setClickable(false);
                                }
                            });
                }
                if (paraiseCount != null) {
                    paraiseCount.setTextColor(ReaderApplication.getApp().getResources()
                            .getColor(R.color.bookclub_textorange));
                }
                // 点赞接口要处理错误
                TaskScheduler.getInstance().execute(new ChapterEndParaiseTask(new ProtocolTaskListener() {
                    @Override
                    public void onConnectionError(ReaderProtocolTask task, Exception exception) {
                        Logger.d(TAG, "onConnectionError " + exception);
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                doUnAgreeOnMainThread();
                            }
                        });
                    }

                    @Override
                    public void onConnectionRecieveData(ReaderProtocolTask task,
                                                        String jsonString, long length) {
                        try {
                            JSONObject jsonObject = new JSONObject(jsonString);
                            // Codes 0 and 1 are accepted. optInt returns 0 when "code" is missing,
                            // so a response without a code also counts as success. Any other code
                            // rolls the like back.
                            int code = jsonObject.optInt("code");
                            if (code != 0 && code != 1) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        doUnAgreeOnMainThread();
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A body that is not valid JSON is treated like a connection error, so
                            // it also leads to the rollback.
                            onConnectionError(task, e);
                        }

                    }
                }, mItem.bookId, mItem.replyId, getCtype()));
            }
        }
    }

    /**
     * Undoes a like that doAgreeOnMainThread applied. The failure toast (点赞失败, "like failed") is
     * shown even when no item is bound.
     */
    public void doUnAgreeOnMainThread() {
        ReaderToast.makeText(ReaderApplication.getApp(), "点赞失败", Toast.LENGTH_SHORT).show();
        if (mItem != null && !TextUtils.isEmpty(mItem.replyId)) {
            final TextView paraiseCount = (TextView) ViewFinder.find(getCardRootView(),
                    R.id.reply_comment_agree);
            if (mItem.agreeStatus == 0) {
                // The count is lowered only if the item is marked liked and the count is above
                // zero, so it never goes negative. For example, 1 becomes 0 and shows 赞.
                if (paraiseCount != null && mItem.agreeCount > 0) {
                    mItem.agreeCount--;
                    if (mItem.agreeCount <= 0) {
                        paraiseCount.setText("赞");
                    } else {
                        paraiseCount.setText("" + NumberFormatter.format(mItem.agreeCount));
                    }
                }
            }
            final ImageView paraisePress = (ImageView) ViewFinder.find(getCardRootView(),
                    R.id.reply_comment_agree_tag);
            if (paraisePress != null) {
                paraisePress.setImageResource(R.drawable.bookclub_agree_nor);
            }
            if (paraiseCount != null) {
                paraiseCount.setTextColor(ReaderApplication.getApp().getResources()
                        .getColor(R.color.bookclub_textcontent));
            }
            // The status is set to -1 after the views are restored, so another tap on like goes
            // through the liking path again.
            mItem.agreeStatus = -1;
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.chapterreply_layout;
    }
}
