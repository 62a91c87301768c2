/*
 * Runs the feed channel's tab container on top of the base tab class. It chooses the default tab
 * from user settings and merges loaded tab lists into tabInfos. It also passes broadcasts for
 * login, shelf, sync and skin changes to the tab fragments that implement FeedFragmentCallback.
 * One shared Handler orders the delayed work: the first-enter animation, the red-dot animation
 * through checkRefreshRunnable, ad loading and message-driven refreshes. onPageShow and onPageHide
 * form a pair: show registers with WorldNewsManager, posts stats and brings up the brand expansion
 * and operating entrance, while hide cancels the enter animation and unregisters. The broadcast
 * receiver is registered in onViewCreated and unregistered in onDestroyView.
 */
package com.qq.reader.module.feed.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.qq.reader.R;
import com.qq.reader.activity.MainActivity;
import com.qq.reader.activity.ReaderBaseActivity;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.qurl.JumpActivityParameter;
import com.qq.reader.common.reddot.RedDotManager;
import com.qq.reader.common.stat.commstat.ServerLog;
import com.qq.reader.common.stat.commstat.StatisticsManager;
import com.qq.reader.common.stat.newstat.StatManager;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.common.widget.PagerSlidingTabStrip;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.cservice.adv.AdvertisementHandle;
import com.qq.reader.module.bookstore.qweb.fragment.BaseFragment;
import com.qq.reader.module.feed.BrandExpansionHelper;
import com.qq.reader.module.feed.activity.tabfragment.AbsTabContainerFragment;
import com.qq.reader.module.feed.activity.tabfragment.FeedTabInfo;
import com.qq.reader.module.feed.loader.FeedTabInfoHandler;
import com.qq.reader.module.feed.subtab.dynamic.FeedH5Fragment;
import com.qq.reader.module.tts.manager.TTSSourceManager;
import com.qq.reader.view.FloatingFadeAnimView;
import com.tencent.theme.SkinnableActivityProcesser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppConfig;
import unnamed.DbConstants;
import unnamed.RedDot;
import unnamed.ReaderApplication;
import unnamed.WorldNewsManager;
import unnamed.WorldNewsHost;
import unnamed.AdItem;
import unnamed.FeedFragmentCallback;
import unnamed.WorldNewsStrategy;
import unnamed.AdManager;
import unnamed.CardEventListener;
import unnamed.FixedSettings;
import unnamed.Logger2;
import unnamed.ViewClickListener;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.ReaderNavigator;
import unnamed.ViewFinder;
import unnamed.ChannelAdvManager;
import unnamed.AudioFloatingManager;

/**
 * Implements WorldNewsHost so that WorldNewsManager can ask for a context and the show conditions
 * while this fragment is registered, which is from onPageShow to onPageHide.
 */
public class FeedTabContainerFragment extends AbsTabContainerFragment implements WorldNewsHost, CardEventListener {
    /**
     * Both entrance views are looked up in initView and are null before it runs, so the show and
     * hide helpers null-check each one.
     */
    public FloatingFadeAnimView operatingEntranceView;
    public View operatingCloseView;
    /**
     * Set in onTabsLoaded to true only when the latest tabs came from the network rather than the
     * cache. It decides whether refreshTabs reschedules the first-enter animation and gates part
     * of the checkRefreshRunnable condition in onPageShow.
     */
    public boolean needsRefresh;
    /**
     * Becomes true the first time doFirstEnterAnimation runs and is never cleared here.
     */
    public boolean tabEntered;
    /**
     * Set by setFragmentVisible and reset to false at the end of every onPageShow. The visibility
     * branch in onPageShow therefore needs a fresh setFragmentVisible(true) before each show.
     */
    public boolean visibleToUser;
    /**
     * Created lazily by initBrandExpansion, which builds it only while this field is still null.
     */
    public BrandExpansionHelper brandExpansionHelper;

    /**
     * The runnables are kept as fields so that the same instance can be passed to removeCallbacks
     * before it is posted again. Without this, repeated loads would stack up duplicate animations.
     */
    public Runnable firstEnterAnimRunnable = new Runnable() {
        @Override
        public void run() {
            doFirstEnterAnimation();
        }
    };
    public Runnable redDotAnimRunnable = new Runnable() {
        @Override
        public void run() {
            doRedDotAnimation();
        }
    };
    public Runnable checkRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            // When recheckCurrentTab(true) turns to another tab, the red-dot animation waits 2 s so it plays
            // after the new tabs. Otherwise it runs on the next loop turn.
            if(recheckCurrentTab(true)) {
                handler.postDelayed(redDotAnimRunnable, 2000);
                // Restarting the clock makes the ten-minute check in onPageShow count from this
                // scheduling.
                lastAnimTime = System.currentTimeMillis();
            } else {
                handler.post(redDotAnimRunnable);
            }
        }
    };

    /**
     * Each action maps to one reaction, and any exception is printed and swallowed so that a bad
     * broadcast does not crash the fragment.
     */
    public BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                if ("com.qq.reader.loginok".equals(action)) {
                    // Only a successful login reaches the tabs as onLogin. Tabs get onLogout
                    // through the shelf-edit action further down.
                    boolean success = intent.getBooleanExtra(
                            "loginSuccess", false);
                    intent.getBooleanExtra(
                            "hasLogin", false);
                    if (success) {
                        dispatchLoginChanged(true);
                    }
                } else if (DbConstants.SOFTWARE_UPDATED.equals(action)) {
                    // A software update only reports three stat events, each sent to both RDM and
                    // StatisticsManager.
                    RDM.stat("event_A188", null, getAppContext());
                    StatisticsManager.getInstance().reportEvent("event_A188", null);
                    RDM.stat("event_A184", null, getAppContext());
                    StatisticsManager.getInstance().reportEvent("event_A184", null);
                    RDM.stat("event_A189", null, getAppContext());
                    StatisticsManager.getInstance().reportEvent("event_A189", null);
                } else if(DbConstants.ACTION_RECEIVE_SHELF_CHANGED.equals(action)) {
                    dispatchShelfChanged();
                } else if(DbConstants.ACTION_RECEIVE_SHELF_EDIT.equals(action)) {
                    dispatchLoginChanged(false);
                } else if(DbConstants.ACTION_RECEIVE_SYNC_BOOK_SUCCESS.equals(action)) {
                    dispatchSyncSuccess();
                } else if(DbConstants.ACTION_COMMON_LOCAL_RECEIVE.endsWith(action)) {
                    // Handled as message 8012 in handleMessage on the handler's thread. That case
                    // sets up the brand expansion, refreshes the title bar and updates the
                    // operating entrance.
                    handler.sendEmptyMessage(8012);
                } else if (DbConstants.ACTION_RECEIVE_AD_SKIN_CHANGED.equals(action)) {
                    // A skin change asks for a forced tab refresh in 100 ms and tells every
                    // callback tab at once.
                    scheduleTabRefresh(true, 100);
                    dispatchSkinChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public WorldNewsStrategy getShowWorldNewsStrategy() {
        // Returns a new FixedSettings on every call.
        return new FixedSettings();
    }

    @Override
    public Context getWorldNewsContext() {
        // Returns null once the activity is finishing or gone, so callers must handle a null
        // context.
        Activity activity = getActivity();
        if(activity != null && !activity.isFinishing()) {
            return activity;
        }
        return null;
    }

    @Override
    public boolean isWorldNewsCanShow() {
        // World news may show only when no channel ad is on screen and the TTS flag is off.
        return !ChannelAdvManager.getInstance().isAdvShowing() && !AppConfig.enableTtsFlag;
    }

    @Override
    public Activity getFromActivity() {
        return getActivity();
    }

    @Override
    public void doFunction(Bundle bundle) {
        bundle.getInt("function_type");
    }

    @Override
    public void onTabsLoaded(List<FeedTabInfo> tabs, boolean loadByCache, int errorCode) {
        // Tabs are merged only when errorCode is above zero; zero or a negative code leaves
        // tabInfos alone. The cache and network branches behave the same way: an empty tabInfos
        // gets the new tabs added, a filled one is replaced, and a null or empty result never
        // clears existing tabs. For example, 5 current tabs and a network result of 0 tabs keeps
        // all 5.
        if (errorCode > 0) {
            if (!loadByCache) {
                if (tabInfos.size() == 0) {
                    if (tabs == null || tabs.size() == 0) {

                    } else {
                        tabInfos.addAll(tabs);
                    }
                } else {
                    if (tabs != null && tabs.size() > 0) {
                        tabInfos.clear();
                        tabInfos.addAll(tabs);
                    }
                }
            }
            else {
                if (tabInfos.size() == 0) {
                    if (tabs != null && tabs.size() > 0) {
                        tabInfos.addAll(tabs);
                    }
                } else {
                    if (tabs != null && tabs.size() > 0) {
                        tabInfos.clear();
                        tabInfos.addAll(tabs);
                    }
                }
            }
        }

        // needsRefresh follows the load source whatever the error code. The first-enter animation
        // is scheduled only for a network load with errorCode 0.
        needsRefresh = !loadByCache;
        if(errorCode == 0 && needsRefresh) {
            // Removing before posting keeps at most one pending first-enter animation, 2 s from
            // the latest load.
            handler.removeCallbacks(firstEnterAnimRunnable);
            handler.postDelayed(firstEnterAnimRunnable, 2000);
        }
    }

    @Override
    public void refreshTabs(boolean needLoadTabs) {
        // After the base refresh, the enter animation is pushed 2 s out again if the last tabs
        // came from the network.
        super.refreshTabs(needLoadTabs);
        if(needsRefresh) {
            handler.removeCallbacks(firstEnterAnimRunnable);
            handler.postDelayed(firstEnterAnimRunnable, 2000);
        }
    }

    @Override
    public void initTabConfig() {
        // The tab listener is the loader's default parser.
        tabListener = FeedTabInfoHandler.createDefaultParser();
    }

    @Override
    public boolean isRefreshable() {
        // Tells the base container that this channel does not support refresh.
        return false;
    }

    @Override
    public String getChannelId() {
        return "feed";
    }

    @Override
    public int getTitleBarColor() {
        // Falls back to DEFAULT_COLOR when there are no tabs, currentIndex is out of range, the
        // entry is null, or getTabColor throws.
        int hashColor = ChannelAdvManager.DEFAULT_COLOR;
        try {
            if (tabInfos != null && tabInfos.size() > 0 && currentIndex >= 0 && currentIndex < tabInfos.size()) {
                if (tabInfos.get(currentIndex) != null) {
                    hashColor = ChannelAdvManager.getTabColor(tabInfos.get(currentIndex));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hashColor;
    }

    @Override
    public int[] getTitleBarColors() {
        // Uses the same bounds check as getTitleBarColor, but with no null check on the entry and
        // no exception guard.
        int[] hashColor = ChannelAdvManager.DEFAULT_COLORS;
        if (tabInfos != null && tabInfos.size() > 0 && currentIndex >= 0 && currentIndex < tabInfos.size()) {
            hashColor = ChannelAdvManager.getTabColors(tabInfos.get(currentIndex));
        }
        return hashColor;
    }

    @Override
    public String getDefaultTabId() {
        // A bgp type of 2 gives "100003", 3 gives "100004" and 1 keeps "100002". Any type outside
        // 1 to 3 falls back to the gender preference: 2 gives "100003", anything else "100002".
        // For example, bgp type 0 with gender 2 gives "100003".
        String defaultType = "100002";
        int feedType = Config.UserSettings.getBgpType(ReaderApplication.getContext());
        if (feedType > 0 && feedType <= 3) {
            if (feedType == 2) {
                defaultType = "100003";
            } else if(feedType == 3){
                defaultType = "100004";
            }
        } else {
            if(Config.UserConfig.getPreferGender(ReaderApplication.getContext()) == 2) {
                defaultType = "100003";
            }
        }
        return defaultType;
    }

    @Override
    public String getServerUrl() {
        // Requires the fragment to be created with an arguments Bundle. If getArguments() is null,
        // this call throws.
        return getArguments().getString("SERVER_URL");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.feed_tab_container_fragment_layout;
    }

    @Override
    public void bindTabIcons(ImageView leftIcon, ImageView rightIcon) {
        // left icon: choose channel
        leftIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                BaseFragment currentFragment = getCurrentFragment();
                JumpActivityParameter jumpActivityParameter = new JumpActivityParameter();
                // Request code 60002 comes back in onActivityResult, which cancels the pending
                // refresh check and resets both timers.
                jumpActivityParameter.setRequestCode(60002);
                ReaderNavigator.goChannelChoose(getActivity(), getChannelId(), jumpActivityParameter);
                Map<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("pn", "pn_featured");
                hashMap.put("uiname", "channel_list");
                RDM.stat("event_Z704", hashMap, ReaderApplication.getContext());
            }
        });
        // right icon: search
        rightIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    BaseFragment currentFragment = getCurrentFragment();
                    // With no current fragment, search opens and the method returns without the
                    // click report.
                    if(currentFragment == null) {
                        ReaderNavigator.openWithKey(getActivity(), "", getPageOrigin(), null);
                        return;
                    }
                    String trackPagename = null;
                    String trackPagedId = null;
                    String aid = null;
                    // key_data must hold a Bundle. If it is missing or of another type, the
                    // exception lands in the catch below before search opens or any click is
                    // reported.
                    Object data = currentFragment.getJumpParams().get("key_data");
                    Bundle bundle = (Bundle) data;
                    trackPagename = bundle.getString("KEY_JUMP_PAGENAME");
                    trackPagedId = bundle.getString("KEY_JUMP_PAGEDID");
                    HashMap tabJumpParam = currentFragment.getJumpParams();
                    if (tabJumpParam != null) {
                        Object tabInfoId = tabJumpParam.get("TAB_INFO_ID");

                        // Every branch opens search in the same way; only aid differs. It stays
                        // null for the four listed ids and is the id of the tab at currentIndex
                        // for any other tab.
                        if ("100002".equals(tabInfoId)) {
                            ReaderNavigator.openWithKey(getActivity(), "", getPageOrigin(), null);
                            aid = null;
                        } else if ("100003".equals(tabInfoId)) {
                            ReaderNavigator.openWithKey(getActivity(), "", getPageOrigin(), null);
                            aid = null;
                        } else if ("100004".equals(tabInfoId)) {
                            ReaderNavigator.openWithKey(getActivity(), "", getPageOrigin(), null);
                            aid = null;
                        } else if ("100001".equals(tabInfoId)) {
                            ReaderNavigator.openWithKey(getActivity(), "", getPageOrigin(), null);
                            aid = null;
                        } else {
                            ReaderNavigator.openWithKey(getActivity(), "", getPageOrigin(), null);
                            aid = tabInfos.get(currentIndex).getId();
                        }
                    }
                    StatManager.reportClick(trackPagename, trackPagedId, "search", null, aid, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        });
    }

    public final void initBrandExpansion() {

        // Skipped while a channel ad shows. A helper is built only when the feature is enabled,
        // the activity is alive and no helper exists yet.
        if(ChannelAdvManager.getInstance().isAdvShowing()) {
            return;
        }
        if(BrandExpansionHelper.isEnabled() && getActivity() != null && !getActivity().isFinishing() && brandExpansionHelper == null) {
            FragmentActivity fragmentActivity = getActivity();
            String uniqueTag = null;
            if(fragmentActivity != null) {
                // The tag comes from ReaderBaseActivity when possible and from the activity's
                // toString otherwise.
                if(fragmentActivity instanceof ReaderBaseActivity){
                    uniqueTag = ((ReaderBaseActivity) fragmentActivity).getUniqueTag();
                } else {
                    uniqueTag = fragmentActivity.toString();
                }
            }
            // The helper attaches to the activity's content view and shares this fragment's
            // handler.
            brandExpansionHelper = new BrandExpansionHelper((ViewGroup) getActivity().findViewById(android.R.id.content), getHandler(), uniqueTag);
            brandExpansionHelper.setOnPreparedListener(new BrandExpansionHelper.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    // Once prepared, the helper is unhidden only if the fragment is visible and
                    // the header is mostly visible. Otherwise it stays as it is until
                    // checkBrandExpansion or hideDivider runs.
                    if(FeedTabContainerFragment.this.isVisible()) {
                        if (isHeaderMostlyVisible()) {
                            brandExpansionHelper.setHidden(false);
                        }
                    }
                }
            });

        }
    }


    @Override
    public SkinnableActivityProcesser.Callback createSkinCallback() {
        return new SkinnableActivityProcesser.Callback() {

            @Override
            public void onPreThemeChanged() {
            }

            @Override
            public void onPostThemeChanged() {
                // Any theme change triggers a forced tab refresh 100 ms later.
                scheduleTabRefresh(true, 100);
            }
        };
    }

    @Override
    public void applyTabState(FeedTabInfo tabData) {
        // The recommend-tab red dot is recomputed 1 s after a tab's state is applied.
        super.applyTabState(tabData);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateRecommendTabRedDot();
            }
        }, 1000);
    }

    @Override
    public void refreshPage(boolean needRefresh) {
        super.refreshPage(needRefresh);
    }

    public final void dispatchShelfChanged() {
        // The tabInfos size is used as the fragment count. Adapter fragments that do not implement
        // FeedFragmentCallback are skipped.
        int count = tabInfos.size();
        for(int i = 0; i < count; i++) {
            BaseFragment baseFragment = tabAdapter.getFragment(i);
            if(baseFragment instanceof FeedFragmentCallback) {
                ((FeedFragmentCallback) baseFragment).onShelfChanged();
            }
        }
    }

    public final void dispatchLoginChanged(boolean isLogin) {
        int count = tabInfos.size();
        for(int i = 0; i < count; i++) {
            BaseFragment baseFragment = tabAdapter.getFragment(i);
            if(baseFragment instanceof FeedFragmentCallback) {
                if(isLogin) {
                    ((FeedFragmentCallback) baseFragment).onLogin();
                } else {
                    ((FeedFragmentCallback) baseFragment).onLogout();
                }
            }
        }
    }


    public final void dispatchSkinChanged() {
        try {
            int count = tabInfos.size();
            // Returns without telling any tab when currentIndex lies outside tabInfos, for example
            // when the list is empty.
            if(currentIndex >= count || currentIndex < 0) {
                return;
            }
            tabInfos.get(currentIndex).getId();

            for(int i = 0; i < count; i++) {
                BaseFragment baseFragment = tabAdapter.getFragment(i);
                if(baseFragment instanceof FeedFragmentCallback) {
                    ((FeedFragmentCallback) baseFragment).onSkinChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void dispatchSyncSuccess() {
        try {
            int count = tabInfos.size();
            if(currentIndex >= count || currentIndex < 0) {
                return;
            }
            // Every tab receives the current tab's id, not its own.
            String currentCategoryId = tabInfos.get(currentIndex).getId();

            for(int i = 0; i < count; i++) {
                BaseFragment baseFragment = tabAdapter.getFragment(i);
                if(baseFragment instanceof FeedFragmentCallback) {
                    ((FeedFragmentCallback) baseFragment).onBookSynced(currentCategoryId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final boolean doFirstEnterAnimation() {
        // tabEntered is set even when the animation is not played. The "feed_enter" check lets the
        // animation play only once per marked state.
        tabEntered = true;
        if (!RedDotManager.getInstance().isMarked("feed_enter")) {
            RedDotManager.getInstance().mark("feed_enter");
            tabStrip.playEnterAnimation();
            Logger.i("TABENTER", "doFirstEnterAnimation");
            return true;
        }
        return false;
    }

    /**
     * Starts at construction time, so the ten-minute branch in onPageShow cannot fire within the
     * first ten minutes.
     */
    public long lastAnimTime = System.currentTimeMillis();


    public final boolean doRedDotAnimation() {
        // A negative index means no unread tab. Only an index inside tabInfos plays an animation
        // and restarts the clock.
        int index = tabHandler.findUnreadTabIndex(tabInfos, true);
        if(index >= 0 && index < tabInfos.size()) {
            Logger.i("TABENTER", "doRedDotAnimation " + index);
            tabStrip.playRedDotAnimation(index, false);
            lastAnimTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    /**
     * Must succeed before unregisterActionReceiver runs, because Android throws
     * IllegalArgumentException when a receiver that was never registered is unregistered. A
     * failure here is only printed.
     */
    public final void registerActionReceiver() {
        Context context = getActivity();
        if(context != null) {
            try {
                IntentFilter actionFilter = new IntentFilter();
                actionFilter.addAction("com.qq.reader.loginok");
                actionFilter.addAction(DbConstants.SOFTWARE_UPDATED);
                actionFilter.addAction(DbConstants.ACTION_RECEIVE_SHELF_EDIT);
                actionFilter.addAction(DbConstants.ACTION_RECEIVE_SHELF_CHANGED);
                actionFilter.addAction(DbConstants.ACTION_RECEIVE_SYNC_BOOK_SUCCESS);
                actionFilter.addAction(DbConstants.ACTION_COMMON_LOCAL_RECEIVE);
                actionFilter.addAction(DbConstants.ACTION_RECEIVE_AD_SKIN_CHANGED);
                context.registerReceiver(actionReceiver, actionFilter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void unregisterActionReceiver() {
        Context context = getActivity();
        if(context != null) {
            context.unregisterReceiver(actionReceiver);
        }
    }

    /**
     * Ignores its argument and returns the shared handler.
     */
    public Handler getWeakHandler(FeedTabContainerFragment fragment) {
        return handler;
    }

    public final void hideOperatingEntrance(){
        if(operatingEntranceView != null) {
            operatingEntranceView.setVisibility(View.GONE);
            operatingEntranceView.clearAnimation();
        }
        if(operatingCloseView != null) {
            operatingCloseView.setVisibility(View.GONE);
        }
    }

    // true while more than two thirds of the current tab's header is visible
    public final boolean isHeaderMostlyVisible() {
        // progress = 1 - |headerHeight| / minVisibleHeight. With minVisibleHeight 300, a
        // headerHeight of -60 gives 0.8, which is above 2/3, so the result is true; -120 gives
        // 0.6, so false. A zero minVisibleHeight yields NaN or negative infinity, so it returns
        // false, and so does any tab without the callback.
        int currentHeight =headerHeight;

        BaseFragment baseFragment = getCurrentFragment();
        if(baseFragment instanceof FeedFragmentCallback) {
            int minVisibleHeight = ((FeedFragmentCallback) baseFragment).getMinVisibleHeight();
            float currentProgress = 1 - (Math.abs((float) currentHeight) / minVisibleHeight);
            if (currentProgress > 2.0f / 3.0f) {
                return true;
            }
        }
        return false;
    }

    /**
     * Holds the time of the previous tab-reclick message and is updated on every one.
     */
    public long lastTabClickTime = System.currentTimeMillis();

    @Override
    public boolean handleMessage(Message msg) {
        try {
            switch (msg.what) {
                // Posted 1.5 s after onPageShow. Ads are loaded only when a network is available.
                case 1:
                    if (Utility.isNetworkAvailable(getAppContext())) {
                        AdvertisementHandle.getInstance(getAppContext()).loadAdvertisements();
                    }
                    return true;
                // onTabClickAgain fires only when the gap since the previous reclick is longer
                // than the double-tap timeout. With a 300 ms timeout and clicks at 0, 200 and 600
                // ms (after a long pause), the first and third fire. The tab id comes from the
                // strip's current item, not from currentIndex.
                case 8000006:
                    long now = System.currentTimeMillis();
                    if(now - lastTabClickTime > ViewConfiguration.getDoubleTapTimeout()) {
                        BaseFragment baseFragment = getCurrentFragment();
                        if (baseFragment instanceof FeedFragmentCallback) {
                            FeedTabInfo curTabData = tabInfos.get(tabStrip.getCurrentPagerViewItem());
                            ((FeedFragmentCallback) baseFragment).onTabClickAgain(curTabData.getId());
                        }
                    }
                    lastTabClickTime = now;
                    return true;
                case 8012:
                    tryInitBrandExpansion();
                    notifyTitleBarChanged(16);
                    updateOperatingEntrance();
                    return true;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached for unknown messages and for handled cases that threw.
        return super.handleMessage(msg);
    }

    public final void tryInitBrandExpansion() {
        // Brand expansion is only set up while the fragment is visible.
        if(isVisible()) {
            initBrandExpansion();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On return from the channel chooser, the pending check is cancelled and both clocks
        // restart. This keeps the three-minute tab refresh and the ten-minute animation from
        // firing right away.
        if (requestCode == 60002) {
            handler.removeCallbacks(checkRefreshRunnable);
            lastCheckTime = System.currentTimeMillis();
            lastAnimTime = System.currentTimeMillis();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAudioFloatingStateChange(int key, long extData, boolean currentState, String playingMoudle) {
        Logger.i("audio-state", "current_state:"+currentState);
        // The entrance is reconsidered only when audio floating has stopped and TTS is inactive;
        // otherwise it is hidden.
        if(!currentState && !TTSSourceManager.getInstance().isActive()){
            updateOperatingEntrance();
        } else {
            hideOperatingEntrance();
        }
        super.onAudioFloatingStateChange(key, extData, currentState, playingMoudle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A brand expansion still on screen is dismissed with the fragment.
        if(brandExpansionHelper != null && brandExpansionHelper.isShowing()) {
            brandExpansionHelper.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with registerActionReceiver in onViewCreated, so the receiver lives only as long
        // as the view.
        unregisterActionReceiver();
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // Both ids must exist in the layout. The close view is used at once, so if it is missing
        // this throws.
        operatingEntranceView = (FloatingFadeAnimView) rootView.findViewById(R.id.operating_activity_entrance);
        operatingCloseView = rootView.findViewById(R.id.operating_activity_close_view);
        operatingCloseView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                hideOperatingEntrance();
                // Closing records today's date, and loadOperatingEntrance then keeps the entrance
                // hidden through isMarkedToday.
                AdItem.markTime(getAppContext(), "FEED_ADV_OPERATING_ACTIVITY_DATE");
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The feed page is marked not ready before the receiver starts listening.
        DbConstants.setFeedPageReady(false);
        registerActionReceiver();
        tabStrip.setOnTabClickForStat(new PagerSlidingTabStrip.OnTabClickForStatListener() {
            @Override
            public void onClick(int index) {
                try {
                    // An empty title is replaced by a fixed string. The tab args' key_data must be
                    // a Bundle, or the exception is swallowed and no click is reported.
                    FeedTabInfo tabData = tabInfos.get(index);
                    String title = tabData.getTitle();
                    if (TextUtils.isEmpty(title)) {
                        title = "\u6d3b\u52a8";
                    }

                    Object data = tabData.getArgs().get("key_data");
                    Bundle bundle = (Bundle) data;
                    String trackPagename = bundle.getString("KEY_JUMP_PAGENAME");
                    StatManager.reportClick(trackPagename, null, title, "aid", tabData.getId(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        setTabLoading(false);
    }

    @Override
    public void onPageHide() {
        super.onPageHide();

        // The pending first-enter animation is cancelled so it cannot play while the page is
        // hidden.
        handler.removeCallbacks(firstEnterAnimRunnable);
        AdvertisementHandle.setPositionVisible(1, false);
        if(brandExpansionHelper != null) {
            // Casts the activity to MainActivity. The helper is left unhidden only when the main
            // activity's current tab index is 1, and it is paused in every case.
            if (((MainActivity) getActivity()).getmCurrentTabIndex() != 1) {
                brandExpansionHelper.setHidden(true);
            } else {
                brandExpansionHelper.setHidden(false);
            }
            brandExpansionHelper.pause();
        }
        if(firstLaunch) {
            firstLaunch = false;
        }
        // Unregisters from WorldNewsManager, matching the register call in onPageShow.
        WorldNewsManager.getInstance().unregister(this);
    }

    public final void loadOperatingEntrance(){
        // Only the first item in the ad list for this position is used.
        List<AdItem> list =  AdvertisementHandle.getInstance(getAppContext()).getAdvList("103187");
        if(list != null && list.size() > 0){
            final AdItem b = list.get(0);
            // The entrance is hidden for the rest of the day once the close button has been
            // pressed.
            if(!AdItem.isMarkedToday(getAppContext(), "FEED_ADV_OPERATING_ACTIVITY_DATE")) {
                String imgUrl = b.getImageUrl();
                ImageLoader3.with(getAppContext()).loadImage(imgUrl, operatingEntranceView, ImageOptions.getInstance().getDefaultOptions(), new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Hiding is posted through the handler. Returning false lets Glide carry
                        // on with its normal failure handling on the target.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                hideOperatingEntrance();
                            }
                        });
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Animation types 0 and 2 show the entrance; 1 and any other value leave
                        // its visibility unchanged. The exposure stat is sent either way.
                        int aniType = b.getAnimType();
                        switch (aniType) {
                            case 0:
                                showOperatingEntrance();
                                break;
                            case 1:
                                break;
                            case 2:
                                showOperatingEntrance();
                                break;
                        }
                        if(b != null){
                            try {
                                Map<String, String> stringHashMap = new HashMap<String, String>();
                                stringHashMap.put("origin", String.valueOf(b.getAdvId()));
                                RDM.stat("event_F98", stringHashMap, getAppContext());
                            } catch (Exception e) {
                            }
                        }
                        return false;
                    }
                });

                // The click listener only reports a stat and is replaced on every load.
                operatingEntranceView.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        try {
                        Map<String, String> stringHashMap = new HashMap<String, String>();
                        stringHashMap.put("origin", String.valueOf(b.getAdvId()));
                        RDM.stat("event_F99", stringHashMap, getAppContext());
                        } catch (Exception e) {
                        }
                    }
                });
            }else{
                hideOperatingEntrance();
            }
        }else{
            hideOperatingEntrance();
        }
    }

    /**
     * Cleared on the first show or hide.
     */
    public boolean firstLaunch = true;
    /**
     * -1 means nothing has been pushed yet, which forces the first updateRecommendTabRedDot call
     * to write a state.
     */
    public int recommendTabState = -1;
    public long lastCheckTime = -1;
    // true at most once every three minutes; the first call only starts the clock
    public boolean isCheckIntervalPassed(){
        if(lastCheckTime < 0) {
            lastCheckTime = System.currentTimeMillis();
            return false;
        }
        long currentTime = System.currentTimeMillis();
        // If the last check was at 0 s, a call at 170 s returns false, and a call at 181 s returns
        // true and moves the clock to 181 s.
        if(currentTime - lastCheckTime > 180 * 1000) {
            lastCheckTime = currentTime;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void showDivider() {
        // H5 tabs get no divider, and the brand expansion is hidden whenever a divider is
        // requested.
        if(!(getCurrentFragment() instanceof FeedH5Fragment)) {
            super.showDivider();
        }
        if(brandExpansionHelper != null) {
            brandExpansionHelper.setHidden(true);
        }
    }

    @Override
    public void hideDivider() {
        // Hiding the divider unhides the brand expansion again.
        super.hideDivider();
        if(brandExpansionHelper != null) {
            brandExpansionHelper.setHidden(false);
        }
    }

    @Override
    public void onPageShow() {
            super.onPageShow();

        // && binds tighter than ||, so the check is scheduled when (needsRefresh and tabEntered
        // and visibleToUser) hold, or when more than ten minutes have passed since the last
        // animation.
        if (needsRefresh && tabEntered && visibleToUser || System.currentTimeMillis() - lastAnimTime > (10 * 60 * 1000)) {
            handler.postDelayed(checkRefreshRunnable, 1000);
            lastAnimTime = System.currentTimeMillis();
        }

        // The page-show stat is sent 1 s later to RDM, ServerLog and StatisticsManager.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("prefer", Config.UserSettings.getBgpType(getAppContext()) + "");
                RDM.stat("event_C63", true, map, getAppContext());
                ServerLog.report(62, 2);
                StatisticsManager.getInstance().reportEvent("event_C63", map);
            }
        }, 1000);

        // The title bar colour is applied on the next loop turn, after the base show has run.
        handler.post(new Runnable() {
            @Override
            public void run() {
                applyTitleBarColor();
            }
        });
        updateOperatingEntrance();
        // Triggers message 1, the ad load, 1.5 s from now.
        handler.sendEmptyMessageDelayed(1, 1500);
        AdvertisementHandle.setPositionVisible(1, true);
        // At most once every three minutes, a non-forced tab refresh is scheduled 2 s out. The
        // first show only starts the clock.
        if(isCheckIntervalPassed()) {
            scheduleTabRefresh(false, 2000);
        }
        if(firstLaunch) {
            firstLaunch = false;
        }

        // Posted so that the header height is read after the base show has run.
        handler.post(new Runnable() {
            @Override
            public void run() {
                checkBrandExpansion();
            }
        });
        visibleToUser = false;

        // Runs on every show so that the bookstore recommend dot follows the current tabs.
        updateRecommendTabRedDot();
        WorldNewsManager.getInstance().register(this);

        // A changed QQ/WeChat bind state forces a tab refresh in 100 ms. The flag is then cleared
        // so this happens once per change.
        boolean qqwxBindStateChanged = Config.UserConfig.isBindStateChanged(ReaderApplication.getContext());
        if (qqwxBindStateChanged) {
            Logger2.onBindStateChanged(qqwxBindStateChanged);
            scheduleTabRefresh(true, 100);
            Config.UserConfig.setBindStateChanged(ReaderApplication.getContext(), false);
        }
    }

    public final void checkBrandExpansion() {
        // Shows an existing helper or tries to create one. A new helper appears later through its
        // onPrepared listener.
        if(isHeaderMostlyVisible()) {
            if (brandExpansionHelper != null) {
                brandExpansionHelper.setHidden(false);
                brandExpansionHelper.show();
            } else {
                tryInitBrandExpansion();
            }
        }
    }

    public final void showOperatingEntrance() {
        if(operatingEntranceView != null) {
            operatingEntranceView.setVisibility(View.VISIBLE);
            operatingEntranceView.clearAnimation();
        }
        if(operatingCloseView != null) {
            operatingCloseView.setVisibility(View.VISIBLE);
        }
    }

    public final void updateRecommendTabRedDot() {
        // status becomes 1 as soon as any tab has an unread red dot; otherwise it stays 0.
        int status = 0;
        if(tabInfos != null) {
            for(FeedTabInfo tabInfo : tabInfos) {
                RedDot redDot = tabInfo.getRedDot();
                if(redDot != null && redDot.isUnread()) {
                    status = 1;
                    break;
                }
            }
        }
        // AdManager is called only on the first update or when the status changes. For example, a
        // stored 1 with status 0 clears the dot and stores 0, while a repeated 1 does nothing.
        if(recommendTabState == -1 || recommendTabState != status) {
            if(status == 1) {
                AdManager.setTabRedDot("bookweb_recommend_tab",true);
                recommendTabState = 1;
            } else {
                AdManager.setTabRedDot("bookweb_recommend_tab",false);
                recommendTabState = 0;
            }
        }
    }

    /**
     * Ignores the fragment argument and forwards to handleKeyDown.
     */
    public boolean dispatchKeyDown(FeedTabContainerFragment feedTabContainerFragment, int i, KeyEvent keyEvent) {
        return handleKeyDown(i, keyEvent);
    }

    // back key: close the brand expansion view first, otherwise switch to the bookshelf tab
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        // Every back press is consumed, returning true. Other keys return false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(brandExpansionHelper != null && brandExpansionHelper.isShowing()) {
                brandExpansionHelper.dismiss();
                return true;
            }
            boolean noNeedStartActivity = false;
            RDM.stat("event_C4", null, ReaderApplication.getContext());
            BaseFragment fragment = getCurrentFragment();
            // When the current tab's onBackPress returns true, the tab has handled back and the
            // bookshelf switch is skipped.
            noNeedStartActivity = fragment != null ? (fragment.onBackPress()) : false;

            if(!noNeedStartActivity && getActivity() != null) {
                ((MainActivity) getActivity()).goOtherTabWithOutUser("bookstand_tab");
            }
            return true;
        }

        return false;
    }


    public void handleFunction(FeedTabContainerFragment feedTabContainerFragment, Bundle bundle){
    }

    @Override
    public int getPageOrigin() {
        // This origin value is passed to search when it is opened from the right icon.
        return 1;
    }

    public void setFragmentVisible(boolean isFragmentVisible) {
        visibleToUser = isFragmentVisible;
    }

    public final void updateOperatingEntrance() {
        // The entrance loads only when audio is not floating, TTS is inactive and the TTS float
        // container is not shown. An open popup returns early and leaves the entrance as it is.
        if(!AudioFloatingManager.getInstance().isFloating() && !TTSSourceManager.getInstance().isActive()){
            View audioViewContainer = ViewFinder.find(getView(), R.id.tts_float_container);
            if(audioViewContainer != null && audioViewContainer.isShown()) {
                hideOperatingEntrance();
                return;
            }
            if(isPopupShowing()) {
                return;
            }
            loadOperatingEntrance();
        } else {
            hideOperatingEntrance();
        }
    }
}
