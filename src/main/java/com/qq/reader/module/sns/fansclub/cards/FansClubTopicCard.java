/*
 * Parses one fan-club topic comment from JSON into the card's public fields, then binds those
 * fields into the card layout and wires its taps. parseData must run before attachView, because
 * attachView and the click handlers read contentUserNode, which only parseData sets. Agree taps
 * update the count and icon at once and send a ParaiseTask. A connection error, an unparseable
 * reply or a code other than 0 or 1 posts doUnAgreeOnMainThread to the main looper to undo the
 * change. mAgree and mAgreeStatus are shared by the tap handler, the rollback and addAgreeCount;
 * the first two change them only while holding lock.
 */
package com.qq.reader.module.sns.fansclub.cards;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.qq.reader.R;
import com.qq.reader.activity.ReaderBaseActivity;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.qurl.JumpActivityParameter;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.common.readertask.protocol.ParaiseTask;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.common.widget.ReaderRatingBar;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.card.BaseCommentCard;
import com.qq.reader.module.bookstore.qnative.item.UserNode;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.bookstore.qnative.view.CommentPicsView;
import com.qq.reader.module.topiccomment.view.TopicCommentTagView;
import com.qq.reader.widget.UserCircleImageView;
import com.qq.reader.widget.kol.KOLLayout;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CommentTextUtils;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.NumberFormatter;
import unnamed.ReaderApplication;
import unnamed.ReaderNavigator;
import unnamed.ReaderTaskExecutor;
import unnamed.ReplySpanUtil;
import unnamed.SimpleBookInfo;
import unnamed.TextFormatter;
import unnamed.TimeFormatter;
import unnamed.ReaderToast;
import unnamed.TopicBean;
import unnamed.TopicHistory;
import unnamed.ViewClickListener;
import unnamed.AgreePopupWindow;
import unnamed.ProtocolTaskListener;
import unnamed.ViewFinder;

public class FansClubTopicCard extends BaseCommentCard {

    /**
     * Loaded once when the class initializes and shared by every card; attachView hands it to the
     * rating bar to label scores.
     */
    public static final String[] mRatingTextArray = ReaderApplication.getApp().getResources().getStringArray(R.array.rating_score_intro);

    /* 标题 */
    public String mTitle;

    /* 内容 */
    public CharSequence mContent;

    /* 点赞 */
    public int mAgree;

    /* 回复条数 */
    public int mReplycount;

    /* id */
    public String mId;

    /* createtime */
    public long mcreatetime;

    /* lastreplytime */
    public long mlastreplytime;

    /* status */
    public int mStatus;

    /* 是否优秀评论 */
    public int mBetter;

    /* authortag */
    public int mAuthortag;

    /* 作者评论 */
    public int mAuthorComment;

    /* 书籍id */
    public long mBookid;

    /* 类型 */
    public int mtype;

    /* subtype */
    public int subtype;

    /* 照片 */
    public List<CommentPicsView.PicInfo> mPicList = new CopyOnWriteArrayList<>();

    /* agreestatus */
    public int mAgreeStatus = -1;

    /* 打赏 */
    public int mReward;

    /* 是否有打赏 */
    public boolean mIsReward = false;

    /* 评分信息 */
    public float mScore;

    /**
     * Set from scoreInfo's "intro" only when scoreInfo is present; attachView does not read it.
     */
    public String mScore_intro;

    /**
     * Author of the comment, built from the "user" object; read by attachView, customUserMark and
     * the tap handlers.
     */
    public UserNode contentUserNode;

    /**
     * Zero-length array used only as the monitor for the agree and rollback blocks, so a status
     * change and its count change happen together.
     */
    private byte[] lock = new byte[0];

    private Animation mAgreeAnimaiton = AnimationUtils.loadAnimation(ReaderApplication.getApp(), R.anim.agreescale_out);
    /**
     * Played on the agree icon when the user taps a comment that is already agreed.
     */
    private Animation mUnAgreeAnimaiton = AnimationUtils.loadAnimation(ReaderApplication.getApp(), R.anim.hasagree_shake);

    /**
     * First entry of "aggtopiclist"; null when that list is missing or empty. A non-null
     * mForceTopicBean takes its place in attachView.
     */
    public TopicBean mTopicCommentBean;
    /**
     * Mapped by Gson from "book"; when that key is absent it keeps whatever value it already had.
     */
    public SimpleBookInfo mSimpleBookInfo;

    // 是否是活动
    public boolean mIsActivity = false;
    // 活动圈子奖品信息
    public String mPrizeInfo;
    //强制更换话题标签信息
    public TopicBean mForceTopicBean;

    /**
     * Set as the content view's touch listener so taps on the link spans built in parseData reach
     * their handlers.
     */
    private final View.OnTouchListener fixClickSpanOnTouchProblemListener = ReplySpanUtil.createTextClickListener(); //修复clickspan点击问题的listener

    public FansClubTopicCard(NativeBasePage bindPage, String id, int type) {
        super(bindPage, id, type);
    }

    @Override
    public int getResLayoutId() {
        // Every ViewFinder.find call below looks up its view under the root inflated from this
        // layout.
        return R.layout.bookclub_topic_card_layout;
    }

    /**
     * Always returns true. Missing keys fall back to the opt defaults (0, 0L, ""). mIsActivity,
     * mPrizeInfo and mSimpleBookInfo are only written when their key exists, so on a re-parse they
     * keep earlier values.
     */
    @Override
    public boolean parseData(JSONObject jsonObject) {
        // optJSONObject yields null when "user" is missing; that value is passed to UserNode as it
        // is.
        contentUserNode = new UserNode(jsonObject.optJSONObject("user"));
        mtype = jsonObject.optInt("type");
        subtype = jsonObject.optInt("subtype");
        mTitle = jsonObject.optString("title");
        try {
            // Html.fromHtml strips tags and decodes entities, so "a &amp; b" becomes "a & b". If
            // it throws, mTitle keeps the raw string.
            mTitle = Html.fromHtml(mTitle).toString();
        } catch (Exception e) {
        }
        String content = ReplySpanUtil.htmlToPlainText(jsonObject.optString("content"));


        // This styled fallback is assigned before buildText, so if buildText throws, mContent
        // still holds the Html.fromHtml text.
        mContent = Html.fromHtml(content);
        try {
            // Cleared because parseData may run again on the same card; buildText then adds any
            // pictures it finds in the content to mPicList.
            mPicList.clear();
            mContent = CommentTextUtils.buildText(content, new CommentTextUtils.UrlClickListener() {
                @Override
                public void onUrlClick(String text, final String url) {
                    try {
                        // Link taps go through URLCenter after TopicHistory.appendFromOrigin tags
                        // the url with 2. Failures are only printed.
                        URLCenter.excuteURL(getEvnetListener().getFromActivity(), TopicHistory.appendFromOrigin(url, 2));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, mPicList);
        } catch (Exception e) {
        }
        // "imgurls" is read only when the content gave no pictures, so the same pictures are not
        // added twice.
        if (mPicList.isEmpty()) {
            JSONArray imTrueArray = jsonObject.optJSONArray("imgurls");
            if (imTrueArray != null && imTrueArray.length() > 0) {
                for (int i = 0; i < imTrueArray.length(); i++) {
                    CommentPicsView.PicInfo pic = new CommentPicsView.PicInfo();
                    pic.parse(imTrueArray.optJSONObject(i));
                    mPicList.add(pic);
                }
            }
        }

        mBetter = jsonObject.optInt("better");
        mAuthortag = jsonObject.optInt("authortag");
        mAuthorComment = jsonObject.optInt("authorComment");
        mAgree = jsonObject.optInt("agree");
        mReplycount = jsonObject.optInt("replycount");
        mId = jsonObject.optString("commentid");
        mBookid = jsonObject.optLong("bid");

        mcreatetime = jsonObject.optLong("createtime");
        mlastreplytime = jsonObject.optLong("lastreplytime");
        mStatus = jsonObject.optInt("status");
        // optInt gives 0 when "agreestatus" is missing, and attachView draws 0 as already agreed.
        mAgreeStatus = jsonObject.optInt("agreestatus");
        // mIsReward is true only for a positive reward. For example, 3 gives true, while 0, -1 or
        // a missing key gives false.
        if (jsonObject.has("reward")) {
            mReward = jsonObject.optInt("reward");
            if (mReward > 0) {
                mIsReward = true;
            } else {
                mIsReward = false;
            }
        } else {
            mIsReward = false;
            mReward = 0;
        }
        // Card id and signal both use the comment id, which is "" when "commentid" is missing.
        setCardId(mId);
        setSignal(mId);

        // 评分信息
        JSONObject scoreInfo = jsonObject.optJSONObject("scoreInfo");
        // "score" arrives as text: "4.5" gives 4.5. If parsing fails, mScore keeps its earlier
        // value (0 on a new card). Without scoreInfo it becomes -1, and attachView hides the
        // rating for any value below 1.
        if (scoreInfo != null) {
            try {
                String scroeTxt = scoreInfo.optString("score", "0");
                mScore = Float.valueOf(scroeTxt);
            } catch (Exception e) {
                Logger.e("BookClubTopicCard", e.getMessage());
            }
            mScore_intro = scoreInfo.optString("intro");
        } else {
            mScore = -1;
        }

        JSONObject bookInfo = jsonObject.optJSONObject("book");
        if (bookInfo != null) {
            // Gson fills SimpleBookInfo by matching the JSON field names.
            mSimpleBookInfo = new Gson().fromJson(bookInfo.toString(), SimpleBookInfo.class);
        }

        // 是否是活动
        if (jsonObject.has("isActivity")) {
            // Only 1 marks an activity; any other number clears the flag.
            int isActivity = jsonObject.optInt("isActivity");
            if (isActivity == 1) {
                mIsActivity = true;
            } else {
                mIsActivity = false;
            }
        }

        // 活动奖品信息
        if (jsonObject.has("prizeInfo")) {
            // Once the key exists, mPrizeInfo is non-null even when it is "", and attachView then
            // shows the reward container with empty text.
            mPrizeInfo = jsonObject.optString("prizeInfo");
        }

        //话题标签
        JSONArray topicArray = jsonObject.optJSONArray("aggtopiclist");
        // Only the first topic is used. If that entry has an empty name, or is not an object,
        // mTopicCommentBean keeps its earlier value.
        if (topicArray != null && topicArray.length() > 0) {
            JSONObject item = topicArray.optJSONObject(0);

            final String topicName;
            long topicId;
            if (item != null) {
                topicName = item.optString("aggtopicName");
                topicId = item.optLong("id");
                if (!TextUtils.isEmpty(topicName)) {
                    mTopicCommentBean = new TopicBean(topicName, topicId);
                }
            }
        }else {
            mTopicCommentBean = null;
        }

        // Runs last, on the full JSON object.
        parseKols(jsonObject);
        return true;
    }

    @Override
    public void attachView() {
        UserCircleImageView userlogo = (UserCircleImageView) ViewFinder.find(getCardRootView(), R.id.avatar_img);
        final ImageView userLogoMask = (ImageView) ViewFinder.find(getCardRootView(), R.id.avatar_img_mask);
        final ImageView userSticker = (ImageView) ViewFinder.find(getCardRootView(), R.id.img_fans_sticker);
        final View containerLayout = ViewFinder.find(getCardRootView(), R.id.layout_container);
        TextView activityTag = (TextView) ViewFinder.find(getCardRootView(), R.id.activity_tag);
        // With a sticker url the sticker is shown and loaded, and tapping it opens the sticker
        // page for this book. The container's top padding becomes 0; without a sticker it is
        // comment_layout_padding_top.
        if (!TextUtils.isEmpty(contentUserNode.stickerUrl)) {
            userSticker.setVisibility(View.VISIBLE);
            ImageLoader3.with(getEvnetListener().getFromActivity())
                    .load(contentUserNode.stickerUrl,
                            userSticker, ImageOptions.getInstance().getDefaultOptions());
            userSticker.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    ReaderNavigator.openStickerPage(getEvnetListener().getFromActivity(), String.valueOf(mBookid), contentUserNode.stickerId,
                            contentUserNode.stickerType, getCtype(), null, "1");
                    RDM.stat("event_Z247", null, ReaderApplication.getApp());
                }
            });
            resetContainerPaddingTopByStickerHeight(containerLayout, true);
        } else {
            userSticker.setVisibility(View.GONE);
            resetContainerPaddingTopByStickerHeight(containerLayout, false);
        }

        // Decides which level and role marks appear next to the avatar before the avatar image is
        // set.
        customUserMark();
        setAvatarImage(userlogo, contentUserNode.iconUrl, contentUserNode.authorId, null);

        // 头像
        userLogoMask.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                
                if (contentUserNode != null && contentUserNode.authorStatus > 0 && !TextUtils.isEmpty(contentUserNode.authorId)) {                 
                    // Nick and icon url are Uri.encode'd so spaces or "&" in them cannot break the
                    // query; "a b" becomes "a%20b".
                    String url = String.format("uniteqqreader://nativepage/authors/mainpage?authorId=%s&realname=%s&iconUrl=%s", contentUserNode.authorId, Uri.encode(contentUserNode.nick), Uri.encode(contentUserNode.iconUrl));
                    try {
                        URLCenter.excuteURL(getEvnetListener().getFromActivity(), url, null);

                        HashMap<String , String > map = new HashMap<>();

                        map.put("origin","6");

                        RDM.stat("event_D139", map, ReaderApplication.getApp());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    HashMap<String , String > map = new HashMap<>();

                    map.put("origin","3");

                    RDM.stat("event_C286", map, ReaderApplication.getApp());

                    ReaderNavigator.openUserCenter(getEvnetListener().getFromActivity(), contentUserNode.uid,
                            contentUserNode.nick, contentUserNode.iconUrl, null);
                }

                RDM.stat("event_Z282", null, ReaderApplication.getApp());
            }
        });

        TextView userNametv = (TextView) ViewFinder.find(getCardRootView(), R.id.username);

        if (contentUserNode.redName) {
            // A user with redName gets the red nickname colour list; everyone else gets the normal
            // selector.
            userNametv.setTextColor(ReaderApplication.getApp().getResources().getColorStateList(R.color.fans_gift_nickname_red_name_textcolor));
        } else {
            userNametv.setTextColor(ReaderApplication.getApp().getResources().getColorStateList(R.color.usename_textcoolor_selector));
        }
        userNametv.setText(contentUserNode.nick);
        // Sends the user to the same two places as an avatar tap, but reports only D139, and only
        // in the author case.
        userNametv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (contentUserNode != null && contentUserNode.authorStatus > 0 && !TextUtils.isEmpty(contentUserNode.authorId)) {
                    String url = String.format("uniteqqreader://nativepage/authors/mainpage?authorId=%s&realname=%s&iconUrl=%s", contentUserNode.authorId, Uri.encode(contentUserNode.nick), Uri.encode(contentUserNode.iconUrl));
                    try {
                        URLCenter.excuteURL(getEvnetListener().getFromActivity(), url, null);

                        HashMap<String , String > map = new HashMap<>();

                        map.put("origin","6");

                        RDM.stat("event_D139", map, ReaderApplication.getApp());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    ReaderNavigator.openUserCenter(getEvnetListener().getFromActivity(), contentUserNode.uid,
                            contentUserNode.nick, contentUserNode.iconUrl, null);
                }
            }
        });
        if (mIsActivity) {
            activityTag.setVisibility(View.VISIBLE);
        } else {
            activityTag.setVisibility(View.GONE);
        }

        // The reward container is shown whenever prizeInfo was present in the JSON, even when it
        // was empty.
        if (mPrizeInfo != null) {
            View rewardContainer = ViewFinder.find(getCardRootView(), R.id.reward_container);
            TextView tvDescriptionPrizeEvent = (TextView) ViewFinder.find(getCardRootView(), R.id.tv_description_prize_event);
            rewardContainer.setVisibility(View.VISIBLE);
            tvDescriptionPrizeEvent.setText(mPrizeInfo);
        } else {
            View rewardContainer = ViewFinder.find(getCardRootView(), R.id.reward_container);
            rewardContainer.setVisibility(View.GONE);
        }


        TextView publishtime = (TextView) ViewFinder.find(getCardRootView(), R.id.publishtime);
        // Formats the creation time, not the last reply time.
        publishtime.setText(TimeFormatter.format(mcreatetime));

        TextView titleView = (TextView) ViewFinder.find(getCardRootView(), R.id.title);
        TextView contentView = (TextView) ViewFinder.find(getCardRootView(), R.id.content);
        View titleContainer = ViewFinder.find(getCardRootView(), R.id.title_container);

        // 标题
        if (!TextUtils.isEmpty(mTitle)) {
            titleView.setText(mTitle);
        } else {
            // Set to "" explicitly so no earlier text stays in the view.
            titleView.setText("");
        }

        //内容
        contentView.setOnTouchListener(fixClickSpanOnTouchProblemListener);
        // TextFormatter is given the content view's current text size along with the parsed
        // content.
        contentView.setText(TextFormatter.format(ReaderApplication.getApp(), mContent, contentView.getTextSize()));

        //点赞
        TextView agreeTitle = (TextView) ViewFinder.find(getCardRootView(), R.id.agree);
        ImageView agreeTag = (ImageView) ViewFinder.find(getCardRootView(), R.id.agree_tag);

        // A count of 0 or less shows the "赞" label instead of a number; a positive count such as
        // 1500 is shown through NumberFormatter.
        if (mAgree <= 0) {
            agreeTitle.setText("赞");
        } else {
            agreeTitle.setText("" + NumberFormatter.format(mAgree));
        }

        // 点赞按钮
        View agreeAreaView = ViewFinder.find(getCardRootView(), R.id.agree_clicklayout);
        // 回复按钮
        View replyAreaView = ViewFinder.find(getCardRootView(), R.id.reply_clicklayout);
        // The agree area goes to the login-checked agree handler. The reply area and, further
        // down, the whole card root go to mContentListener.
        agreeAreaView.setOnClickListener(mParaiseListener);
        replyAreaView.setOnClickListener(mContentListener);

        TextView reply = (TextView) ViewFinder.find(getCardRootView(), R.id.reply);
        // With no replies the count text is left blank rather than showing 0.
        if (mReplycount > 0)
            reply.setText(NumberFormatter.format(mReplycount));
        else
            reply.setText("");

        // 作者标签
        ImageView author = (ImageView) ViewFinder.find(getCardRootView(), R.id.bookclub_author_comment_tag);
        // The mark appears if either flag is 1. The author-comment icon wins when both are set.
        if (mAuthortag == 1 || mAuthorComment == 1) {
            author.setVisibility(View.VISIBLE);
            if (mAuthorComment == 1) {
                author.setImageResource(R.drawable.icon_author_comment_tag);
            } else {
                author.setImageResource(R.drawable.bookclub_author_tag);
            }
        } else {
            author.setVisibility(View.GONE);
        }
        // 精彩标签
        ImageView bookclub_theselectedtag =
                (ImageView) ViewFinder.find(getCardRootView(), R.id.bookclub_theselected_comment_tag);
        // The selected mark shows for better == 1. Otherwise it shows as a hot mark once there are
        // 100 or more replies; for example better 0 with 120 replies gives the hot icon.
        if (mBetter == 1 || mReplycount >= 100) {
            bookclub_theselectedtag.setVisibility(View.VISIBLE);
            if (mBetter == 1) {
                bookclub_theselectedtag.setImageResource(R.drawable.bookclub_theselected_comment_tag);
            } else {
                bookclub_theselectedtag.setImageResource(R.drawable.icon_hot_comment_tag);
            }
        } else {
            bookclub_theselectedtag.setVisibility(View.GONE);
        }
        getCardRootView().setOnClickListener(mContentListener);

        // Status 0 draws the pressed icon and orange text, and -1 draws the normal look. Any other
        // status leaves both views as they were.
        if (mAgreeStatus == 0) {
            if (agreeTag != null)
                agreeTag.setImageResource(R.drawable.bookclub_agree_press);
            if (agreeTitle != null)
                agreeTitle.setTextColor(ReaderApplication.getApp().getResources().getColor(R.color.bookclub_textorange));
        } else if (mAgreeStatus == -1) {
            if (agreeTag != null)
                agreeTag.setImageResource(R.drawable.icon_new_agree_normal);
            if (agreeTitle != null)
                agreeTitle.setTextColor(ReaderApplication.getApp().getResources().getColor(R.color.text_color_c103));
        }
        ImageView balanceTag =
                (ImageView) ViewFinder.find(getCardRootView(), R.id.title_tag);

        // 有打赏显示标签
        if (mIsReward) {
            balanceTag.setVisibility(View.VISIBLE);
        } else {
            balanceTag.setVisibility(View.GONE);
        }

        // The title row is hidden only when there is no title and the card is not an activity;
        // activity cards keep it visible even with an empty title.
        if (TextUtils.isEmpty(mTitle) && !mIsActivity) {
            titleContainer.setVisibility(View.GONE);
        } else {
            titleContainer.setVisibility(View.VISIBLE);
        }
        CommentPicsView commentPicsView = (CommentPicsView) ViewFinder.find(getCardRootView(), R.id.comment_pics);
        // bindPics' return value alone decides whether the picture strip is visible.
        if (commentPicsView.bindPics(mPicList)) {
            commentPicsView.setVisibility(View.VISIBLE);
        } else {
            commentPicsView.setVisibility(View.GONE);
        }

        View ratingContainer = ViewFinder.find(getCardRootView(), R.id.rating_container);

        // Values below 1 hide the rating: -1 (no scoreInfo), 0 or 0.5 all hide it.
        if (mScore < 1) {
            ratingContainer.setVisibility(View.GONE);
        } else {
            ratingContainer.setVisibility(View.VISIBLE);
            ReaderRatingBar rating = (ReaderRatingBar) ViewFinder.find(getCardRootView(), R.id.bookclub_ratingbar);
            TextView rating_text = (TextView) ViewFinder.find(getCardRootView(), R.id.bookclub_ratingbar_text);
            rating.setRatingText(rating_text, mRatingTextArray);
            rating.setRating(mScore);
        }

        ViewFinder.find(getCardRootView(), R.id.titlediver);
        ViewFinder.find(getCardRootView(), R.id.card_divider).setVisibility(View.VISIBLE);

        // The page argument KEY_JUMP_PAGENAME chooses the KOL layout: "fansclub_feed" passes 3,
        // "fansclub_hot" passes 4, and anything else, including no page, no arguments or an empty
        // name, hides it.
        if (getBindPage() != null && getBindPage().getArguments() != null) {
            final String jumpPageName = getBindPage().getArguments().getString("KEY_JUMP_PAGENAME");
            if (!TextUtils.isEmpty(jumpPageName)) {
                if (jumpPageName.equals("fansclub_feed")) {
                    showKolLayout(3);
                } else if (jumpPageName.equals("fansclub_hot")) {
                    showKolLayout(4);
                } else {
                    hideKollayout();
                }
            } else {
                hideKollayout();
            }
        } else {
            hideKollayout();
        }

        TopicCommentTagView topicCommentTagView = (TopicCommentTagView) ViewFinder.find(getCardRootView(), R.id.topic_tag);
        // A forced topic set through setForceTopicBean replaces the parsed one. bindTag's result
        // decides whether the tag is visible.
        if (topicCommentTagView.bindTag(getEvnetListener(), mForceTopicBean == null ? mTopicCommentBean : mForceTopicBean)) {
            topicCommentTagView.setVisibility(View.VISIBLE);
        } else {
            topicCommentTagView.setVisibility(View.GONE);
        }

        doStatShow();
    }

    private String getCoverUrlById(long bid, int statusId) {
        if (statusId != 1) {
            return "";
        } else {
            return Utility.getCoverUrl(bid);
        }
    }

    /**
     * Only the top padding changes; left, right and bottom are kept. A null view is ignored.
     */
    private void resetContainerPaddingTopByStickerHeight(View v, boolean hasStickerView) {
        if (v != null) {
            if (hasStickerView) {
                v.setPadding(v.getPaddingLeft(), 0, v.getPaddingRight(), v.getPaddingBottom());
            } else {
                int paddingTop = ReaderApplication.getApp().getResources().getDimensionPixelOffset(R.dimen.comment_layout_padding_top);
                v.setPadding(v.getPaddingLeft(), paddingTop, v.getPaddingRight(), v.getPaddingBottom());
            }
        }
    }

    /**
     * 头像标签显示逻辑：
     * 管理员、KOL、包年VIP、活动等级、
     * 粉丝等级、包月VIP、用户等级，最多显示4个
     */
    private void customUserMark() {
        // Fans level counts from 0 (>= 0), while admin, activity and user levels must be above 0.
        boolean hasAdminMark = contentUserNode.adminType > 0;
        boolean isAuthor = contentUserNode.authorType != 0;
        boolean hasActMark = contentUserNode.activeLevel > 0;
        boolean hasFansMark = contentUserNode.fanLevel >= 0;
        boolean hasUsrMark = contentUserNode.userLevel > 0;
        boolean isMonthVIP = contentUserNode.vipType == 1;
        boolean isYearVIP = contentUserNode.vipType == 2;
        // Index-aligned with markArray, in display priority: admin, KOL, year VIP, activity, fans,
        // month VIP, user.
        boolean[] hasMarks = new boolean[]{
                hasAdminMark,
                !TextUtils.isEmpty(contentUserNode.kolInfo),
                isYearVIP,
                hasActMark,
                hasFansMark,
                isMonthVIP,
                hasUsrMark
        };

        LinearLayout userLevelLayout = (LinearLayout) ViewFinder.find(getCardRootView(), R.id.ll_user_mark);
        ImageView authorFlag = (ImageView) ViewFinder.find(userLevelLayout, R.id.iv_author_mark);
        ImageView adminFlag = (ImageView) ViewFinder.find(userLevelLayout, R.id.iv_admin_mark);
        KOLLayout kolFlag = (KOLLayout) ViewFinder.find(userLevelLayout, R.id.layout_kol_mark);
        ImageView yearVipFlag = (ImageView) ViewFinder.find(userLevelLayout, R.id.iv_year_vip_mark);
        ImageView activityFlag = (ImageView) ViewFinder.find(userLevelLayout, R.id.iv_act_level_mark);
        ImageView fanFlag = (ImageView) ViewFinder.find(userLevelLayout, R.id.iv_fans_level_mark);
        ImageView monthVipFlag = (ImageView) ViewFinder.find(userLevelLayout, R.id.iv_month_vip_mark);
        ImageView userFlag = (ImageView) ViewFinder.find(userLevelLayout, R.id.iv_user_level_mark);
        ImageView pkAssFlag = (ImageView) ViewFinder.find(userLevelLayout, R.id.iv_pk_mark);

        View[] markArray = new View[]{
                adminFlag,
                kolFlag,
                yearVipFlag,
                activityFlag,
                fanFlag,
                monthVipFlag,
                userFlag
        };

        // The first view in this order that ends up visible gets a 6dp left margin; the others
        // keep their margins.
        View[] markPriority = new View[]{
                activityFlag,
                fanFlag,
                userFlag,
                monthVipFlag,
                yearVipFlag,
                adminFlag,
                kolFlag
        };

        // An author shows only the author mark, with the 6dp left margin, and every other mark is
        // hidden.
        if (isAuthor) {
            authorFlag.setVisibility(View.VISIBLE);
            authorFlag.setImageResource(R.drawable.bookclub_comment_user_tag_author);
            for (View v : markArray) {
                v.setVisibility(View.GONE);
            }
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) authorFlag.getLayoutParams();
            params.setMargins(Utility.dip2px(6.0F), params.topMargin, params.rightMargin, params.bottomMargin);
            authorFlag.setLayoutParams(params);
        } else {
            int count = 0; //显示的标签数量
            for (int i = 0; i < markArray.length; i++) {
                // At most four marks are shown, taken in priority order. For example, admin, KOL,
                // year VIP, activity and fans give four visible marks, and fans, month VIP and
                // user stay hidden.
                if (hasMarks[i] && count < 4) {
                    markArray[i].setVisibility(View.VISIBLE);
                    if (markArray[i] == kolFlag) {
                        kolFlag.setFromActivity(getEvnetListener().getFromActivity());
                        kolFlag.setData(contentUserNode.kolInfo, 0);
                    } else if (markArray[i] == activityFlag) {
                        activityFlag.setImageResource(getActivityLevelIconId(contentUserNode.activeLevel));
                    } else if (markArray[i] == fanFlag) {
                        fanFlag.setImageResource(getFanLevelIconId(contentUserNode.fanLevel));
                    } else if (markArray[i] == userFlag) {
                        userFlag.setImageLevel(Utility.getUserLevelImageLevel(contentUserNode.userLevel));
                    }
                    count++;
                } else {
                    markArray[i].setVisibility(View.GONE);
                }
            }
            if (count > 0) {
                for (View toHandle : markPriority) {
                    if (toHandle.getVisibility() == View.VISIBLE) {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) toHandle.getLayoutParams();
                        params.setMargins(Utility.dip2px(6.0F), params.topMargin, params.rightMargin, params.bottomMargin);
                        toHandle.setLayoutParams(params);
                        break;
                    }
                }
            }
            authorFlag.setVisibility(View.GONE);
        }
        // The PK mark is hidden in both branches.
        pkAssFlag.setVisibility(View.GONE);
    }

    /**
     * 统计信息
     */
    public void doStatClick() {

        HashMap<String, String> map = new HashMap<>();

        map.put("origin", "0");

        RDM.stat("event_Z281", map, ReaderApplication.getContext());
    }

    /**
     * 统计信息
     */
    public void doStatShow() {

        HashMap<String, String> map = new HashMap<>();

        map.put("origin", "0");

        RDM.stat("event_Z530", map, ReaderApplication.getContext());
    }

    /**
     * 赞按钮监听
     */
    private View.OnClickListener mParaiseListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only a logged-in user reaches doAgreeOnMainThread.
            if (!isLogin()) {
                if (getEvnetListener() != null) {
                    ReaderBaseActivity fromActivity = (ReaderBaseActivity) getEvnetListener().getFromActivity();
                }
            } else {
                doAgreeOnMainThread();
            }
        }
    };

    /**
     * Called from the click listener and touches views, so it expects the main thread. C177 is
     * reported before the empty-id check, so it fires on every tap. An already agreed comment
     * (status 0) only shakes the icon and sends nothing. Otherwise the count and icon change at
     * once and the request carries the book id, comment id and ctype.
     */
    public void doAgreeOnMainThread() {
        synchronized (lock) {
            TextView countView = (TextView) ViewFinder.find(getCardRootView(), R.id.agree);
            final ImageView agreeTag = (ImageView) ViewFinder.find(getCardRootView(), R.id.agree_tag);
            View agreeClickLayer = ViewFinder.find(getCardRootView(), R.id.agree_clicklayout);
            RDM.stat("event_C177", null, ReaderApplication.getApp());
            if (TextUtils.isEmpty(mId)) {
                return;
            }

            if (mAgreeStatus == 0) {
                if (agreeTag != null) {
                    agreeTag.startAnimation(mUnAgreeAnimaiton);
                    // The listener is attached right after the animation starts and keeps the icon
                    // unclickable while the shake plays.
                    mUnAgreeAnimaiton.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            agreeTag.setClickable(false);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            agreeTag.setClickable(true);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
                if (countView != null)
                    countView.setTextColor(ReaderApplication.getApp().getResources().getColor(R.color.bookclub_textorange));
            } else {

                // Setting the status before the request means a second tap during the request goes
                // to the shake branch instead of sending again.
                mAgreeStatus = 0;
                if (countView != null) {
                    // The count rises only when the count view is found, so the stored count and
                    // the text stay in step.
                    mAgree++;
                    if (mAgree <= 0) {
                        countView.setText("赞");
                    } else {
                        countView.setText("" + NumberFormatter.format(mAgree));
                    }
                }
                if (agreeTag != null) {
                    agreeTag.setImageResource(R.drawable.bookclub_agree_press);
                    AgreePopupWindow.createAgreeAnim(getEvnetListener().getFromActivity(), agreeTag,
                            agreeClickLayer, true);
                }

                if (countView != null)
                    countView.setTextColor(ReaderApplication.getApp().getResources().getColor(R.color.bookclub_textorange));

                // The callbacks may arrive off the main thread, so each rollback is posted to a
                // main-looper Handler.
                ParaiseTask task = new ParaiseTask(new ProtocolTaskListener() {
                    @Override
                    public void onConnectionError(ReaderProtocolTask task, final Exception e) {
                        Logger.d(TAG, "onConnectionError " + e);
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                doUnAgreeOnMainThread();
                            }
                        });
                    }

                    @Override
                    public void onConnectionRecieveData(ReaderProtocolTask task, String result,
                                                        long svrTime) {
                        try {
                            JSONObject json = new JSONObject(result);
                            int state = json.optInt("code");
                            // Codes 0 and 1 both count as success; any other code, or a response
                            // that is not valid JSON, rolls the agree back.
                            if (state != 0 && state != 1) {
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        doUnAgreeOnMainThread();
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A reply that is not valid JSON goes through the same rollback path
                            // as a connection error.
                            onConnectionError(task, e);
                        }
                    }

                }, mBookid, mId, getCtype());
                ReaderTaskExecutor.getInstance().execute(task);

            }
        }
    }

    /**
     * Shows the failure toast even when mId is empty, then restores the normal look and sets the
     * status to -1. For example, an agree taken from 0 to 1 drops back to 0 and shows "赞".
     */
    public void doUnAgreeOnMainThread() {
        synchronized (lock) {
            ReaderToast.makeText(ReaderApplication.getApp(), "点赞失败", Toast.LENGTH_SHORT).show();
            if (TextUtils.isEmpty(mId)) {
                return;
            }
            TextView countView = (TextView) ViewFinder.find(getCardRootView(), R.id.agree);
            // The count is lowered only while the card is still in agreed state and the count is
            // above 0.
            if (mAgreeStatus == 0 && countView != null && mAgree > 0) {
                // Checked case by case: a count already at 0 is never pushed negative.
                mAgree--;
                if (mAgree <= 0) {
                    countView.setText("赞");
                } else {
                    countView.setText("" + NumberFormatter.format(mAgree));
                }
            }

            ImageView agreeTag = (ImageView) ViewFinder.find(getCardRootView(), R.id.agree_tag);
            if (agreeTag != null)
                agreeTag.setImageResource(R.drawable.icon_new_agree_normal);
            if (countView != null)
                countView.setTextColor(ReaderApplication.getApp().getResources().getColor(R.color.text_color_c103));
            mAgreeStatus = -1;
        }
    }

    /**
     * Built once when the card is constructed and shared by the card root and the reply area.
     */
    public View.OnClickListener mContentListener = createContentListener();

    /** What a tap on the card (or its reply area) does: opens the comment's detail. */
    public View.OnClickListener createContentListener() {
        return new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without a comment id a "comment sending" toast is shown instead of opening the
            // detail. isFromReply is set only for a reply-area tap with at least one reply; with 0
            // replies the reply area opens the detail like a card tap. doStatClick fires in both
            // branches.
            if (null != mId && mId.length() > 0) {
                if (mIsActivity) {
                    RDM.stat("event_E7", null, ReaderApplication.getApp());
                }
                boolean isFromReply = false;
                if (v.getId() == R.id.reply_clicklayout && mReplycount > 0) {
                    isFromReply = true;
                }
                // Opens the detail with request code 20100 so the calling activity can recognise
                // the result.
                ReaderNavigator.openCommentDetail(getEvnetListener().getFromActivity(), mBookid, mId, getCtype(), contentUserNode.uid,
                        2,
                        20,
                        isFromReply, 0, new JumpActivityParameter().setRequestCode(20100));
            } else {
                ReaderToast.makeText(ReaderApplication.getApp(), ReaderApplication.getApp().getResources().getString(R.string.comment_sending),
                        Toast.LENGTH_SHORT).show();
            }

            doStatClick();
        }
    };
    }

    public String getCommentId() {
        return mId;
    }

    /**
     * Increments only when the reply view is found, and then always shows the number.
     */
    public void addReplyCount() {
        TextView reply = (TextView) ViewFinder.find(getCardRootView(), R.id.reply);
        if (reply != null) {
            mReplycount++;
            reply.setText(NumberFormatter.format(mReplycount));
        }
    }

    /**
     * Raises the count and its text only. It leaves mAgreeStatus, the icon and the colour
     * unchanged, so a count of 0 becomes "1", not "赞".
     */
    public void addAgreeCount() {
        TextView agree = (TextView) ViewFinder.find(getCardRootView(), R.id.agree);
        if (agree != null) {
            mAgree += 1;
            agree.setText(NumberFormatter.format(mAgree));
        }
    }

    /**
     * Takes effect at the next attachView, where it is preferred over the parsed topic.
     */
    public void setForceTopicBean(TopicBean topicBean) {
        this.mForceTopicBean = topicBean;
    }
}
