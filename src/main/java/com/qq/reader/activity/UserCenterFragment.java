/*
 * Hosts a user center page: a header with title and action buttons above a list of cards, inside a
 * pull-to-refresh layout and an outer scrollable layout. onCreate builds the presenter, and
 * onCreateView then inflates the layout, reads the arguments, wires the views in init and fills
 * the list in refreshContent. The presenter reports back through updatePage, updateSignature and
 * notifyData. Scrolling of the outer layout drives the title bar fade through updateTitleAlpha and
 * updateTitleColor, and the statusBarLight flag keeps track of which title state is showing.
 */
package com.qq.reader.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.LightingColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.stat.commstat.ServerLog;
import com.qq.reader.common.stat.commstat.StatisticsManager;
import com.qq.reader.common.stat.newstat.StatManager;
import com.qq.reader.common.utils.AnimationComm;
import com.qq.reader.common.utils.ScreenModeUtils;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.common.widget.SwipeRefreshLayout;
import com.qq.reader.cservice.adv.AdvertisementHandle;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.card.impl.AdBarCard;
import com.qq.reader.module.bookstore.qnative.card.impl.HostUserCenterInfoCard;
import com.qq.reader.module.bookstore.qnative.model.TitlerControlModel;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.usercenter.model.UserEditorInfo;
import com.qq.reader.plugin.SkinManager;
import com.qq.reader.view.sticky.ScrollableLayout;
import com.qq.reader.widget.kol.KOLLayout;
import com.tencent.theme.SkinnableActivityProcesser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdManager;
import unnamed.AppConfig;
import unnamed.CanScrollVerticallyDelegate;
import unnamed.CardDataSource;
import unnamed.CardEventListener;
import unnamed.CardListController;
import unnamed.ChannelAdvManager;
import unnamed.DbConstants;
import unnamed.DebugLog2;
import unnamed.FixedSettings;
import unnamed.OnFlingOverListener;
import unnamed.IconSpan;
import unnamed.ImageLoadHelper;
import unnamed.QLog;
import unnamed.ReaderApplication;
import unnamed.ReaderNavigator;
import unnamed.UpdateListener;
import unnamed.UserCenterPresenter;
import unnamed.UserCenterPresenterImpl;
import unnamed.UserCenterView;
import unnamed.ViewClickListener;
import unnamed.ViewFinder;
import unnamed.WorldNewsHost;
import unnamed.WorldNewsManager;
import unnamed.WorldNewsStrategy;

/**
 * Serves as the presenter's view, as a host for world news pop-ups, and as the swipe and
 * touch-dispatch listener of its own SwipeRefreshLayout.
 */
public class UserCenterFragment extends ReaderBaseFragment implements CardEventListener, UserCenterView, WorldNewsHost, SwipeRefreshLayout.OnSwipeListener, SwipeRefreshLayout.DispatchEventListener {
    private static final String TAG = "UserCenterFragment";
    public String mSignature;
    public View rootView;
    public TextView titleView;
    public ImageView titleBackground;
    public ListView listView;
    /**
     * Scroll distance, in pixels, at which the title bar becomes fully opaque.
     */
    public int headerHeight;
    public CardListController adapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ImageView nightModeButton;
    public ImageView settingButton, giftButton;
    public int titleBackgroundColor;
    /**
     * True while the title is in its transparent state. updateTitleColor changes the status bar
     * and icon tints only when the fade crosses 0.5, then flips this flag, so repeated scroll
     * events do no repeated work.
     */
    public boolean statusBarLight = true;
    /**
     * Set by refreshContent. While it is true, every list scroll callback forces the outer layout
     * back to the top, and the flag is cleared once that layout reports a scrollY of 0.
     */
    public boolean scrollingToTop = false;
    public ImageView titleBarLine, settingTipView;
    public ScrollableLayout scrollableLayout;
    public int titleBarEndColor;
    public int titleTextStartColor;
    public int titleTextEndColor;
    public int textColor;
    public UserCenterPresenter mPresenter;

    public RelativeLayout userInfoHeader, userInfoHeaderNoLogin;
    public View shadowView;
    /**
     * Recycled and cleared in onDestroy if it is set and not already recycled.
     */
    public Bitmap cachedBitmap = null;
    /**
     * Set from getArguments in onCreateView before init runs. init reads "userId" from it
     * directly, so it must not be null at that point.
     */
    public Bundle arguments;
    public View headerView;
    public RelativeLayout userInfoCard;
    public ImageView iconView;
    public SkinManager skinManager;
    public View userLayout;
    public View readTimeLayout;

    public UserCenterFragment() {
        ImageView avatarDecoView = (ImageView) ViewFinder.find(rootView, R.id.img_avatar_deco);
    }

    /**
     * Needs rootView to be inflated and the fragment to be attached, because it uses getActivity
     * for resources and click targets. onCreateView calls it after inflating and before
     * refreshContent.
     */
    public void init() {
        Object helper = ImageLoadHelper.instance;
        getFromActivity();
        shadowView = rootView.findViewById(R.id.shadow);
        iconView = rootView.findViewById(R.id.imageView6);
        userInfoCard = rootView.findViewById(R.id.user_info_card);
        skinManager = SkinManager.getInstance();
        // For example, if 48dp is 144px and the status bar is 72px, headerHeight is 216, and the
        // title reaches full opacity after 216px of scroll.
        headerHeight = Utility.dip2px(48) + Utility.getStatusBarHeight(getFromActivity());
        titleBarEndColor = ReaderApplication.getApp().getResources().getColor(R.color.skin_set_bookshelf_scroll_title_bar_end_color);
        titleBackgroundColor = ReaderApplication.getApp().getResources().getColor(R.color.title_bg);
        // textColor is the resting tint for the three title icons. updateTitleColor restores it
        // when the title fades back out.
        if (ImageLoadHelper.isDarkTheme()) {
            this.textColor = getResources().getColor(R.color.text_color_c104);
        } else {
            this.textColor = getResources().getColor(R.color.keep_text_color_c000);
        }
        if (ImageLoadHelper.isDarkTheme()) {
            shadowView.setVisibility(View.VISIBLE);
        } else {
            shadowView.setVisibility(View.GONE);
        }
        titleTextStartColor = ReaderApplication.getApp().getResources().getColor(R.color.skin_set_mytab_scroll_title_text_start_color);
        titleTextEndColor = ReaderApplication.getApp().getResources().getColor(R.color.skin_set_mytab_scroll_title_text_end_color);

        int loginTipType = Config.UserConfig.getLoginTipType(ReaderApplication.getContext());
        TextView other = rootView.findViewById(R.id.text_other);
        // Picks one of two fixed labels. Types below 10 other than -1 (such as 3) get the first
        // label; 12 or -1 get the second.
        if (loginTipType < 10 && loginTipType != -1) {
            other.setText("全场免费读");
        } else {
            other.setText("账户更安全");
        }
        titleBackground = rootView.findViewById(R.id.titleImageBg);
        titleView = rootView.findViewById(R.id.title);
        titleView.setTypeface(Utility.getTypeface("99", true));
        listView = (ListView) rootView.findViewById(R.id.user_center_list);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.detail_pull_down_list);
        swipeRefreshLayout.setmBannerPaddingTop(getFromActivity().getResources().getDimensionPixelSize(R.dimen.main_tab_height));
        swipeRefreshLayout.setDispatchEventListener(this);
        swipeRefreshLayout.setOnSwipeListener(this);
        scrollableLayout = rootView.findViewById(R.id.usercenter_scrolllayout);
        headerView = rootView.findViewById(R.id.usercenter_headerview);
        settingButton = (ImageView) rootView.findViewById(R.id.setting_btn);
        // SRC_ATOP keeps the icon's alpha shape and replaces its colour with textColor.
        settingButton.setColorFilter(new PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_ATOP));

        giftButton = (ImageView) rootView.findViewById(R.id.iv_dress_gift);
        giftButton.setColorFilter(new PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_ATOP));


        titleBarLine = (ImageView) rootView.findViewById(R.id.title_bar_line);
        settingTipView = (ImageView) rootView.findViewById(R.id.profile_bottombar_setting_tip);

        settingButton.setOnClickListener(new ViewClickListener() {

            @Override
            public void onViewClick(View v) {
                if (!getActivity().isFinishing()) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), SettingActivity.class);
                    // CLEAR_TOP reuses an existing settings activity instead of stacking a new
                    // one. The transition is overridden before startActivity is called.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    AnimationComm.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    getActivity().startActivity(intent);
                    StatManager.reportClick("pn_mine", getStatPageKey(), "seting", null, null, null);
                }
            }
        });

        giftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click can arrive after the fragment is detached, so it returns without opening
                // anything.
                if (getActivity() == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("index", "1");
                ReaderNavigator.openDecoration(getActivity(), bundle, null);
            }
        });
        nightModeButton = (ImageView) rootView.findViewById(R.id.nightmode_btn);
        // The icon shows the mode a tap switches to: the day icon while night mode is on, the
        // night icon otherwise.
        nightModeButton.setImageResource(Config.UserConfig.nightMode ? R.drawable.profile_day_icon : R.drawable.profile_night_icon);
        nightModeButton.setColorFilter(new PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_ATOP));
        nightModeButton.setOnClickListener(new ViewClickListener() {

            @Override
            public void onViewClick(View v) {
                Map<String, String> map = new HashMap<>();
                // Built before toggleNightMode runs, so "origin" records the mode being left.
                map.put("origin", Config.UserConfig.nightMode ? "D" : "N");
                RDM.stat("event_R1", map, ReaderApplication.getContext());
                toggleNightMode();
                StatManager.reportClick("pn_mine", getStatPageKey(), "model", null, null, null);
            }

        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refresh();
                // The spinner is cleared right after the presenter refresh starts. handleMessage
                // and finishLoading clear it again later.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        scrollableLayout.addOnScrollChangedListener(new UpdateListener() {
            @Override
            public void onUpdate(int y, int oldY, int maxScrollY) {
                // Each scroll change of the outer layout feeds the title fade. The current y is
                // the only value it uses.
                updateTitleAlpha(y, oldY, maxScrollY);
                DebugLog2.debug("devuser onscroll y*" + y);
                DebugLog2.debug("devuser onscroll max*" + maxScrollY);
            }
        });

        scrollableLayout.setCanScrollVerticallyDelegate(new CanScrollVerticallyDelegate() {
            @Override
            public boolean canScrollVertically(int direction) {
                // Lets the outer layout ask whether the inner list can still scroll in a
                // direction, so it can decide whether to collapse the header itself or hand the
                // gesture to the list.
                return listView.canScrollVertically(direction);
            }
        });

        scrollableLayout.setOnFlingOverListener(new OnFlingOverListener() {
            @Override
            public void onFlingOver(int VerticalVelocity, long mCurrentVelocity) {
                // Velocity left over when the outer fling ends is passed to the list as a scroll
                // distance, so the motion carries on into the list.
                listView.smoothScrollBy(0, VerticalVelocity);
            }
        });

        final TitlerControlModel model = new TitlerControlModel();
        model.mode = TitlerControlModel.POSITION_Y_MODE;
        model.startPosition = 0;
        model.startY = ReaderApplication.getApp().getResources().getDimensionPixelOffset(R.dimen.author_page_header_icon_margin_top);
        // Turns off the list's own overscroll effect, since the outer layout and the swipe layout
        // handle edge gestures.
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Acts only during refreshContent's scroll to top, and does nothing once the flag
                // is cleared.
                if (scrollableLayout == null || !scrollingToTop) {
                    return;
                }
                // Repeats on every scroll frame until the outer layout actually reports 0, because
                // a single scrollTo may not settle while the list is still moving.
                scrollableLayout.scrollTo(0, 0);
                if (scrollableLayout.getScrollY() == 0) {
                    scrollingToTop = false;
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                QLog.debug(TAG, "---onScrollStateChanged=" + view);
            }
        });

        titleBackground.setBackgroundColor(titleBackgroundColor);

        ImageView frame = (ImageView) rootView.findViewById(R.id.out_frame);

        String userId2 = arguments.getString("userId");
        String userNickName = null;
        String userIconUrl = null;
        // The optional keys are read only when present and stay null otherwise.
        if (arguments.containsKey("userNickName")) {
            userNickName = arguments.getString("userNickName");
        }
        if (arguments.containsKey("userIconUrl")) {
            userIconUrl = arguments.getString("userIconUrl");
        }

        int mStatusBarHeight = Utility.getStatusBarHeight(ReaderApplication.getContext());
        ViewGroup.LayoutParams layoutParams = titleBackground.getLayoutParams();
        // Adds the status bar height to the existing params object in place, so the title
        // background also covers the status bar area.
        layoutParams.height += mStatusBarHeight;

        userLayout = ViewFinder.find(rootView, R.id.user_layout);
        ImageView userIconView = (ImageView) ViewFinder.find(rootView, R.id.user_center_user_icon);
        TextView signTV = (TextView) ViewFinder.find(rootView, R.id.user_center_sign);

        readTimeLayout = ViewFinder.find(rootView, R.id.user_center_read_time_ll);
        TextView userNameTV = (TextView) ViewFinder.find(rootView, R.id.user_center_username_tv);
        ImageView userMonthImageView = (ImageView) ViewFinder.find(rootView, R.id.user_center_month_img);
        ImageView loginWayIconView = (ImageView) ViewFinder.find(rootView, R.id.iv_login_type);
        TextView vipTextView = (TextView) ViewFinder.find(rootView, R.id.user_center_vip_level_tv);
        TextView readHourCountTV = (TextView) ViewFinder.find(rootView, R.id.read_time_tv);
        TextView praiseCountTV = (TextView) ViewFinder.find(rootView, R.id.praise_count_tv);
        TextView readCountTV = (TextView) ViewFinder.find(rootView, R.id.read_book_count);
        ImageView expLevelIcon = (ImageView) ViewFinder.find(rootView, R.id.iv_user_level_mark);
        TextView unLoginTip = (TextView) ViewFinder.find(rootView, R.id.unlogin_tip);
        ImageView avatarDecoView = (ImageView) ViewFinder.find(rootView, R.id.img_avatar_deco);
        KOLLayout kolLayout = (KOLLayout) ViewFinder.find(rootView, R.id.kollayout);
        // The logged-in and logged-out header containers are kept in fields. The other lookups
        // here are local only.
        userInfoHeader = (RelativeLayout) ViewFinder.find(rootView, R.id.user_center_userinfo_header);
        userInfoHeaderNoLogin = (RelativeLayout) ViewFinder.find(rootView, R.id.user_center_userinfo_header_nologin);
    }

    /**
     * Reads the current night mode flag and switches to the opposite skin. The host activity must
     * be a MainActivity or the cast throws, and init must have set skinManager.
     */
    public final void toggleNightMode() {
        if (!Config.UserConfig.nightMode) {
            ((MainActivity) getActivity()).showNightMode(true);
            skinManager.applyNightSkin(getFromActivity());
        } else {
            ((MainActivity) getActivity()).showNightMode(false);
            skinManager.applyDaySkin(getFromActivity());
        }
    }

    @Override
    public void unlockScroll() {
        swipeRefreshLayout.setEnabled(true);
        scrollableLayout.setAutoMaxScroll(true);
    }

    @Override
    public void lockScroll() {
        swipeRefreshLayout.setEnabled(false);
        scrollableLayout.setMaxScrollY(0);
    }

    /**
     * Sets how far the header may collapse, capped at the header height. For example, with header
     * 600, list 1500, 60dp = 180 and screen 1920, the limit is 600+1500+180-1920 = 360. A list of
     * 3000 gives 1860, which is capped to 600. A list of 200 gives a negative value, which becomes
     * 600. If the header is not laid out yet or the list measures 0, the limit is left automatic.
     */
    public final void updateMaxScroll() {
        int listHeight = measureListHeight();
        if (headerView == null || headerView.getHeight() == 0 || listHeight == 0) {
            scrollableLayout.setAutoMaxScroll(true);
            return;
        }
        int i = headerView.getHeight() + measureListHeight() + Utility.dip2px(60) - DbConstants.screenHeight;
        if (i > headerView.getHeight() || i < 0) {
            i = headerView.getHeight();
        }
        this.scrollableLayout.setMaxScrollY(i);
    }

    /**
     * Builds each row from the adapter with no convertView and measures it with an unspecified (0,
     * 0) spec, then sums the heights. The cost grows with the item count. An exception stops the
     * loop and returns the partial sum.
     */
    public final int measureListHeight() {
        int total = 0;
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null)
            return total;
        try {
            for (int i = 0; i < adapter.getCount(); i++) {
                View listItem = adapter.getView(i, null, listView);
                listItem.measure(0, 0);
                total += listItem.getMeasuredHeight();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return total;
    }

    /**
     * Returned as-is by getFlagValues.
     */
    public int[] flagValues = new int[]{4096, 512, 4, 8, 64, 1, 16, 2};


    @Override
    public int[] getFlagValues() {
        return flagValues;
    }


    @Override
    public SkinnableActivityProcesser.Callback createSkinCallback() {
        return new SkinnableActivityProcesser.Callback() {
            @Override
            public void onPreThemeChanged() {
            }

            // After a skin change, re-attaching the adapter rebuilds the row views with the new
            // theme and the outer layout is reset to the top. Title colours are then reloaded in
            // applyTheme.
            @Override
            public void onPostThemeChanged() {
                if (adapter != null) {
                    listView.setAdapter(adapter);
                    scrollableLayout.scrollTo(0, 0);
                }
                applyTheme();
            }
        };
    }

    @Override
    public int getPageOrigin() {
        return 7;
    }

    @Override
    public void doFunction(Bundle bundle) {
        if (bundle != null) {
            int action = bundle.getInt("KEY_ACTION");

            switch (action) {
                case 3017: {
                    notifyData();
                    break;
                }
            }
        }
    }

    @Override
    public void updateSignature(UserEditorInfo info) {
        try {
            if (info != null) {
                if (!String.valueOf(mSignature).equals(info.getTitle())) {
                    String text = info.getTitle();

                    if (TextUtils.isEmpty(text))
                        text = ReaderApplication.getContext().getString(R.string.user_center_none_signature);

                    TextView sign = (TextView) ViewFinder.find(rootView, R.id.user_center_sign);
                    if(sign != null){
                        sign.setText(createSignatureText(text));
                    }
                    mSignature = info.getTitle();
                }
            }

        } catch (Exception ignored) {
            ignored.fillInStackTrace();
        }
    }

    /**
     * Appends an arrow icon to the end of the signature text.
     */
    public final SpannableString createSignatureText(String text) {
        // The trailing space is the one character the icon span covers, so the arrow is drawn in
        // its place after the text.
        SpannableString ss = new SpannableString(text + " ");
        Drawable drawable = getFromActivity().getResources().getDrawable(R.drawable.user_center_intro_arrows);
        try {
            // mutate keeps the alpha change off other users of the same drawable. 0xCC is 204 of
            // 255.
            drawable.mutate().setAlpha(0xCC);  //80% alpha
        } catch (Exception ignored) {
        }
        // An ImageSpan-style span draws within the drawable's bounds, so they are set to its
        // intrinsic size first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ss.setSpan(new IconSpan(drawable), ss.length()-1, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    @Override
    public boolean isWorldNewsCanShow() {
        // World news may show only while no channel advert is showing and the TTS flag is off.
        return !ChannelAdvManager.getInstance().isAdvShowing() && !AppConfig.enableTtsFlag;
    }

    @Override
    public WorldNewsStrategy getShowWorldNewsStrategy() {
        return new FixedSettings();
    }

    @Override
    public Context getWorldNewsContext() {
        return getActivity();
    }

    @Override
    public Activity getFromActivity() {
        return getActivity();
    }

    @Override
    public void setSettingTipVisible(boolean visible) {
        if (visible) {
            settingTipView.setVisibility(View.VISIBLE);
        } else {
            settingTipView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean handleMessage(Message message) {

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        switch (message.what) {
            case 1:
            {
                if (!Utility.isActivityFinished(getHostActivity())) {
                    AdvertisementHandle.getInstance(getHostActivity()).showPendingAdv();
                }
                return true;
            }
        }
        return super.handleMessage(message);
    }

    @Override
    public void onPageSwitched() {
        super.onPageSwitched();
    }

    public final void setLoading(boolean isloading) {
    }

    @Override
    public void refreshContent() {
        if (adapter == null) {
            adapter = new CardListController(getActivity());
        }
        NativeBasePage page = mPresenter.createPage(arguments);
        adapter.setPage(page);
        adapter.fillCards();
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        mPresenter.onPageReady();
        setLoading(false);
        if (listView != null && scrollableLayout != null) {
            // Starts a smooth scroll to the first row. The list's scroll listener then pulls the
            // outer layout back to the top while this flag is set.
            scrollingToTop = true;
            listView.smoothScrollToPosition(0);
        }
    }


    @Override
    public void onEvent(CardDataSource page) {
    }

    @Override
    public void notifyData() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mPresenter != null)
            mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mPresenter = new UserCenterPresenterImpl(this);
        mPresenter.onCreate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewgroup, Bundle savedInstanceState) {
        // Inflated with no parent, so the root view's layout params do not come from the
        // container.
        rootView = inflater.inflate(R.layout.host_user_center_page_layout, null);
        arguments = getArguments();
        // arguments must be set before init reads them, and init must run before refreshContent,
        // which uses listView.
        init();
        refreshContent();
        setShowTitleBar(false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
        mPresenter.onDestroy();
    }

    public void refresh() {
        if (mPresenter != null) {
            mPresenter.refresh();
        }
    }

    @Override
    public int getFragmentId() {
        return 4684;
    }

    /**
     * Runs at the start of updatePage. It stops the spinner and then logs a server event.
     */
    public void finishLoading() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        ServerLog.record(53, 2);
    }

    @Override
    public void onFragmentShow() {
        super.onFragmentShow();
        if (mPresenter != null)
            mPresenter.refresh();
        if (statusBarLight) {
            ScreenModeUtils.setStatusBarDarkMode(getActivity());
        }
        handler.sendEmptyMessageDelayed(1, 1500L);
        StatManager.onPageExposure("pn_mine", getStatPageKey(), null);
        iconView.setColorFilter(ReaderApplication.getApp().getResources().getColor(R.color.text_color_c107), PorterDuff.Mode.SRC_ATOP);
        AdManager.setCurrentTab("usercenter_tab");
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshUserInfo();
            }
        });
        AdvertisementHandle.setPositionVisible(4, true);
        WorldNewsManager.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the advert bar card timer while the fragment is stopped.
        AdBarCard.stopTimer();
    }

    @Override
    public void onFragmentHide() {
        super.onFragmentHide();
        if (statusBarLight) {
            ScreenModeUtils.setStatusBarLightMode(getActivity());
        }
        AdvertisementHandle.setPositionVisible(4, false);
        AdManager.setCurrentTab("usercenter_tab");
        WorldNewsManager.getInstance().unregister(this);
    }

    /**
     * Consumes the back key by logging it and switching the host to the bookstand tab. Other keys
     * return false so the caller can handle them.
     */
    public boolean onBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ServerLog.record(106, 2);
            RDM.stat("event_C107", null, getContext());
            StatisticsManager.getInstance().onEvent("event_C107", null);
            if (getActivity() != null) {
                ((MainActivity) getActivity()).goOtherTabWithOutUser("bookstand_tab");
            }
            return true;
        }
        return false;
    }

    @Override
    public void onRestoreView() {
        if (!this.isVisible() || swipeRefreshLayout == null || adapter == null) {
            return;
        }

        if (mPresenter != null) {
            try {
                List<BaseCard> cardList = mPresenter.getCards();
                List<BaseCard> cloneList = new ArrayList(cardList);

                for (int i = 0, cloneList_size = cloneList.size(); i < cloneList_size; i++) {
                    BaseCard cloneCard = cloneList.get(i);
                    if (cloneCard instanceof AdBarCard) {
                        ((AdBarCard) cloneCard).readyForRecreateView();
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        listView.setAdapter(adapter);
        scrollableLayout.scrollTo(0, 0);

        if (mPresenter != null) {
            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
                mPresenter.refresh();
            }

        }
    }

    @Override
    public void onSelected(int position) {
    }

    public static String getStatPageKey() {
        return "pn_mine_user";
    }

    public final void updateTitleAlpha(int y, int old, int maxY) {
        // The fade ratio is y divided by headerHeight, clamped to [0, 1]. With headerHeight 216, y
        // = 108 gives 0.5 and y = 300 gives 1. The bar colour is set on every call, and only the
        // alpha changes.
        float ratio = y == 0 ? 0 : (float) y / headerHeight;
        if (ratio > 1) {
            ratio = 1;
        }
        if (ratio < 0) {
            ratio = 0;
        }
        titleBackground.setBackgroundColor(titleBarEndColor);
        titleBackground.setAlpha(ratio);
        updateTitleColor(ratio);
    }

    public final void updateTitleColor(float ratio) {
        // Works only when the ratio crosses 0.5, and statusBarLight records which side it is on. A
        // ratio of exactly 0.5 counts as transparent. LightingColorFilter(color, 0) multiplies the
        // icon pixels by that colour and adds nothing.
        if (ratio > 0.5 && statusBarLight) {
            titleView.setTextColor(titleTextEndColor);
            ScreenModeUtils.setStatusBarLightMode(getActivity());
            statusBarLight = false;
            settingButton.setColorFilter(new LightingColorFilter(titleTextEndColor, 0));
            nightModeButton.setColorFilter(new LightingColorFilter(titleTextEndColor, 0));
            giftButton.setColorFilter(new LightingColorFilter(titleTextEndColor, 0));
            titleBarLine.setVisibility(View.VISIBLE);
        } else if (ratio <= 0.5 && !statusBarLight) {
            ScreenModeUtils.setStatusBarDarkMode(getActivity());
            titleView.setTextColor(titleTextStartColor);
            statusBarLight = true;
            titleBarLine.setVisibility(View.GONE);
            settingButton.setColorFilter(new LightingColorFilter(textColor, 0));
            nightModeButton.setColorFilter(new LightingColorFilter(textColor, 0));
            giftButton.setColorFilter(new LightingColorFilter(textColor, 0));
        }
    }

    @Override
    public void onDispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            updateMaxScroll();
        }
    }

    public final void updateNightModeIcon() {
        nightModeButton.setImageResource(Config.UserConfig.nightMode ? R.drawable.profile_day_icon : R.drawable.profile_night_icon);
    }

    @Override
    public void applyTheme() {
        if (ImageLoadHelper.isDarkTheme()) {
            shadowView.setVisibility(View.VISIBLE);
            iconView.setColorFilter(ReaderApplication.getApp().getResources().getColor(R.color.text_color_c107), PorterDuff.Mode.SRC_ATOP);
        } else {
            shadowView.setVisibility(View.GONE);
            iconView.clearColorFilter();
        }
        updateNightModeIcon();

        titleBarEndColor = ReaderApplication.getApp()
                .getResources().getColor(R.color.skin_set_bookshelf_scroll_title_bar_end_color);
        titleTextEndColor = ReaderApplication.getApp()
                .getResources().getColor(R.color.skin_set_mytab_scroll_title_text_end_color);
        nightModeButton.setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);
        settingButton.setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);
        giftButton.setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);

        if (mPresenter != null) {
            mPresenter.onThemeChanged();
        }

    }

    @Override
    public void updatePage(NativeBasePage mPage) {
        finishLoading();
        if (adapter == null) {
            return;
        }
        adapter.setPage(mPage);
        if (mPage != null) {
            List<BaseCard> cards = mPage.getCards();
            for (int i = 0; i < cards.size(); i++) {
                if (cards.get(i) instanceof HostUserCenterInfoCard) {
                    cards.get(i).setInvalidData();
                    break;
                }
            }
        }
        if (adapter.isEmpty() && listView.getAdapter() != null) {
            adapter.notifyDataSetChanged();
        } else {
            listView.setAdapter(adapter);
        }

    }

}
