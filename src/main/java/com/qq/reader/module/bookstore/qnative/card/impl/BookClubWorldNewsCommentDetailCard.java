/*
 * Shows the top card of a world-news comment detail page. parseData turns the server JSON into
 * comment fields, a TreasureInfo and a CrowdFundInfo. attachView then binds them into a normal or
 * a fund-styled layout, as chosen by setIsFundStyle. The comment body and the author reply are
 * each first laid out at full length, measured once in a global-layout callback, and cut to two
 * lines with an ellipsis and a toggle arrow when they are longer. A looping vertical pager shows
 * crit lines, and a treasure icon follows mTreasure.status. Treasure results come back through
 * TreasureCallback, whose tasks run on mHandler and change the status, the icon and the saved
 * JSON.
 */
package com.qq.reader.module.bookstore.qnative.card.impl;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Layout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.qq.reader.R;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.qurl.JumpActivityParameter;
import com.qq.reader.common.readertask.protocol.GetWorldNewsTreasureTask;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.bookstore.qnative.activity.NativeBookStoreTwoLevelActivity;
import com.qq.reader.module.bookstore.qnative.card.BaseCommentCard;
import com.qq.reader.module.bookstore.qnative.item.UserNode;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.worldnews.view.WorldNewsDetailButtomAuthorAnswerView;
import com.qq.reader.module.worldnews.view.WorldNewsDetailButtomBellView;
import com.qq.reader.module.worldnews.view.WorldNewsDetailButtomGiftView;
import com.qq.reader.module.worldnews.view.WorldNewsDetailButtomMidContent;
import com.qq.reader.module.worldnews.view.WorldNewsDetailButtomTipView;
import com.qq.reader.module.worldnews.view.WorldNewsDetailTopFundView;
import com.qq.reader.module.worldnews.view.WorldNewsDetailTopNormalView;
import com.qq.reader.view.AdvLoopUnTouchableVerticalVp;
import com.qq.reader.view.AlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ReaderApplication;
import unnamed.BasePagerAdapter;
import unnamed.CardEventListener;
import unnamed.CommentDetailPage;
import unnamed.CrowdFundInfo;
import unnamed.FollowManager;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.ReaderNavigator;
import unnamed.ReaderTaskExecutor;
import unnamed.TextFormatter;
import unnamed.ReaderToast;
import unnamed.ViewClickListener;
import unnamed.ViewFinder;

public class BookClubWorldNewsCommentDetailCard extends BaseCommentCard {

    /**
     * Matches an emoticon token: "[", then "emot=default,", then one to three characters, then
     * "/]", such as "[emot=default,12/]". subContentWithEllipsis uses it so that trimming removes
     * a whole token instead of splitting one.
     */
    private static final String EMOT_REGULAR_EXP = "\\[\\bemot=default,\\b.{1,3}/\\]";


    /**
     * Counts how many first-layout passes of the comment body have been handled. While it is above
     * zero, bindReaderComment returns without binding again, and it is set back to 0 just before
     * the layout listener is added.
     */
    private int layoutUserCount = 0;
    /**
     * True while the comment body is cut to two lines, so the next tap expands it. False while the
     * body is expanded or is short enough to need no arrow.
     */
    private boolean isMortIntro = false;
    /**
     * Does for the author reply what layoutUserCount does for the body. onReplySuccess sets it
     * back to 0 so that a newly posted reply can be bound.
     */
    private int layoutAuthorCount = 0;
    /**
     * True while the author reply is cut to two lines, so the next tap expands it.
     */
    private boolean isMortIntroAuthor = false;
    /**
     * Chooses between the fund and the normal drawables and view styles across the card. It is
     * read throughout attachView, so setIsFundStyle must be called before binding.
     */
    private boolean isFundNewsSytle = false;

    /**
     * Set to true once body binding starts and never cleared in this class, so the body is bound
     * at most once for each card instance.
     */
    private boolean bindReaderComment = false;
    /**
     * Set to true once the author reply is bound. onReplySuccess clears it so that the reply
     * branch of bindAuthorReply runs again.
     */
    private boolean bindAuthorReply = false;
    public boolean shownDanmaku;
    public UserNode contentUserNode;
    public String mTitle;
    /**
     * Holds the raw comment text with each "<br/>" turned into a newline. It is formatted by
     * getSpannableString for display, and its length bounds the cut offsets in bindReaderComment.
     */
    public String mContent;
    public int mBetter;
    public long mBookid;
    public int subtype;
    public int mAuthorTag;
    public String mId;
    public long mcreateTime;
    public long mlastreplyTime;
    public String mBookName;
    public boolean mIsReward = false;
    /**
     * Used as the author-center id for the avatar next to the author reply, and the only place it
     * is read is bindAuthorReply.
     */
    private long mCenterAuthorId;
    private String mAuthorName;

    /**
     * Rebuilt on every parse, even when the JSON has no "crowdFund" object, and passed to the fund
     * top view when the fund style is on.
     */
    private CrowdFundInfo mTopFundBean;

     /**
      * Tied to the main looper. TreasureCallback posts its result tasks here, so icon, toast and
      * dialog changes happen on the UI thread.
      */
     Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * MIN_LINES is the height of a collapsed body or reply. MAX_LINES (100) is used while the text
     * is measured and while it is expanded.
     */
    private int MIN_LINES = 2;
    private int MAX_LINES = 100;
    /**
     * Replaced by parseNewGift on every parse, so it is non-null once parseData has run.
     * attachView and bindAuthorReply read it without a null check, which means parseData has to
     * come first.
     */
    TreasureInfo mTreasure;


    /**
     * Holds the treasure gift data of the comment. The status values drive setTreasureIcon: 0
     * gives the closed icon, 1 or 2 the looted icon, -1000 or -1001 the empty icon, and any other
     * value the closed icon. isAuthor comes from "isAuthor" == 1.
     */
    public static class TreasureInfo {
        public String treasureId;
        public int rank;
        public String authorReply;
        public int status;
        public String authorIcon;
        public List<TreasureCrit> crits;
        public boolean isAuthor;

        /**
         * Holds one line of the crit ticker. type 0 is shown with the 书券 unit and any other type
         * with 抵扣券, and critTimes is read from the "crit" key.
         */
        public static class TreasureCrit {
            public int count;
            public int critTimes;
            public String nick;
            public int type;
        }

        /**
         * Returns false for both a null and an empty gid. This check gates the chairman rank, the
         * tip title, the crit pager, the treasure icon and the author reply.
         */
        public boolean hasTreasureId() {
            return !TextUtils.isEmpty(treasureId);
        }
    }

    public BookClubWorldNewsCommentDetailCard(NativeBasePage bindPage, String cardId, int statPid) {
        super(bindPage, cardId, statPid);
    }

    /** As CommentDetailPage makes it: a world-news comment is of ctype 0 (its page asks with ctype=0). */
    public BookClubWorldNewsCommentDetailCard(NativeBasePage bindPage, String cardId, Bundle pageBundle) {
        this(bindPage, cardId, 0);
    }

    @Override
    public boolean parseData(JSONObject jsonObject) throws Exception {
        // A null object returns false, and no field is touched.
        if (jsonObject == null)
            return false;

        contentUserNode = new UserNode(jsonObject.optJSONObject("user"));
        try {
            // Html.fromHtml strips tags and decodes entities. If it throws, mTitle keeps its
            // previous value, which is null on the first parse.
            mTitle = Html.fromHtml(jsonObject.optString("title")).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mContent = jsonObject.optString("content");
        // Only the exact "<br/>" form becomes a newline. Other break tags stay in the text as
        // written.
        if (mContent.contains("<br/>")) {
            mContent = mContent.replace("<br/>", "\n");
        }
        mBetter = jsonObject.optInt("better");
        mAuthorTag = jsonObject.optInt("authortag");
        mId = jsonObject.optString("commentid");
        mBookid = jsonObject.optLong("bid");
        mcreateTime = jsonObject.optLong("createtime");
        mlastreplyTime = jsonObject.optLong("lastreplytime");
        mBookName = jsonObject.optString("btitle");
        mAuthorName = jsonObject.optString("bAuthorName");
        mCenterAuthorId = jsonObject.optLong("centerAuthorId");
        // Both conditions are needed: a missing key and a value of 0 or less both give false.
        mIsReward = jsonObject.has("reward") && jsonObject.optInt("reward") > 0;
        subtype = jsonObject.optInt("subtype");
        // The card id becomes the comment id read just above.
        setCardId(mId);
        parseKols(jsonObject);
        parseNewGift(jsonObject);
        parsecrowFund(jsonObject);
        return true;
    }

    /**
     * Always replaces mTreasure with a fresh object, so a response without "newsGift" clears older
     * treasure data and leaves treasureId null. Array items that are not objects are skipped. The
     * treasureId, which may be null, is then passed to the bound CommentDetailPage.
     */
    public void parseNewGift(JSONObject jsonObject) {
        mTreasure = new TreasureInfo();
        mTreasure.crits = new ArrayList<>();
        JSONObject cardJson = jsonObject.optJSONObject("newsGift");
        if (cardJson != null) {
            mTreasure.rank = cardJson.optInt("rank");
            mTreasure.authorReply = cardJson.optString("authorReply");
            mTreasure.authorIcon = cardJson.optString("authorIcon");
            mTreasure.status = cardJson.optInt("status");
            mTreasure.treasureId = cardJson.optString("gid");
            mTreasure.isAuthor = cardJson.optInt("isAuthor") == 1;
            JSONArray critsArray = cardJson.optJSONArray("crits");

            if (critsArray != null) {
                int len = critsArray.length();
                for (int i = 0; i < len; i++) {
                    JSONObject item = critsArray.optJSONObject(i);
                    if (item != null) {
                        TreasureInfo.TreasureCrit element = new TreasureInfo.TreasureCrit();
                        element.count = item.optInt("count");
                        element.nick = item.optString("nick");
                        element.type = item.optInt("type");
                        item.optInt("uin");
                        // The crit multiplier shown in the ticker comes from the "crit" key, not
                        // from "count".
                        element.critTimes = item.optInt("crit");
                        mTreasure.crits.add(element);
                    }
                }
            }
        }
        NativeBasePage page = this.getBindPage();
        if (page instanceof CommentDetailPage)
            ((CommentDetailPage) page).setTreasureId(mTreasure.treasureId);
    }


    /**
     * Builds mTopFundBean the same way parseNewGift builds mTreasure: a fresh object each time, an
     * empty player list when "player" is missing, and non-object items skipped.
     */
    private void parsecrowFund(JSONObject jsonObject) {
        mTopFundBean = new CrowdFundInfo();
        mTopFundBean.players = new ArrayList<>();
        JSONObject cardJson = jsonObject.optJSONObject("crowdFund");
        if (cardJson != null) {
            mTopFundBean.fundId = cardJson.optString("fid");
            mTopFundBean.count = cardJson.optLong("count");
            mTopFundBean.goal = cardJson.optLong("goal");
            mTopFundBean.rankQurl = cardJson.optString("rankQurl");
            JSONArray playerArray = cardJson.optJSONArray("player");

            if (playerArray != null) {
                int len = playerArray.length();
                for (int i = 0; i < len; i++) {
                    JSONObject item = playerArray.optJSONObject(i);
                    if (item != null) {
                        CrowdFundInfo.Player element = new CrowdFundInfo.Player();
                        element.uid = item.optLong("uid");
                        element.isManito = item.optInt("isManito");
                        element.nickname = item.optString("nickname");
                        element.icon = item.optString("icon");
                        element.centerAuthorId = item.optLong("centerAuthorId");
                        mTopFundBean.players.add(element);
                    }
                }
            }
        }
    }


    @Override
    public int getResLayoutId() {
        return R.layout.world_news_comment_detail_top_card_layout;
    }

    /**
     * Shows a reply that was just posted in the author-reply slot without reloading the page. This
     * happens only when the viewer is the treasure author, no reply exists yet, and the reply's
     * parent comment id equals this card's comment id.
     */
    public void onReplySuccess(JSONObject replyJson) {
        if (replyJson == null)
            return;

        String replyContent = replyJson.optString("content");
        String parentId = replyJson.optString("commentid");
        if (mTreasure != null && mTreasure.isAuthor
                && TextUtils.isEmpty(mTreasure.authorReply) // 当前没有回复
                && String.valueOf(this.getCommentId()).equals(parentId)) {
            mTreasure.authorReply = replyContent;
            // The flag, the counter and the old text are all cleared so that every guard at the
            // top of bindAuthorReply passes and the reply branch binds the new text.
            bindAuthorReply = false;

            try {
                // Stores the new authorReply before the views are rebound. A JSONException is only
                // printed, and the rebind still goes ahead.
                doReSave();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            layoutAuthorCount = 0;
            View cardView = this.getCardRootView();
            WorldNewsDetailButtomAuthorAnswerView container =
                    (WorldNewsDetailButtomAuthorAnswerView) ViewFinder.findView(cardView, R.id.world_news_comment_author_answer_container);
            TextView authorContent = container.getAuthorAnswerContentTv();
            if (authorContent != null) {
                // The placeholder text is cleared because bindAuthorReply counts a non-empty text
                // view as already bound and returns early.
                authorContent.setText("");
            }
            bindAuthorReply();
        }
    }

    /**
     * Writes authorReply and status back into the "newsGift" object of the given JSON and returns
     * true. It returns false when that object is missing. putOpt skips a null value, so a null
     * authorReply leaves the stored one as it was.
     */
    @Override
    public boolean reSaveDataBuild(JSONObject jsonObject) throws JSONException {
        JSONObject cardJson = jsonObject.optJSONObject("newsGift");
        if (cardJson != null) {
            cardJson.putOpt("authorReply", mTreasure.authorReply);
            cardJson.putOpt("status", mTreasure.status);
            return true;
        }
        return false;
    }

    @Override
    public void attachView() {

        // The card has no view yet, so there is nothing to bind.
        if (getCardRootView() == null)
            return;
        ImageView bgImg = (ImageView) ViewFinder.findView(getCardRootView(), R.id.container_img_bg); //卡片背景图


        //==============评论的顶部==============
        WorldNewsDetailTopNormalView topNormalView = (WorldNewsDetailTopNormalView) ViewFinder.findView(getCardRootView(), R.id.world_news_top_normal_ll);
        WorldNewsDetailTopFundView topFundView = (WorldNewsDetailTopFundView) ViewFinder.findView(getCardRootView(), R.id.world_news_top_fund_rl);


        // In fund style, the fund header and the fund background are shown and the normal header
        // is hidden. The else branch does the opposite.
        if (isFundNewsSytle) {  //== 募捐 ==
            topNormalView.setVisibility(View.GONE);
            topFundView.setVisibility(View.VISIBLE);
            bgImg.setImageResource(R.drawable.world_news_comment_fund_bg);
            if (topFundView != null) {
                topFundView.setViewData(this.mTopFundBean);
            }
            ImageView mAvatarImg = topFundView.getAvatarImg();
            // With an empty icon URL the avatar is left untouched and gets no click handler.
            if (!TextUtils.isEmpty(contentUserNode.iconUrl)) {
                setAvatarImage(mAvatarImg, contentUserNode.iconUrl, contentUserNode.uid, new ViewClickListener() {
                    @Override
                    public void onViewClick(View view) {
                        topAvatarGoPersonalCenterPage();
                    }
                });
            }
            topFundView.getNickName().setText(contentUserNode.nick);

        } else {  //此处是 常规主题帖类型
            topNormalView.setVisibility(View.VISIBLE);
            topFundView.setVisibility(View.GONE);
            bgImg.setImageResource(R.drawable.world_news_comment_bg);
            ImageView mAvatarImg = topNormalView.getAvatarImg();
            if (!TextUtils.isEmpty(contentUserNode.iconUrl)) {
                setAvatarImage(mAvatarImg, contentUserNode.iconUrl, contentUserNode.uid, new ViewClickListener() {
                    @Override
                    public void onViewClick(View view) {
                        topAvatarGoPersonalCenterPage();
                        RDM.stat("event_Z712", getStatisticsData(), ReaderApplication.getContext());
                    }
                });
            }
            TextView chairmanInfo = topNormalView.getChairmanInfo();
            // The chairman line is shown only when a treasure exists and its rank is positive. For
            // example, rank 3 gives "第3位盟主", while rank 0 hides the line.
            if (mTreasure.hasTreasureId() && mTreasure.rank > 0) {
                chairmanInfo.setText("第" + mTreasure.rank + "位盟主");
            } else {
                chairmanInfo.setVisibility(View.GONE);
            }

            TextView topNormalNickName = topNormalView.getTopNormalNickName();
            TextView rewardCount = topNormalView.getRewardCount();
            topNormalNickName.setText(contentUserNode.nick);
            rewardCount.setText(mTitle);
            //===== 头像右侧的关注按钮 =====
            LinearLayout focusll = topNormalView.getFocusll();
            // Styles the follow button from the parsed followStatus before its click handler is
            // attached.
            updateFocusButton(contentUserNode.followStatus);
            focusll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Status 1 (followed) and status 2 (the mutual style) both count as followed,
                    // so a tap asks FollowManager to unfollow.
                    boolean isFollowed = (contentUserNode.followStatus == 1 || contentUserNode.followStatus == 2);
                    String userId = contentUserNode.uid;
                    // authorType 0 maps to user type 1, and any other authorType maps to 2.
                    final int userType = contentUserNode.authorType == 0 ? 1 : 2;
                    FollowManager.getInstance().changeFollowState(
                            getEvnetListener().getFromActivity(),
                            userType,
                            userId,
                            "", isFollowed, 2, new FollowManager.FollowResultCallback() {
                            });
                    //点击关注统计
                    RDM.stat("event_Z713", getStatisticsData(), ReaderApplication.getApp());
                }
            });
        }


        //内文的处理
        bindReaderComment();
        //作者回复评论内文的处理
        bindAuthorReply();
        //==========抢橙子卡，抢到橙子了，抢到纸的卡片============
        WorldNewsDetailButtomTipView worldNewsDetailButtomTipView = (WorldNewsDetailButtomTipView) ViewFinder.findView(getCardRootView(), R.id.world_news_tip_container);
        // The tip, crit, gift and reply views each get the same fund flag, so the whole card
        // switches style together.
        worldNewsDetailButtomTipView.setViewStyle(isFundNewsSytle);
        TextView tipTitleTv = worldNewsDetailButtomTipView.getTipTitleTv();
        // The tip title changes depending on whether the comment carries a treasure id.
        if (mTreasure.hasTreasureId()) {
            tipTitleTv.setText(ReaderApplication.getContext().getResources().getString(R.string.passer_obtain_treasure));
        } else {
            tipTitleTv.setText(ReaderApplication.getContext().getResources().getString(R.string.passer_great_book));
        }
        //===================暴击相关的==================
        if (mTreasure.hasTreasureId() && mTreasure.crits.size() > 0) {
            // The crit pager is shown only when there is a treasure with at least one crit.
            // Otherwise its container is hidden further down.
            WorldNewsDetailButtomBellView worldNewsDetailButtomBellView = (WorldNewsDetailButtomBellView) ViewFinder.findView(getCardRootView(), R.id.crit_container);
            worldNewsDetailButtomBellView.setViewStyle(isFundNewsSytle); //==设置募捐样式==
            final AdvLoopUnTouchableVerticalVp advLoop = worldNewsDetailButtomBellView.getAdvView();
            // 暴击滚动时间间隔
            advLoop.setIntervalTime(2000);
            // Each time a page is selected, the auto-scroll loop is restarted.
            advLoop.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    advLoop.startLoop();
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // An adapter left from an earlier binding is reused, and only its crits are swapped.
            CritPagerAdapter adapter = (CritPagerAdapter) advLoop.getAdapter();
            if (adapter == null) {
                adapter = new CritPagerAdapter();
            }
            // Without active set to true, getCount returns 0 and the pager stays empty.
            adapter.active = true;
            adapter.setCrits(mTreasure.crits);
            advLoop.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // Starts in the middle of the 100000 virtual pages, at 50000, so the pager can scroll
            // far in either direction. With 3 crits, page 50000 shows crit 50000 % 3 = 2.
            advLoop.setCurrentItem(100000 / 2);
            advLoop.startLoop();
        } else {
            // No treasure or no crits, so the crit area is removed from the layout.
            ViewFinder.findView(getCardRootView(), R.id.crit_container).setVisibility(View.GONE);
        }
        //===================橙子的样式=======================
        WorldNewsDetailButtomGiftView worldNewsDetailButtomGiftView = (WorldNewsDetailButtomGiftView) ViewFinder.findView(getCardRootView(), R.id.treasureContainer); //整个橙子卡片的容器
        worldNewsDetailButtomGiftView.setViewStyle(isFundNewsSytle);
        worldNewsDetailButtomGiftView.getBookNameTv().setText(mBookName);
        worldNewsDetailButtomGiftView.getAuthorTv().setText(mAuthorName);
        ImageView bookCoverImg = worldNewsDetailButtomGiftView.getBookCoverImg();
        // The cover image URL is derived from the book id only.
        ImageLoader3.getInstance(ReaderApplication.getContext()).displayImage(Utility.getCoverUrl(mBookid), bookCoverImg, ImageOptions.getInstance().getCoverOptions());
        // Tapping anywhere on the gift card opens the book detail page and logs a stat.
        worldNewsDetailButtomGiftView.setOnClickListener(new ViewClickListener() {   //橙子卡片的点击事件
            @Override
            public void onViewClick(View view) {
                ReaderNavigator.openBookDetail(getEvnetListener().getFromActivity(), String.valueOf(mBookid), "",
                        null, new JumpActivityParameter());
                RDM.stat("event_Z715", getStatisticsData(), ReaderApplication.getContext());
            }
        });

        final ImageView treasureIcon = worldNewsDetailButtomGiftView.getTreasureIcon();
        // The status is captured at bind time, so the click handler keeps testing this value even
        // after a treasure task changes mTreasure.status.
        final int status = mTreasure.status;
        if (mTreasure.hasTreasureId()) {
            treasureIcon.setVisibility(View.VISIBLE);
            setTreasureIcon(treasureIcon, status);
            treasureIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The only thing a tap does here is log a stat, and only while the treasure is
                    // unopened (status 0).
                    if (status == 0) {
                        RDM.stat("event_Z714", getStatisticsData(), ReaderApplication.getContext());
                    }
                }
            });
        } else {
            treasureIcon.setVisibility(View.GONE);
        }


        bindDanmakus();
        // Runs last so the background-height listener is registered after every child view has
        // been filled in.
        configBgHeight();

    }


    @Override
    public void refresh() {
        super.refresh();
    }


    /**
     * 内文是否超过2行相关
     */
    private void bindReaderComment() {
        // Skips work when the text is empty, when binding has already started, or when a layout
        // pass has already been counted. An empty body also hides its container.
        if (TextUtils.isEmpty(mContent) || bindReaderComment || layoutUserCount > 0) {  //布局喧染一次
            if (TextUtils.isEmpty(mContent)) {
                ViewFinder.findView(getCardRootView(), R.id.world_news_comment_container).setVisibility(View.GONE);
            }
            return;
        }

        bindReaderComment = true;
        WorldNewsDetailButtomMidContent midContent = (WorldNewsDetailButtomMidContent) ViewFinder.findView(getCardRootView(), R.id.world_news_comment_container);
        midContent.setViewStyle(isFundNewsSytle);
        final TextView contentTv = midContent.getMidContentTv();
        // Text left in the view from an earlier binding means it was already laid out, so only the
        // count goes up.
        if (contentTv.getText().toString().length() > 0) {
            layoutUserCount++;
            return;
        }
        final ImageView arrowImg = midContent.getMidArrow();
        // The full text is set at up to MAX_LINES and the view is disabled, so taps do nothing
        // until the layout callback finds more than two lines.
        contentTv.setText(getSpannableString(mContent));
        contentTv.setMaxLines(MAX_LINES);
        contentTv.setEnabled(false);
        contentTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The body is collapsed, so this restores the full text, shows the up arrow and
                // clears isMortIntro.
                if (isMortIntro) {
                    contentTv.setMaxLines(MAX_LINES);
                    String contentTextFull = mContent;
                    contentTv.setText(getSpannableString(contentTextFull));
                    int imgResId = R.drawable.world_news_comment_detail_arrow_down;
                    if (isFundNewsSytle) {
                        imgResId = R.drawable.world_news_comment_detail_arrow_fund_up;
                    } else {
                        imgResId = R.drawable.world_news_comment_detail_arrow_up;
                    }

                    midContent.setArrowBg(imgResId); //改变箭头方向
                    // The last line's right edge plus the view's left margin, and its bottom, are
                    // compared with the arrow's position by getExLine.
                    Layout layout = contentTv.getLayout();
                    int lineCount = layout.getLineCount();
                    if (lineCount - 1 >= 0) { //必须要有行
                        float lineRight = contentTv.getLayout().getLineRight(lineCount - 1);
                        //左方向的边距
                        lineRight += ((ViewGroup.MarginLayoutParams) contentTv.getLayoutParams()).leftMargin;
                        float lineBottom = contentTv.getLayout().getLineBottom(lineCount - 1);

                        float arrowLeft = arrowImg.getLeft();
                        float arrowTop = arrowImg.getTop();

                        // When the last line runs under the arrow, a newline is appended so the
                        // arrow does not cover the text.
                        String contentDisplay = contentTextFull + getExLine(lineRight, lineBottom, arrowLeft, arrowTop);
                        contentTv.setText(getSpannableString(contentDisplay));
                    }

                    isMortIntro = false;
                    RDM.stat("event_B140", null, ReaderApplication.getApp());
                } else {

                    // The body is expanded, so it is cut back to the text of the first two lines
                    // plus "...", and the down arrow is shown.
                    contentTv.setMaxLines(MIN_LINES);
                    String contentTextIntro = null;
                    try {
                        int startPosition = contentTv.getLayout().getLineStart(0);
                        int endPosition = contentTv.getLayout().getLineEnd(
                                Math.min(contentTv.getLineCount() - 1, MIN_LINES - 1));
                        if (endPosition <= mContent.length()) {
                            String strTemp = contentTv.getText().toString();
                            contentTextIntro = subContentWithEllipsis(strTemp, startPosition,
                                    endPosition);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // If the offsets failed or were out of range, contentTextIntro stays null and
                    // getSpannableString turns it into an empty string.
                    contentTv.setText(getSpannableString(contentTextIntro));
                    int imgResId = R.drawable.world_news_comment_detail_arrow_down;
                    if (isFundNewsSytle) {
                        imgResId = R.drawable.world_news_comment_detail_arrow_fund_down;
                    } else {
                        imgResId = R.drawable.world_news_comment_detail_arrow_down;
                    }
                    midContent.setArrowBg(imgResId);//向下的箭头
                    isMortIntro = true;
                }
            }

        });
        // Zeroed just before the listener is added, so the first layout pass is the one that
        // decides between collapsed and short.
        layoutUserCount = 0;
        contentTv
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {

                                // The listener removes itself on its first call, so the measuring
                                // runs once for each binding.
                                contentTv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                if (layoutUserCount <= 0) {
                                    layoutUserCount++;
                                    String contentTextIntro;

                                    // For example, five laid-out lines cut the view to the first
                                    // two lines' text plus "...", show the arrow and enable taps.
                                    // Two lines or fewer leave the text whole.
                                    if (contentTv.getLineCount() > MIN_LINES) {
                                        int startPosition = contentTv.getLayout().getLineStart(0);
                                        int endPosition = contentTv.getLayout().getLineEnd(
                                                MIN_LINES - 1);
                                        contentTv.setMaxLines(MIN_LINES);
                                        // Cuts only when the end offset is within mContent's
                                        // length.
                                        if (endPosition <= mContent.length()) {
                                            String strTemp = contentTv.getText().toString();
                                            contentTextIntro = subContentWithEllipsis(strTemp,
                                                    startPosition, endPosition);
                                            //这里给字符串进行赋值
                                            contentTv.setText(getSpannableString(contentTextIntro));
                                            //超过两行时显示展开收起的箭头
                                            arrowImg.setVisibility(View.VISIBLE);
                                            contentTv.setEnabled(true);
                                            isMortIntro = true;
                                        }
                                        contentTv.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

                                    } else {
                                        // The text is short, so there is no toggle. The arrow is
                                        // made INVISIBLE so it keeps its space, and the text is
                                        // centered.
                                        isMortIntro = false;
                                        arrowImg.setVisibility(View.INVISIBLE);
                                        contentTv.setGravity(Gravity.CENTER);  //设置居中
                                    }
                                }
                            }

                        });
    }


    public String getCommentId() {
        return mId;
    }


    public String getCommentUid() {
        return contentUserNode.uid;
    }

    public boolean shownDanmaku() {
        return shownDanmaku;
    }


    public void setIsFundStyle(boolean isFundNewsSytle) {
        this.isFundNewsSytle = isFundNewsSytle;
    }

    /**
     * Feeds the crit ticker. Its count is a large fixed number so the pager can cycle through a
     * short crit list for a long time.
     */
    public class CritPagerAdapter extends BasePagerAdapter {
        public List<TreasureInfo.TreasureCrit> crits;
        public boolean active;

        public void setCrits(List<TreasureInfo.TreasureCrit> crits) {
            this.crits = crits;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Returns 0 while inactive, before any crits are set, or when the list is empty, so
            // the pager shows nothing.
            if (!active || crits == null || crits.size() <= 0) {
                return 0;
            }
            return 100000;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TextView view = new TextView(getEvnetListener().getFromActivity());
            // Maps a virtual position onto a real crit. For example, position 50001 with 3 crits
            // gives index 0.
            position = position % crits.size();
            TreasureInfo.TreasureCrit criticeType = crits.get(position);
            String unit = criticeType.type == 0 ? "书券" : "抵扣券";
            String critName = criticeType.nick;
            // A nick longer than 4 characters is cut to its first 4 plus "...", so "abcdefg"
            // becomes "abcd...".
            critName = critName.length() > 4 ? critName.substring(0, 4) + "..." : critName;

            view.setText(critName + "触发暴击X" + criticeType.critTimes + "，获得"
                    + criticeType.count + unit);
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setMaxLines(1);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getEvnetListener().getFromActivity().getResources()
                            .getDimensionPixelSize(R.dimen.text_size_class_3));
            view.setTextColor(getEvnetListener().getFromActivity().getResources()
                    .getColor(R.color.text_color_c104));
            view.setEllipsize(TextUtils.TruncateAt.END);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    /**
     * Keeps the background image exactly as tall as the card container, which grows when the body
     * or the reply expands.
     */
    private void configBgHeight() {
        final View bgView = ViewFinder.findView(getCardRootView(), R.id.container_img_bg); //卡片背景图
        final View cardView = ViewFinder.findView(getCardRootView(), R.id.card_container);
        // The listener from an earlier binding is removed first, and the new one runs on every
        // layout. It only calls requestLayout when the heights differ, so it settles after one
        // adjustment.
        if (mBgLayoutListener != null) {
            cardView.getViewTreeObserver().removeOnGlobalLayoutListener(mBgLayoutListener);
        }
        mBgLayoutListener =
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        final int h = cardView.getHeight();
                        if (bgView.getHeight() != h) {
                            ViewGroup.LayoutParams lp = bgView.getLayoutParams();
                            lp.height = h;
                            bgView.requestLayout();
                        }
                    }
                };
        cardView.getViewTreeObserver().addOnGlobalLayoutListener(mBgLayoutListener);
    }

    /**
     * Holds the last registered background listener so that the next configBgHeight call can
     * remove it before adding a new one.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mBgLayoutListener;

    @Override
    public void onCardShouldDestroy() {
        super.onCardShouldDestroy();
    }

    public void finallyDestroy() {
    }

    /**
     * An empty or null string gives an empty string. Anything else is formatted by TextFormatter
     * for the activity at the text_size_class_3 size, given in pixels.
     */
    private CharSequence getSpannableString(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return TextFormatter.format(
                getEvnetListener().getFromActivity(),
                text,
                getEvnetListener().getFromActivity().getResources()
                        .getDimension(R.dimen.text_size_class_3));
    }


    /**
     * Returns "\n" only when the last line ends past the arrow's left edge and lies below its top.
     * For example, lineRight 316 against arrowLeft 310, with lineBottom 80 against arrowTop 60,
     * gives a newline. Otherwise it returns "".
     */
    private String getExLine(float lineRight, float lineBottom, float arrowLeft, float arrowTop) {

        String exlines = "";
        if (lineRight > arrowLeft && lineBottom > arrowTop) {
            exlines += "\n";
        }
        return exlines;
    }


    /**
     * Cuts [startIndex, endIndex), then trims up to 10 times from the end to make room for "...",
     * stopping once 10 characters or fewer remain. Each step drops a whole emoticon token when one
     * ends exactly at the end, otherwise one character, so no token is split.
     */
    private String subContentWithEllipsis(String strTemp, int startIndex, int endIndex) {
        // Serves as both the cap on the number of trim steps and the minimum length at which
        // trimming stops.
        final int countOfEllipsisRereplace = 10;
        // This cut sits outside the try, so bad offsets throw to the caller. Both callers check
        // endPosition against a length first.
        String subContent = strTemp.substring(startIndex, endIndex);
        try {
            Pattern pattern = Pattern.compile(EMOT_REGULAR_EXP);
            for (int i = 0; i < countOfEllipsisRereplace && subContent.length() > countOfEllipsisRereplace; i++) {
                Matcher match = pattern.matcher(subContent);
                // With no match both values stay 0. Since the loop only runs while the length is
                // above 10, that can never equal the length, so one character is dropped.
                int emotIndex = 0;
                int emotEndIndex = 0;
                // A token ending at the end must start within the last 19 characters. Text
                // shorter than 19 is searched from its start.
                if (match.find(Math.max(0, subContent.length() - 19))) {
                    emotIndex = match.start();
                    emotEndIndex = match.end();
                }
                // For example, "....[emot=default,12/]" ending at the end is cut to "...." in a
                // single step, removing all 18 characters of the token.
                if (emotEndIndex == subContent.length()) {
                    subContent = subContent.substring(0, emotIndex);
                } else {
                    subContent = subContent.substring(0, subContent.length() - 1);
                }
            }
            // For example, 30 plain characters lose one character in each of 10 steps, giving 20
            // characters plus "..." for 23 in total.
            return subContent + "...";

        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is reached only on an exception, and it returns the text as far as it was trimmed,
        // without "...".
        return subContent;
    }


    /**
     * 作者回复相关
     */
    private void bindAuthorReply() {
        // Handles three cases. A treasure with an unbound reply gets the same two-line toggle as
        // the body. No treasure hides the slot. A treasure without a reply shows a placeholder to
        // its author and hides the slot from everyone else. A reply that is already bound matches
        // none of the branches and is left alone.
        View cardView = getCardRootView();
        final WorldNewsDetailButtomAuthorAnswerView container = (WorldNewsDetailButtomAuthorAnswerView) ViewFinder.findView(cardView, R.id.world_news_comment_author_answer_container);
        container.setViewStyle(isFundNewsSytle);
        // All four conditions are needed. onReplySuccess resets the flag and the counter so this
        // branch can run again for a new reply.
        if (mTreasure.hasTreasureId() && !TextUtils.isEmpty(mTreasure.authorReply)
                && !bindAuthorReply && layoutAuthorCount <= 0) {
            bindAuthorReply = true;
            final TextView contentTv = container.getAuthorAnswerContentTv();
            // Text already present means this view was bound before, so only the layout count goes
            // up.
            if (contentTv.getText().length() != 0) {
                layoutAuthorCount++;
                return;
            }

            final ImageView arrowImg = container.getAuthorAnswerArrowImg();
            // The reply avatar uses the treasure's authorIcon and opens the author center for
            // mCenterAuthorId.
            setAvatarImage(container.getAuthorAnswerAvatarImg(), mTreasure.authorIcon,
                    String.valueOf(mCenterAuthorId), new ViewClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            ReaderNavigator.openAuthorCenter(getEvnetListener().getFromActivity(), true,
                                    String.valueOf(mCenterAuthorId), mTreasure.authorIcon, "");
                        }
                    });
            container.getAuthorAnswerNameTv().setText(mAuthorName);
            String reply = mTreasure.authorReply;
            contentTv.setText(getSpannableString(reply));

            //内文的样式设置
            container.setTextColor(contentTv); //设置了内文的样式
            // Taps are ignored until the layout callback finds the reply longer than two lines.
            contentTv.setEnabled(false);
            contentTv.setMaxLines(MAX_LINES);

            contentTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // The reply is collapsed, so this expands it to the full text and adds a
                    // newline when the last line would sit under the arrow.
                    if (isMortIntroAuthor) {
                        contentTv.setMaxLines(MAX_LINES);
                        String contentTextFull = mTreasure.authorReply;
                        contentTv.setText(getSpannableString(contentTextFull));
                        int imgResId = R.drawable.world_news_comment_detail_arrow_down;
                        if (isFundNewsSytle) {
                            imgResId = R.drawable.world_news_comment_detail_arrow_fund_up;
                        } else {
                            imgResId = R.drawable.world_news_comment_detail_arrow_up;
                        }
                        container.setArrowBg(imgResId);
                        Layout layout = contentTv.getLayout();
                        int lineCount = layout.getLineCount();
                        if (lineCount - 1 >= 0) { //必须要有行
                            float lineRight = contentTv.getLayout().getLineRight(lineCount - 1);
                            //左方向的边距
                            lineRight += ((ViewGroup.MarginLayoutParams) contentTv.getLayoutParams()).leftMargin;
                            float lineBottom = contentTv.getLayout().getLineBottom(lineCount - 1);

                            float arrowLeft = arrowImg.getLeft();
                            float arrowTop = arrowImg.getTop();

                            String contentDisplay = contentTextFull + getExLine(lineRight, lineBottom, arrowLeft, arrowTop);
                            contentTv.setText(getSpannableString(contentDisplay));
                        }

                        isMortIntroAuthor = false;
                        RDM.stat("event_B140", null, ReaderApplication.getApp());
                    } else {
                        // The reply is expanded, so this collapses it to the first two lines' text
                        // plus "...". If that fails, the reply is shown empty.
                        contentTv.setMaxLines(MIN_LINES);
                        String contentTextIntro = null;
                        try {
                            int startPosition = contentTv.getLayout().getLineStart(0);
                            int endPosition = contentTv.getLayout().getLineEnd(
                                    Math.min(contentTv.getLineCount() - 1, MIN_LINES - 1));
                            if (endPosition <= mTreasure.authorReply.length()) {
                                String strTemp = contentTv.getText().toString();
                                contentTextIntro = subContentWithEllipsis(strTemp, startPosition,
                                        endPosition);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        contentTv.setText(getSpannableString(contentTextIntro));
                        int imgResId = R.drawable.world_news_comment_detail_arrow_down;
                        if (isFundNewsSytle) {
                            imgResId = R.drawable.world_news_comment_detail_arrow_fund_down;
                        } else {
                            imgResId = R.drawable.world_news_comment_detail_arrow_down;
                        }
                        container.setArrowBg(imgResId);
                        isMortIntroAuthor = true;
                    }


                }

            });


            contentTv
                    .getViewTreeObserver()
                    .addOnGlobalLayoutListener(
                            new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {

                                    // The listener removes itself, so the reply is measured only
                                    // once for each binding.
                                    contentTv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    if (layoutAuthorCount <= 0) {
                                        layoutAuthorCount++;
                                        String contentTextIntro;
                                        if (contentTv.getLineCount() > MIN_LINES) {
                                            int startPosition = contentTv.getLayout().getLineStart(0);
                                            int endPosition = contentTv.getLayout().getLineEnd(
                                                    MIN_LINES - 1);
                                            contentTv.setMaxLines(MIN_LINES);
                                            // Unlike the body, the end offset is checked against
                                            // the text view's own length rather than the raw
                                            // string.
                                            if (endPosition <= contentTv.length()) {
                                                String strTemp = contentTv.getText().toString();
                                                contentTextIntro = subContentWithEllipsis(strTemp,
                                                        startPosition, endPosition);
                                                contentTv.setText(getSpannableString(contentTextIntro));
                                                arrowImg.setVisibility(View.VISIBLE);
                                                contentTv.setEnabled(true);
                                                isMortIntroAuthor = true;

                                            }
                                            contentTv.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);  //左对齐

                                        } else {
                                            isMortIntroAuthor = false;
                                            arrowImg.setVisibility(View.INVISIBLE);
                                            // A short reply stays aligned to the start, while a
                                            // short body is centered.
                                            contentTv.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                                        }
                                    }
                                }

                            });
        } else if (!mTreasure.hasTreasureId()) {
            // Without a treasure id there is no author reply, so the whole slot is hidden.
            ViewFinder.findView(getCardRootView(), R.id.world_news_comment_author_answer_container).setVisibility(View.GONE);//该橙子无名称,哪来的作者
        } else if (TextUtils.isEmpty(mTreasure.authorReply)) {
            // The viewer is the treasure author, so the slot shows the avatar, the name and a
            // prompt. Tapping the prompt opens the page's reply input.
            if (mTreasure.isAuthor) {
                //橙子id不为空，且是作者 ，但是该橙子没有回复的情况
                final TextView contentTv = container.getAuthorAnswerContentTv();
                final ImageView arrowImg = container.getAuthorAnswerArrowImg();
                setAvatarImage(container.getAuthorAnswerAvatarImg(), mTreasure.authorIcon,
                        String.valueOf(mCenterAuthorId), new ViewClickListener() {
                            @Override
                            public void onViewClick(View view) {
                                ReaderNavigator.openAuthorCenter(getEvnetListener().getFromActivity(), true,
                                        String.valueOf(mCenterAuthorId), mTreasure.authorIcon, "");
                            }
                        });
                container.getAuthorAnswerNameTv().setText(mAuthorName);
                contentTv.setText(R.string.author_first_reply_show_here);
                arrowImg.setVisibility(View.INVISIBLE);//橙子没有回复则没有小箭头
                // The placeholder color follows the fund style.
                int colorId = isFundNewsSytle ? R.color.text_color_c701 : R.color.text_color_c301;  //募捐
                contentTv.setTextColor(getEvnetListener().getFromActivity().getResources().getColor(colorId));
                contentTv.setEnabled(true);
                contentTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //触发底部的回复按钮
                        Activity fromActivity = getEvnetListener().getFromActivity();
                        // Simulates a tap on the page's bottom reply button. If the activity has
                        // no such view, nothing happens.
                        View commentView = fromActivity.findViewById(R.id.comment_detail_bottom_btns_reply);
                        if (commentView != null) {
                            commentView.performClick();
                        }
                    }

                });


            } else {
                //橙子id不为空，且是不是作者 ，但是该橙子没有回复的情况
                ViewFinder.findView(getCardRootView(), R.id.world_news_comment_author_answer_container).setVisibility(View.GONE);
            }
        }
    }


    /**
     * 顶部头像是否跳转
     */
    private void topAvatarGoPersonalCenterPage() {
        // A poster who is an author with a non-empty authorId opens the author center and logs a
        // stat with origin "6". Anyone else opens the user center by uid.
        if (contentUserNode != null && contentUserNode.authorType > 0
                && !TextUtils.isEmpty(contentUserNode.authorId)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("origin", "6");
            RDM.stat("event_D139", map, ReaderApplication.getApp());
            ReaderNavigator.openAuthorCenter(getEvnetListener().getFromActivity(), true, contentUserNode.authorId, contentUserNode.iconUrl, contentUserNode.nick);
        } else {
            ReaderNavigator.openUserCenter(getEvnetListener().getFromActivity(), contentUserNode.uid,
                    contentUserNode.nick, contentUserNode.iconUrl, null);
        }
    }


    public void bindDanmakus() {

        if (getCardRootView() == null) {
            return;
        }

        CardEventListener cel = getEvnetListener();
        if (cel instanceof NativeBookStoreTwoLevelActivity) { //如果是二级页
            ((NativeBookStoreTwoLevelActivity) cel).getCurFragment();
        }
    }


    /**
     * 获取统计数据
     */
    private Map<String, String> getStatisticsData() {
        // A null treasureId is concatenated with "", which gives the string "null" for message_id.
        Map<String, String> pdid = new HashMap<>();
        if (mTreasure != null) {
            pdid.put("message_id", mTreasure.treasureId + ""); //橙子的id
        }
        return pdid;
    }

    /**
     * 更新关注按钮的状态
     */
    private void updateFocusButton(int result) {
        // Saves the status on the user node before styling, so the follow click handler reads the
        // new value.
        contentUserNode.followStatus = result;
        View cardView = getCardRootView();
        WorldNewsDetailTopNormalView topNormalView = (WorldNewsDetailTopNormalView) ViewFinder.findView(cardView, R.id.world_news_top_normal_ll);
        TextView focus = topNormalView.getFocusTv();
        ImageView focusImage = topNormalView.getFocusImg();
        LinearLayout focusll = topNormalView.getFocusll();

        // If any of the three header views is missing, the button is left unstyled.
        if (focus != null && focusImage != null && focusll != null) {
            // Status 0 shows the follow label, 1 the followed label, 2 the follow label with the
            // mutual icon, and 3 hides the button. Any other value leaves the button unchanged.
            if (contentUserNode.followStatus == 0) {
                focusll.setBackgroundResource(R.drawable.card_focus);
                focus.setText(R.string.follow);
                focusImage.setVisibility(View.GONE);
                focusll.setVisibility(View.VISIBLE);
            } else if (contentUserNode.followStatus == 1) {
                focusll.setBackgroundResource(R.drawable.card_focused);
                focus.setText(R.string.followed);
                focusImage.setVisibility(View.GONE);
                focusll.setVisibility(View.VISIBLE);
            } else if (contentUserNode.followStatus == 2) {
                focusll.setBackgroundResource(R.drawable.round_corner_rect_2dp_c801);
                focus.setText(R.string.follow);
                focusImage.setVisibility(View.VISIBLE);
                focusImage.setImageResource(R.drawable.mutual_followed);
                focusll.setVisibility(View.VISIBLE);
            } else if (contentUserNode.followStatus == 3) {
                focusll.setVisibility(View.GONE);
            }
        }
    }

    //==================发送网络请求，领取橙子=========================
    private void sendGetTreasureAction(int treasureStatus, ImageView icon) {
        // Only status 0 sends a request, and every other status is ignored. The icon switches to
        // its loading drawable right away.
        if (treasureStatus == 0) {
            icon.setImageResource(isFundNewsSytle ? R.drawable.world_news_comment_icon_fund_treasure_loading : R.drawable.world_news_comment_icon_treasure_loading);
            //网路请求
            GetWorldNewsTreasureTask task = new GetWorldNewsTreasureTask(String.valueOf(mBookid), mTreasure.treasureId, new TreasureCallback(this, icon));
            // TreasureCallback posts the outcome to mHandler, and the success or fail task then
            // sets the final icon on this same ImageView.
            ReaderTaskExecutor.getInstance().execute(task);
        }

    }

    //==================橙子的样式=========================

    final void setTreasureIcon(ImageView icon, int status) {
        // Picks the closed, looted or empty drawable in its fund or normal form, following the
        // status table on TreasureInfo.
        if (status == 0) {
            icon.setImageResource(isFundNewsSytle ? R.drawable.world_news_comment_icon_fund_treasure : R.drawable.world_news_comment_icon_treasure);
        } else if (status == 1 || status == 2) {
            icon.setImageResource(isFundNewsSytle ? R.drawable.world_news_comment_icon_fund_treasure_looted : R.drawable.world_news_comment_icon_treasure_looted);
        } else if (status == -1000 || status == -1001) {
            icon.setImageResource(isFundNewsSytle ? R.drawable.world_news_comment_icon_fund_treasure_empty : R.drawable.world_news_comment_icon_treasure_empty);
        } else {
            // Any other status, including error codes kept by TreasureFailTask, shows the closed
            // icon.
            icon.setImageResource(isFundNewsSytle ? R.drawable.world_news_comment_icon_fund_treasure : R.drawable.world_news_comment_icon_treasure);
        }
    }

    /**
     * Codes -1000 and -1001 show the empty-treasure toast. Code 2 and code 1 show a dialog with
     * different messages. Any other code shows the network-error toast.
     */
    final void showObtainTreasureFailMsg(int errorCode) {
        if (errorCode == -1001
                || errorCode == -1000) {
            ReaderToast.makeText(getEvnetListener().getFromActivity(), ReaderApplication.getContext().
                    getResources().getString(R.string.treasure_empty_msg), Toast.LENGTH_SHORT).show();
        } else if (errorCode == 2) {
            final AlertDialog.Builder dialog = new AlertDialog.Builder(getEvnetListener().getFromActivity());
            dialog.setTitle(ReaderApplication.getContext().
                    getResources().getString(R.string.treasure_obtained_title));
            dialog.setMessage(ReaderApplication.getContext().
                    getResources().getString(R.string.treasure_obtained_msg));
            dialog.setPositiveButton(ReaderApplication.getContext().
                            getResources().getString(R.string.obtain_gift_ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The dismiss in the button handler is skipped when the activity is
                            // finishing.
                            if (!getEvnetListener().getFromActivity().isFinishing()) {
                                dialog.dismiss();
                            }
                        }
                    }
            );
            // The dialog is shown only while the activity is not finishing.
            if (!getEvnetListener().getFromActivity().isFinishing()) {
                dialog.create().show();
            }
        } else if (errorCode == 1) {
            // Has the same title and button as code 2, but uses the treasure_obtained_msg_uin
            // message.
            final AlertDialog.Builder dialog = new AlertDialog.Builder(getEvnetListener().getFromActivity());
            dialog.setTitle(ReaderApplication.getContext().
                    getResources().getString(R.string.treasure_obtained_title));
            dialog.setMessage(ReaderApplication.getContext().
                    getResources().getString(R.string.treasure_obtained_msg_uin));
            dialog.setPositiveButton(ReaderApplication.getContext().
                            getResources().getString(R.string.obtain_gift_ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (!getEvnetListener().getFromActivity().isFinishing()) {
                                dialog.dismiss();
                            }
                        }
                    });
            if (!getEvnetListener().getFromActivity().isFinishing()) {
                dialog.create().show();
            }
        } else {
            ReaderToast.makeText(getEvnetListener().getFromActivity(), ReaderApplication.getContext().
                            getResources().getString(R.string.net_error_toast),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
