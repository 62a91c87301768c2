/*
 * Shows a world-news comment detail list on top of the reply fragment, adding a translucent title
 * bar, status-bar mode switching and stat events. initTitlerView builds the bar once and wires a
 * TitlerHelper whose light and dark callbacks recolor the back, title and help buttons. The scroll
 * listener from createScrollListener feeds list scrolls to that helper, unless the page holds no
 * real cards; then the bar is made opaque and its title and help button are hidden. While no page
 * exists, notifyData schedules a delayed adapter refresh through refreshRunnable. handleMessage
 * forwards reply results to the page, and onDestroy hands the detail card its finallyDestroy call.
 */
package com.qq.reader.module.bookstore.qnative.fragment;

import android.content.Context;
import android.graphics.LightingColorFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qq.reader.R;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.utils.ScreenModeUtils;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.card.impl.BookClubWorldNewsCommentDetailCard;
import com.qq.reader.module.bookstore.qnative.card.impl.MyFavorEmptyCard;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.FeatureFlags;
import unnamed.DbConstants;
import unnamed.ViewModeHelper;
import unnamed.ReaderApplication;
import unnamed.ExposureScrollListener;
import unnamed.CommentDetailPage;
import unnamed.CompositeScrollListener;
import unnamed.ReaderNavigator;
import unnamed.TitlerHelper;

public class NativePageFragmentOfWorldNewsComment extends NativePageFragmentOfReply implements Handler.Callback {

    //是否是白色标题栏
    public boolean isWhiteTitler = false;
    /**
     * Created in initTitlerView. Scroll callbacks and notifyData use it, and onScrollStateChanged
     * and notifyData call it without a null check, so initTitlerView must run before list
     * scrolling or data delivery.
     */
    public TitlerHelper titlerHelper;
    /**
     * Non-null after the first initTitlerView, which returns early once it is set, so the bar is
     * configured only once per fragment instance.
     */
    public ViewGroup titlerContainer;
    /**
     * The titler bar dimension plus the status bar height, in pixels.
     */
    public int titlerHeight;
    //状态栏模式：1 为深色，2 为浅色
    public int statusBarMode = 2;
    public TextView titleView;
    public ImageButton rightButton;

    /**
     * 以下两个控制是刷新卡片
     */

    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            BookClubWorldNewsCommentDetailCard worldNewsCard = findDetailCard();
            if (worldNewsCard != null && !worldNewsCard.shownDanmaku()) {
                if (listAdapter != null) {
                    listAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Removing before posting keeps at most one pending refresh, so repeated calls push it back
     * instead of queueing several. The delay is in milliseconds, as postDelayed takes it: 2000
     * waits two seconds.
     */
    public final void postRefreshDelayed(int mSeconds) {
        weakHandler.removeCallbacks(refreshRunnable);
        weakHandler.postDelayed(refreshRunnable, mSeconds);
    }


    @Override
    public void statListEnd() {
        // The list start, list end and resume stats all use buildStatParams, so each carries the
        // same message_id.
        RDM.stat("event_Z710", buildStatParams(), ReaderApplication.getContext());
    }

    @Override
    public void statListStart() {
        RDM.stat("event_Z709", buildStatParams(), ReaderApplication.getContext());
    }

    @Override
    public void refresh() {
        if(page instanceof CommentDetailPage) {
            ((CommentDetailPage) page).getHasMore();
        }
        super.refresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.translucent_localbookclub_layout;
    }


    @Override
    public void initViews(View view) {
        super.initViews(view);
    }

    @Override
    public void initTitlerView(View rootView) {
        super.initTitlerView(rootView);
        if (titlerContainer != null) {
            return;
        }

        if (argsBundle != null) {
            // A non-empty world_news_fid argument selects the white-bar styling: the non-white
            // back icon, the black help icon and the c101 title color. Otherwise the white back
            // icon and c104 title color are used.
            isWhiteTitler = !TextUtils.isEmpty(argsBundle.getString("world_news_fid", ""));
        }

        titlerContainer = (ViewGroup) rootView.findViewById(R.id.common_titler);

        // The bar content is pushed down by DbConstants.statusBarHeight, and the container height grows by the
        // same amount. For example, a 48px bar dimension with an offset of 24 gives a titlerHeight
        // of 72, which isListScrolledPastTitler also uses as its threshold.
        ViewGroup titlerRela = (ViewGroup) titlerContainer.getChildAt(0);
        ((ViewGroup.MarginLayoutParams) titlerRela.getLayoutParams()).setMargins(0, DbConstants.statusBarHeight, 0, 0);

        titlerHeight = (int) ReaderApplication.getContext().getResources().getDimension(R.dimen.bookstore_titlerbar_height) + DbConstants.statusBarHeight;
        ViewGroup.LayoutParams layoutParams = titlerContainer.getLayoutParams();
        layoutParams.height = titlerHeight;

        titlerContainer.setVisibility(View.VISIBLE);
        titlerContainer.requestLayout();

        // The back button finishes the hosting activity rather than popping the fragment.
        final ImageView backButton = (ImageView) rootView.findViewById(R.id.profile_header_left_back);
        backButton.setImageResource(isWhiteTitler ? R.drawable.titlebar_icon_back_selector : R.drawable.titlebar_icon_back_selector_white);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        rightButton = (ImageButton) rootView.findViewById(R.id.profile_header_right_image);

        // Sizes the help button to a 24dp square with a 14dp right margin, each converted to
        // pixels with dip2px.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) rightButton.getLayoutParams();
        marginLayoutParams.height = Utility.dip2px(24.0F);
        marginLayoutParams.width = Utility.dip2px(24.0F);
        marginLayoutParams.rightMargin = Utility.dip2px(14.0F);
        rightButton.setLayoutParams(marginLayoutParams);

        rightButton.setImageResource(isWhiteTitler ? R.drawable.right_qiestion_imm_black : R.drawable.right_qiestion_imm);
        rightButton.setVisibility(View.VISIBLE);

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The help-center entry id passed depends on FeatureFlags.isModeTwoEnabled().
                ReaderNavigator.openHelpCenterDetail(NativePageFragmentOfWorldNewsComment.this.getActivity(),
                        FeatureFlags.isModeTwoEnabled() ? 1197 : 1537, null);
            }
        });

        titleView = (TextView) rootView.findViewById(R.id.profile_header_title);
        titleView.setText(R.string.world_news);
        titleView.setTextColor(isWhiteTitler ? ReaderApplication.getContext().getResources().getColor(R.color.keep_text_color_c101) : ReaderApplication.getContext().getResources().getColor(R.color.keep_text_color_c104));

        // Both styles share the same first color; the second is c101 for the white bar and c106
        // otherwise.
        TitlerHelper.ColorPair dark;
        if (isWhiteTitler) {
            dark = new TitlerHelper.ColorPair(ReaderApplication.getContext().getResources().getColor(R.color.common_titler_title_textcolor), ReaderApplication.getContext().getResources().getColor(R.color.keep_text_color_c101));

        } else {
            dark = new TitlerHelper.ColorPair(ReaderApplication.getContext().getResources().getColor(R.color.common_titler_title_textcolor), ReaderApplication.getContext().getResources().getColor(R.color.keep_text_color_c106));
        }

        // The light callback sets a light status bar and the dark callback a dark one. Both apply
        // the given filter to the back and help buttons and the given color to the title.
        titlerHelper = new TitlerHelper(titlerContainer, dark, true) {
            @Override
            public void applyLightStyle(final int color, LightingColorFilter colorFilter) {
                backButton.setColorFilter(colorFilter);
                titleView.setTextColor(color);
                rightButton.setColorFilter(colorFilter);
                ScreenModeUtils.setStatusBarLightMode(getActivity());
            }

            @Override
            public void applyDarkStyle(final int color, LightingColorFilter colorFilter) {
                backButton.setColorFilter(colorFilter);
                titleView.setTextColor(color);
                rightButton.setColorFilter(colorFilter);
                ScreenModeUtils.setStatusBarDarkMode(getActivity());
            }
        };
    }

    @Override
    public void applyTitlerIconStyle(final View titlerImageView, final View rightImageView) {
        ViewModeHelper.setViewMode(isWhiteTitler, titlerImageView, rightImageView);
    }

    @Override
    public AbsListView.OnScrollListener createScrollListener() {
        // The exposure listener and the titler listener below are combined into one
        // CompositeScrollListener, which is returned for the list.
        ExposureScrollListener widgetScroller = new ExposureScrollListener(Glide.with(this), true, true);

        AbsListView.OnScrollListener myScorll = new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // When the page has no real cards, the bar is forced opaque instead of following
                // the scroll position.
                if (isTitlerHiddenForCards()) {
                    if (titlerHelper != null)
                        titlerHelper.setTranslucent(false);
                } else {
                    if (titlerHelper != null)
                        titlerHelper.getScrollListener().onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                titlerHelper.getScrollListener().onScrollStateChanged(view, scrollState);
            }
        };

        return new CompositeScrollListener(widgetScroller, myScorll);
    }


    /**
     * Treats a null list, an empty list, or a list holding only a MyFavorEmptyCard as empty. It
     * hides the right button and title each time it is called, including on every scroll event,
     * and the single-empty-card case also forces a light status bar. page must be non-null.
     */
    public final boolean isTitlerHiddenForCards() {
        boolean isHidden = false;
        List<BaseCard> mItems = page.getCards();
        if (mItems == null || mItems.size() == 0) {
            hideTitlerButtons();
            isHidden = true;
        } else if (mItems.size() == 1 && mItems.get(0) instanceof MyFavorEmptyCard) {
            ScreenModeUtils.setStatusBarLightMode(getActivity());
            hideTitlerButtons();
            isHidden = true;
        }
        return isHidden;
    }

    /**
     * INVISIBLE rather than GONE keeps the space these views take in the bar layout.
     */
    public final void hideTitlerButtons() {
        rightButton.setVisibility(View.INVISIBLE);
        titleView.setVisibility(View.INVISIBLE);
    }

    @Override
    public String getTitleText() {
        // A CommentDetailPage supplies its own title; any other page falls back to the parent's
        // title text.
        if (page instanceof CommentDetailPage) {
            return ((CommentDetailPage) page).getPageTitle();
        }
        return super.getTitleText();
    }

    @Override
    public void notifyData() {
        if(page instanceof CommentDetailPage) {
            ((CommentDetailPage)page).getHasMore();
        }
        super.notifyData();
        // With a page, an empty card set makes the bar opaque. With no page yet, refreshRunnable
        // is queued to run after 2000 ms.
        if (page != null) {
            if (isTitlerHiddenForCards()) {
                titlerHelper.setTranslucent(false);
            }
        } else {
            //只有加载过程中的逻辑
            postRefreshDelayed(2000);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The parent handles every message first, and its result is returned unchanged, whatever
        // the extra handling below does.
        boolean isHandled = super.handleMessage(msg);
        // Message 6000004 carries the reply JSON in msg.obj; a missing "reply" key passes null to
        // notifyReplySuccess. Message 6000007 reloads the data.
        if (msg.what == 6000004) {
            // 回复相关的操作都放在NativePageFragmentOfReply中实现，这里只做刷新界面的处理
            JSONObject replyData = (JSONObject) msg.obj;
            JSONObject reply = replyData.optJSONObject("reply");
            if (page instanceof CommentDetailPage) {
                ((CommentDetailPage) page).notifyReplySuccess(reply);
            }
        } else if (msg.what == 6000007) {
            refreshData();
        }
        return isHandled;
    }

    @Override
    public boolean handleMessage2(Message msg) {
        return super.handleMessage2(msg);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStartLoad() {
        super.onStartLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        // statusBarMode records the last mode applied. Dark is chosen whenever the list is past
        // the titler. Every other case switches to light.
        if (isListScrolledPastTitler()) {
            ScreenModeUtils.setStatusBarDarkMode(getActivity());
            statusBarMode = 1;
        } else {
            ScreenModeUtils.setStatusBarLightMode(getActivity());
            statusBarMode = 2;
        }

        // Sent on every resume, after the status bar mode has been chosen.
        RDM.stat("event_Z711", buildStatParams(), ReaderApplication.getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the parent's onDestroy. The detail card is looked up in the current page's
        // cards, and no call is made when there is no page or no such card.
        BookClubWorldNewsCommentDetailCard card = findDetailCard();
        if (card != null) {
            card.finallyDestroy();
        }
    }

    /**
     * message_id comes from the world_news_gid extra of the activity's intent. A missing extra
     * becomes the string "null" through the + "" concatenation. With no activity, intent or
     * extras, the map is returned empty.
     */
    public final Map<String, String> buildStatParams() {
        Map<String, String> rdmParams = new HashMap<>();
        if (getActivity() != null && getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null) {
            String messageId = getActivity().getIntent().getExtras().getString("world_news_gid");
            rdmParams.put("message_id", messageId + "");
        }
        return rdmParams;
    }

    /**
     * 列表是否滑出titler区域
     *
     * @return true:不在titler区域内，或列表为空
     */
    public final boolean isListScrolledPastTitler() {
        // Example with titlerHeight 72: when the row at position 0 is first and its top is 80,
        // this returns true; with a top of 40 it returns false. Any first visible position above 0
        // returns true.
        if (listView == null || listView.getChildCount() <= 0) {
            return true;
        }

        if (listView.getFirstVisiblePosition() > 0) {
            return true;
        }
        View child = listView.getChildAt(0);
        if (child.getTop() > titlerHeight) {
            return true;
        }
        return false;
    }


    /**
     * Returns the first matching card in list order, or null. getCards() must not return null
     * once a page exists.
     */
    public final BookClubWorldNewsCommentDetailCard findDetailCard() {
        if (page == null) {
            return null;
        }
        List<BaseCard> mItems = page.getCards();
        for (int i = 0; i < mItems.size(); i++) {
            BaseCard card = mItems.get(i);
            if (card instanceof BookClubWorldNewsCommentDetailCard) {
                return (BookClubWorldNewsCommentDetailCard) card;
            }
        }
        return null;
    }
}
