/*
 * Detail page for one topic, built on the generic refreshable list. initAdapter reads the topic
 * id, title and origin from the launch arguments, and bindTopicPage stamps that topic onto every
 * page the list loads. While the list scrolls, the title bar switches between a transparent look
 * and a solid look, using a threshold that updateTopicHeader derives from the header height. The
 * share button, comment publish and delete results, and handler messages all change the
 * TopicCommentDetailPage and then call refresh. topicCommentId, topicTitle, headerOffset and
 * titleBarVisible are the state these paths share.
 */
package com.qq.reader.module.topiccomment.fragment;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.qq.reader.R;
import com.qq.reader.common.emotion.CommentPublisher;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.common.widget.SwipeRefreshLayout;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.fragment.NativeGeneralRefreshListFragment;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.bookstore.qnative.view.GeneralXListFooter;
import com.qq.reader.module.sns.fansclub.views.AlphaAnimView;
import com.qq.reader.view.ShareDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.UrlConfig;
import unnamed.NamedItem;
import unnamed.ReaderApplication;
import unnamed.ReaderNavigator;
import unnamed.ShareContent;
import unnamed.DefaultShareContent;
import unnamed.TopicBean;
import unnamed.TopicCommentDetailPage;
import unnamed.TopicHistory;
import unnamed.ReaderToast;

/**
 * 点点详情页
 */
public class NativeFragmentOfTopicDetail extends NativeGeneralRefreshListFragment {

    /**
     * Parsed from the "topic_comment_id" argument in initAdapter. It stays 0 when that argument is
     * missing or not a number. Card binding, stats, new comments and the notification that reopens
     * this page all use it.
     */
    public long topicCommentId = 0L;

    /**
     * Set from arguments in initAdapter and replaced by doFunction type 1. It feeds the title
     * text, card binding, new comments and the reopen intent.
     */
    public String topicTitle;

    /**
     * Last header height accepted by updateTopicHeader, so a repeated equal height skips
     * recomputing headerOffset.
     */
    public int topHeaderHeight;
    /**
     * Scroll distance at which the title bar turns solid: header height minus title bar height.
     * For example, a 600 px header under a 144 px bar gives 456. While it is 0, onScroll keeps the
     * bar hidden whenever the first item is on screen.
     */
    public int headerOffset;

    public View titleBar;

    public ImageView backButton2;
    public ImageView moreButton;
    public AlphaAnimView submitView;
    public LottieAnimationView progressView;
    /**
     * Guard for showTitleBar and hideTitleBar. Each acts only on a real state change, so onScroll
     * can call them on every scroll event without restarting the 200 ms animation.
     */
    public boolean titleBarVisible = true;
    /**
     * Colors for the hidden (start) and shown (end) title bar, read from skin resources in
     * initViews.
     */
    public int scrollStartColor;
    public int scrollEndColor;
    /**
     * Origin code from the arguments. getInt gives 0 when it is absent. It is only reported with
     * the open-page stat.
     */
    public int topicOrigin;

    @Override
    public void initViews(View view) {
        // super runs first so rootView, listView, titleView and refreshLayout exist before this
        // method uses them.
        super.initViews(view);
        titleBar = view.findViewById(R.id.common_titler);
        backButton2 = (ImageView) view.findViewById(R.id.profile_header_left_back);
        backButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        backButton2.setImageResource(R.drawable.titlebar_icon_back);
        submitView = (AlphaAnimView) view.findViewById(R.id.topic_submit);
        View titleBarLine = view.findViewById(R.id.title_bar_line);
        titleBarLine.setVisibility(View.GONE);

        progressView = (LottieAnimationView) view.findViewById(R.id.default_progress);

        submitView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                getFromActivity();
            }
        });

        moreButton = (ImageView) view.findViewById(R.id.profile_header_right_collect);
        moreButton.setImageResource(R.drawable.titlebar_icon_more_selector);
        moreButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                FragmentActivity activity = getActivity();
                if (activity == null)
                    return;

                // Sharing works only when the loaded page is a detail page; on any other page the
                // click does nothing.
                if (page != null && page instanceof TopicCommentDetailPage) {
                    TopicCommentDetailPage page2 = (TopicCommentDetailPage) page;
                    String shareTitle = getString(R.string.comment_topic_detail_share, TopicHistory.wrapHashTag(page2.getTopicName()));
                    String shareImageUrl = page2.getTopicShowUrl();
                    // A topic without a show image is shared with a fixed fallback icon.
                    if (TextUtils.isEmpty(shareImageUrl)) {
                        shareImageUrl = "http://reader-static.example/cover/100icon.png";
                    }
                    String description = Utility.normalizeText(page2.getTopicIntro());
                    if (!TextUtils.isEmpty(description) && description.length() > 300) {//最多300个字符
                        description = description.substring(0, 300);
                    }
                    // The shared link opens this topic's comment list. ctype 14 matches
                    // getCommentSourceType.
                    String url = UrlConfig.Urls.ACTION_LAUNCH_COMMENTLIST_JUMP
                            + "?topicId=" + page2.getTopicId() + "&ctype=" + 14;

                    ShareContent shareContent = new DefaultShareContent();
                    shareContent.setUrl(url);
                    shareContent.setImagePath(shareImageUrl);
                    shareContent.setText(shareTitle);
                    shareContent.setExtra(description);
                    shareContent.setTitle(null);
                    ShareDialog shareDialog = new ShareDialog(activity, shareContent);
                    shareDialog.show();

                    // The share stat is sent when the dialog is shown, not when a share completes.
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("topic_id", String.valueOf(page2.getTopicId()));
                    RDM.stat("event_C336", map, ReaderApplication.getContext());
                }
            }
        });

        scrollStartColor = ReaderApplication.getApp().getResources()
                .getColor(R.color.skin_set_bookshelf_scroll_title_bar_start_color);
        scrollEndColor = ReaderApplication.getApp().getResources()
                .getColor(R.color.skin_set_bookshelf_scroll_title_bar_end_color);

        ((SwipeRefreshLayout) refreshLayout).setBannerHeight(getResources().getDimensionPixelOffset(R.dimen.common_banner_height));

    }

    @Override
    public int getLayoutId() {
        return R.layout.nativebookstore_topic_detail_fragment;
    }

    /**
     * Returns 0 when the bar is missing or not yet laid out. doFunction type 2222 then applies no
     * banner offset.
     */
    public int getBannerHeight() {
        if (titleBar != null)
            return titleBar.getHeight();
        else
            return 0;
    }

    /**
     * Makes the bar solid: it shows the title and tints both icons with the text color. When
     * animated, the background fades from start to end color over 200 ms; otherwise it jumps
     * straight to the end color.
     */
    public final void showTitleBar(boolean animated) {
        if (titleBarVisible == false) {
            titleBarVisible = true;
            titleView.setVisibility(View.VISIBLE);
            // A LightingColorFilter with this multiplier and zero add scales each channel, so
            // white icon pixels take on the text color.
            backButton2.setColorFilter(new LightingColorFilter(getResources()
                    .getColor(R.color.text_color_c101), 0));
            moreButton.setColorFilter(new LightingColorFilter(getResources()
                    .getColor(R.color.text_color_c101), 0));
            if (animated) {
                ObjectAnimator animator = ObjectAnimator.ofObject(titleBar,
                        "backgroundColor", new ArgbEvaluator(), scrollStartColor,
                        scrollEndColor);
                animator.setDuration(200);
                animator.start();
            } else {
                titleBar.setBackgroundColor(scrollEndColor);
            }
        }
    }

    /**
     * Reverse of showTitleBar: it hides the title, turns the icons white and moves the background
     * to the start color.
     */
    public final void hideTitleBar(boolean animated) {
        if (titleBarVisible == true) {
            titleBarVisible = false;
            titleView.setVisibility(View.GONE);
            backButton2.setColorFilter(new LightingColorFilter(Color.WHITE, 0));
            moreButton.setColorFilter(new LightingColorFilter(Color.WHITE, 0));
            if (animated) {
                ObjectAnimator animator = ObjectAnimator.ofObject(titleBar,
                        "backgroundColor", new ArgbEvaluator(), scrollEndColor,
                        scrollStartColor);
                animator.setDuration(200);
                animator.start();
            } else {
                titleBar.setBackgroundColor(scrollStartColor);
            }
        }
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        // Runs after super so the base adapter exists. Without arguments it returns early, leaving
        // the id at 0, the title null and no stat sent.
        if (this.bundle == null) {
            return;
        }

        String topicCommentIdStr = bundle.getString("topic_comment_id");

        if (!TextUtils.isEmpty(topicCommentIdStr)) {
            try {
                topicCommentId = Long.parseLong(topicCommentIdStr);
            } catch (NumberFormatException e) {
                // An unparsable id is stored as 0, the same as a missing one.
                topicCommentId = 0;
            }
        }

        topicTitle = bundle.getString("LOCAL_STORE_IN_TITLE");
        if (!TextUtils.isEmpty(topicTitle)) {
            titleView.setText(TopicHistory.wrapHashTag(topicTitle));
        }

        // Missing origin reads as 0.
        this.topicOrigin = bundle.getInt("topic_comment_origin_from");

        Map<String, String> map = new HashMap<String, String>();
        map.put("topic_id", String.valueOf(topicCommentId));
        map.put("origin", String.valueOf(topicOrigin));
        RDM.stat("event_C334", map, ReaderApplication.getContext());
    }

    //将topic绑定到page上面，作为card的topic
    public final void bindTopicPage(NativeBasePage newPage) {
        // Other page types are skipped. The id and title used are the fields' values at the moment
        // each page arrives.
        if (newPage != null && newPage instanceof TopicCommentDetailPage) {
            TopicCommentDetailPage topicCommentDetailPage = (TopicCommentDetailPage) newPage;
            topicCommentDetailPage.setTopicForCards(topicCommentId, topicTitle);
        }
    }

    /**
     * Every page, including the final one, gets the topic bound and is appended. Always reports
     * the data as handled.
     */
    @Override
    public boolean onAppendData(NativeBasePage newPage, boolean isRefresh) {
        // page is the list already on screen; each new page is merged into it after its cards get
        // the topic.
        if (newPage.hasMoreData()) {
            bindTopicPage(newPage);
            page.addMore(newPage);
        } else {
            bindTopicPage(newPage);
            page.addMore(newPage);
        }
        return true;
    }

    @Override
    public void putNextPageArgs(Bundle nextBundle) {
        super.putNextPageArgs(nextBundle);
        // The loaded page's name is the cursor for the next request. The cast assumes the page
        // implements NamedItem. An empty name adds no cursor arguments.
        String cursor = ((NamedItem) page).getName();
        if (!TextUtils.isEmpty(cursor)) {
            nextBundle.putString("KEY_PAGE_CURSOR", cursor);
            nextBundle.putString("URL_BUILD_PERE_SIGNAL", "nextpage");
        }

    }

    /**
     * While the first item is visible, returns the first child's top, which is 0 or negative as
     * the list moves up; a header scrolled up 120 px gives -120. Returns Integer.MIN_VALUE once
     * the first item is off screen, and 0 for an empty list or a missing child. onScroll passes
     * the result to the refresh layout.
     */
    public int getListScrollDistance() {
        if (listAdapter != null && listAdapter.getCount() > 0) {
            if (listView.getFirstVisiblePosition() > 0) {
                return Integer.MIN_VALUE;
            }
            View view = listView.getChildAt(0);
            if (view == null) {
                return 0;
            }
            return view.getTop();
        } else {
            return 0;
        }
    }

    @Override
    public void onDataFinished() {
        // super runs first so the failed-layout visibility and the footer state are final before
        // they are read.
        super.onDataFinished();
        // footer state 6 marks a failed load
        boolean errorPage = loadFailedLayout.getVisibility() == View.VISIBLE ||
                listView.getXListFooter().getState() == 6;

        // On a failed load, the submit and share buttons are hidden so the user cannot act on a
        // topic that never loaded.
        submitView.setVisibility(errorPage ? View.GONE : View.VISIBLE);
        moreButton.setVisibility(errorPage ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean isLocalPageMode() {
        return true;
    }

    public final void updateTopicHeader(String topicName, int topicHeight) {
        // The title changes only for a non-empty name that differs from the text shown.
        if (!TextUtils.isEmpty(topicName) && !TextUtils.equals(topicName, titleView.getText())) {
            titleView.setText(TopicHistory.wrapHashTag(topicName));
        }

        if (topicHeight <= 0) {
            //没有点点头部大图，不用更新
            return;
        }

        if (topHeaderHeight == topicHeight) {
            //已更新过了，不用继续更新
            return;
        }

        topHeaderHeight = topicHeight;
        // If the bar is not laid out yet, its height is 0 and the whole header height becomes the
        // threshold.
        headerOffset = topicHeight - titleBar.getHeight();

    }

    @Override
    public void doFunction(Bundle bundle) {
        // Type 1 carries the header height and topic name; type 2222 carries banner styling. Other
        // types and a null bundle are ignored.
        if (bundle != null) {
            int type = bundle.getInt("function_type");
            if (type == 1) {
                int height = bundle.getInt("topic_header_top_height");
                String aggtopicName = bundle.getString("aggtopicName");
                // The name is stored even when null or empty. In that case updateTopicHeader
                // leaves the title text unchanged, but later comments and card binding use the
                // stored value.
                topicTitle = aggtopicName;
                updateTopicHeader(aggtopicName, height);
            } else if (type == 2222) {//更新头部背景等
                ((SwipeRefreshLayout) refreshLayout).setmBannerPaddingTop(getBannerHeight());
                ((SwipeRefreshLayout) refreshLayout).setmRefeshViewMarginBottom(-getBannerHeight());

                // The refresh layout is first padded down by the banner height and given the same
                // amount as negative bottom margin, then styled.
                String url = bundle.getString("key_topic_detail_banner_image_url");
                int cardBackGroundStype = bundle.getInt("key_topic_detail_background_style");
                int animationSystle = bundle.getInt("key_topic_detail_refresh_animation_style");
                ((SwipeRefreshLayout) refreshLayout).setRefreshAnimationStyle(animationSystle);
                // A non-empty URL gives a remote banner; otherwise the bundled header drawable is
                // decoded and used.
                if (url != null
                        && url.length() != 0) {
                    ((SwipeRefreshLayout) refreshLayout).setBackground(url, cardBackGroundStype);
                } else {
                    Bitmap bitmap = BitmapFactory.decodeResource(getContext()
                            .getResources(), R.drawable.topic_comment_header_bg);
                    ((SwipeRefreshLayout) refreshLayout).setBackground(bitmap, cardBackGroundStype);
                }

            }
        }
    }

    @Override
    public AbsListView.OnScrollListener createScrollListener() {
        return new AbsListView.OnScrollListener() {

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                int itemCount = view.getChildCount();
                // Only while the first item is on screen, with more than one child, does the
                // scroll depth decide the bar state.
                if (firstVisibleItem == 0 && itemCount > 1) {
                    View v = view.getChildAt(0);
                    // For example, with headerOffset 456, a first-child top of -500 shows the bar
                    // and -200 hides it.
                    if (headerOffset > 0 && Math.abs(v.getTop()) > headerOffset) {
                        showTitleBar(true);
                    } else {
                        // hideAnimated starts false, so the first hide sets the bar instantly;
                        // every later hide animates.
                        hideTitleBar(hideAnimated);
                        hideAnimated = true;
                    }
                } else {
                    // Any deeper position, or a single child, keeps the bar solid.
                    showTitleBar(true);
                }

                ((SwipeRefreshLayout) refreshLayout).setListScrollDist(getListScrollDistance());
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Scroll state is forwarded so the submit button can run its own alpha animation.
                submitView.onScrollStateChanged(view, scrollState);

            }

            public boolean hideAnimated = false;

        };
    }

    /**
     * 评论成功更新该话题列表。
     *
     * @param commentSignal 点点的critical
     * @param json          评论的信息字符串
     */
    public final void updateComment(String commentSignal, String json) {

        // Builds the topic from the current title and id, hands the comment data to the page, then
        // refreshes. onPostingComment calls this with (title, signal), in that order.
        if (page != null && page instanceof TopicCommentDetailPage) {

            TopicCommentDetailPage detailPage = (TopicCommentDetailPage) page;
            TopicBean topicInfo = new TopicBean(this.topicTitle, this.topicCommentId);
            detailPage.addCommentFromJson(json, commentSignal, topicInfo);
            refresh();
        }
    }

    @Override
    public boolean handleMessage2(Message msg) {
        switch (msg.what) {
            // Send success. msg.obj is a JSONObject with "signal" and "comment". The card matching
            // the signal is removed, and the server's comment is inserted at that index, or at
            // Integer.MAX_VALUE when no card matched. Any exception, such as a wrong obj type, is
            // logged. This case returns true without calling super.
            case 6000014:
                try {
                    if (!isDetached()) {
                        ReaderToast.makeText(getContext(),
                                R.string.comment_send_success, Toast.LENGTH_SHORT)
                                .show();
                        JSONObject json = (JSONObject) msg.obj;
                        // 更新本地数据
                        if (page != null && page instanceof TopicCommentDetailPage) {
                            TopicCommentDetailPage detailPage = (TopicCommentDetailPage) page;

                            int index = detailPage.removeCardBySignal(json.optString("signal"));
                            // 更新 UI
                            detailPage.insertCardAt(index == -1 ? Integer.MAX_VALUE : index, json.optJSONObject("comment"));
                            refresh();
                        }
                    }
                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage());
                }
                return true;
            // msg.obj is the signal of a comment to drop. The list refreshes only when a card was
            // actually removed.
            case 6000015:
                if (!isDetached()) {
                    if (page != null && page instanceof TopicCommentDetailPage) {
                        if (msg.obj != null && msg.obj instanceof String) {
                            String signal = (String) msg.obj;
                            int index = ((TopicCommentDetailPage) page).removeCardBySignal(signal);
                            if (index != -1) {
                                refresh();
                            }
                        }
                    }
                }
                break;
            // Only triggers a refresh while attached and showing a detail page.
            case 6000021:
                if (!isDetached()) {
                    if (page != null && page instanceof TopicCommentDetailPage) {
                        refresh();
                    }
                }
                break;
            default:
                break;
        }

        // Every case except 6000014 also reaches the base handler.
        return super.handleMessage2(msg);
    }

    @Override
    public void notifyData() {
        // Failed-comment cards are added to the page data before the base class redraws the list.
        if (page != null && page instanceof TopicCommentDetailPage) {
            ((TopicCommentDetailPage) page).addFailedCards();
        }
        super.notifyData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1002 is the comment editor result and 20100 the comment operation result; other request
        // codes only reach super.
        switch (requestCode) {

            case 1002:
                handleCommentPublish(resultCode, data);
                break;

            case 20100:
                handleCommentDelete(resultCode, data);
                break;


            default:
                break;
        }
    }

    public final void handleCommentDelete(int resultCode, Intent data) {
        if (page != null && page instanceof TopicCommentDetailPage) {
            // The card is removed only for RESULT_OK, non-null data and a delete action
            // (case-insensitive). Any other result leaves the list unchanged.
            if (resultCode == Activity.RESULT_OK
                    && data != null
                    && "operation_comment_action_del"
                    .equalsIgnoreCase(data.getStringExtra("operation_comment_action"))) {
                String signal = data.getStringExtra("operation_comment_id");
                ((TopicCommentDetailPage) page).removeCardBySignal(signal);
                refresh();

            }
        }
    }

    public final void handleCommentPublish(int resultCode, Intent data) {
        // RESULT_OK without the DELETE_COMMENT flag submits the comment; the flag, or any other
        // result, just refreshes.
        if (resultCode == Activity.RESULT_OK) {
            if (!data.getBooleanExtra("DELETE_COMMENT", false)) {

                // The publisher gets the fragment's weak handler, the topic id and title, and
                // source type 14; submitComment reads the editor's result intent.
                new CommentPublisher(weakHandler, topicCommentId, topicTitle, getCommentSourceType()) {
                    @Override
                    public void onPostingComment(String title, String signal) {
                        updateComment(title, signal);
                    }

                    @Override
                    public void onCommentEvent(Context context, byte result, long commentID, String commentTitle, int remain) {
                        // Tapping the notification reopens this topic's detail page.
                        final Intent intent = ReaderNavigator.openTopicDetail(ReaderApplication.getApp(),
                                NativeFragmentOfTopicDetail.this.topicTitle,
                                String.valueOf(NativeFragmentOfTopicDetail.this.topicCommentId), 0);
                        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        if (nm != null) {
                            // The comment id, cast to int, is the notification id, so an earlier
                            // notification for the same comment is replaced.
                            nm.cancel((int) commentID);
                        }
                        String title = "话题:" + commentTitle;
                        // result 30 shows no notification, 31 reports failed comments
                        if (result != 30) {
                            String tickerStr;
                            // For results other than 31, ticker and body are null, so the
                            // notification shows only the title.
                            if (result != 31) {
                                tickerStr = null;
                            } else {
                                // If countPendingTasks returns 2, the body reads "2条话题发送失败".
                                tickerStr = CommentPublisher.countPendingTasks(
                                        String.valueOf(NativeFragmentOfTopicDetail.this.topicCommentId), remain)
                                        + "条话题发送失败";
                            }

                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // Request code 25 with FLAG_UPDATE_CURRENT means these notifications
                            // share one PendingIntent, whose extras are replaced by the latest
                            // intent.
                            PendingIntent contentIntent = PendingIntent.getActivity(context, 25, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                            NotificationCompat.Builder builder = Utility.createNotificationBuilder(context);
                            builder.setTicker(tickerStr);
                            builder.setContentTitle(title);
                            builder.setContentText(tickerStr);
                            builder.setContentIntent(contentIntent);
                            Notification notification = builder.build();
                            // The notification clears itself when tapped.
                            notification.flags |= Notification.FLAG_AUTO_CANCEL;
                            nm.notify((int) commentID, notification);
                        }
                    }
                }.submitComment(data);
            } else {
                refresh();
            }

        } else {
            refresh();
        }
    }

    public final int getCommentSourceType() {
        // Comment source type for topic comments, also sent as ctype in the share URL.
        return 14;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onResume() {
        // The loading animation is set up on every resume, before the base class resumes.
        Utility.initLottieView(getFromActivity(), progressView);
        super.onResume();
    }

    @Override
    public GeneralXListFooter.Params createFooterParams() {
        // The footer follows isFooterEnabled2 and shows the no-reply texts when the list is empty.
        GeneralXListFooter.Params params = new GeneralXListFooter.Params(isFooterEnabled2());
        params.setEmptyText(getString(R.string.bookclub_none_reply));
        params.setEmptyHint(getString(R.string.comment_topic_detail_noneavailable));
        return params;
    }

    @Override
    public boolean isEmptyResult(NativeBasePage newPage) {
        if (newPage instanceof TopicCommentDetailPage) {
            TopicCommentDetailPage tmpPage = (TopicCommentDetailPage) newPage;
            // A negative server result code counts as an empty result, whatever the base check
            // would decide.
            if (tmpPage.getResultCode() < 0) {
                return true;
            }
        }

        return super.isEmptyResult(newPage);
    }
}
