/*
 * Shows a recommendation feed: cards are read from local caches on a ReaderDBTask, loaded from the
 * network through CacheManager, and shown in an XListView inside a SwipeRefreshLayout.
 * onViewCreated builds the views and the page from the jump params, shows the loading layout and
 * starts the cache load. Background tasks and UI listeners only post codes to the inherited
 * handler, and handleLoadMessage switches on those codes to change the page's card list and the
 * adapter. Pull-down, footer taps, tab events, action bundles and resumes after a pause all lead
 * to refreshData. Two lists are kept: the page's card list, which is what the adapter shows, and
 * cardManager, which holds the cached feed items that are added again below a refresh marker after
 * each network load.
 */
package com.qq.reader.module.feed.subtab.recommend.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.qq.reader.R;
import com.qq.reader.activity.ReaderBaseFragment;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.readertask.ordinal.ReaderDBTask;
import com.qq.reader.common.stat.newstat.StatManager;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.common.widget.SwipeRefreshLayout;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.feed.activity.tabfragment.AbsTabContainerFragment;
import com.qq.reader.module.feed.card.FeedAlikeCard;
import com.qq.reader.module.feed.card.FeedBannerCard;
import com.qq.reader.module.feed.card.FeedRecommendGuessLikeCard;
import com.qq.reader.module.feed.card.FeedRecommendRefreshCard;
import com.qq.reader.module.feed.card.FeedRecommendSelectBGPCard;
import com.qq.reader.module.feed.subtab.dynamic.NativeServerPageOfFeedDynamicRecommend;
import com.qq.reader.module.feed.subtab.recommend.page.NativeServerPageOfFeedRecommend;
import com.qq.reader.module.feed.widget.FeedRecommendListViewFooter;
import com.qq.reader.view.pullupdownlist.XListView;
import com.tencent.theme.SkinnableActivityProcesser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CacheManager;
import unnamed.CachedCardItem;
import unnamed.CardEventListener;
import unnamed.CardFactory;
import unnamed.CardListAdapter;
import unnamed.CompositeScrollListener;
import unnamed.ExposureScrollListener;
import unnamed.CardListAdapter2;
import unnamed.FeedFragmentCallback;
import unnamed.FeedRecommendPopup;
import unnamed.FindPageCache;
import unnamed.LogHelper;
import unnamed.NamedPageKey;
import unnamed.NativePageBuilder;
import unnamed.NoMoreClickStat;
import unnamed.ReaderTaskExecutor;
import unnamed.StatInfo;
import unnamed.StatNode;
import unnamed.TabFragmentCallback;
import unnamed.TimeWindow;

/**
 * Recommend feed tab. Cards come from the local cache first, then from a page load. Handler codes:
 * 500002 cached cards ready, 500000 loaded page in obj, 1 next cache batch, 2 toast text, 500003
 * refresh from top, 500013 refresh without spinner, 500001 load failed (retry), 10000508 rebuild
 * view types.
 */
public class FeedRecommendFragment extends ReaderBaseFragment implements FeedFragmentCallback,CardEventListener,StatNode {


    /**
     * Pulling up at the end calls loadMoreCards. The footer's "no more" tap sends a top refresh.
     */
    public XListView listView;

    /**
     * Created lazily by message 2 and reused while it is still showing. It is dismissed in
     * onFragmentPause.
     */
    public FeedRecommendPopup popupWindow;

    /**
     * Created only when null, so it outlives view recreation and is attached again to each new
     * list in initViews.
     */
    public CardListAdapter2 feedAdapter;

    public SwipeRefreshLayout swipeRefreshLayout;

    public View loadingLayout = null;

    public View loadingFailedLayout;

    public LottieAnimationView progressAnimation;

    /**
     * Built in onViewCreated from pageData. Its card list is the one the adapter shows, and
     * message 500000 overwrites it with copyFrom.
     */
    public NativeBasePage page = null;

    public View rootView;

    /**
     * The "key_data" bundle from the jump params. It is used to build the page and to look up the
     * dynamic page's refresh flag by its KEY_JUMP_PAGEDID entry.
     */
    public Bundle pageData;

    /**
     * Set by the guess_like_remove action. On pause it makes the guess-like card's current list
     * get written back to the cache, and it is cleared only when that write does not throw.
     */
    public boolean guessLikeRemoved = false;

    /**
     * Volatile because the cache task writes it on a worker thread, while refreshData and
     * onFragmentResume read it on the UI side. It is true after the cached guess-like string was
     * empty, and refreshData clears it before loading.
     */
    public volatile boolean cacheEmpty = false;


    /**
     * True only when the cached guess-like card has a non-null list with zero entries. A null list
     * leaves it false.
     */
    public volatile boolean guessLikeEmpty = false;

    /**
     * False until the delayHandler message posted in onCreateView arrives one second later. Card
     * exposure in onFragmentResume waits for it.
     */
    public boolean delayElapsed = false;


    /**
     * Any message it receives sets delayElapsed. onDestroy drops its pending messages.
     */
    public Handler delayHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            delayElapsed = true;
        }
    };

    /**
     * Holds the cached feed cards apart from the page list, so they can be added again after a
     * network refresh. It is created in onViewCreated before loadCachedCards runs, because that
     * task adds to it.
     */
    public CardListAdapter cardManager;

    /**
     * Combined with createScrollListener into one CompositeScrollListener in initViews. The Glide
     * request manager is bound to this fragment.
     */
    public final ExposureScrollListener createCardLoader() {
        return new ExposureScrollListener(Glide.with(this), true, true);
    }

    /**
     * Written by the list scroll listener, and only when the first visible position changes.
     */
    public int firstVisibleIndex, visibleItemCount;

    /**
     * Mirrors the last setUserVisibleHint value. getUserVisibleHint returns this field, and the
     * toast in message 2 checks it.
     */
    public boolean userVisible;

    /**
     * 从缓存中加载卡片
     */

    public void loadCachedCards(final boolean isFis) {
        // The task builds the list in this order: the guess-like card from its cached JSON, the
        // select-bgp card, then up to 10 cached feed items. It posts the list as 500002. When the
        // guess-like cache string is empty, only cacheEmpty is set and nothing is posted, so the
        // loading layout stays until a refresh.
        ReaderDBTask task = new ReaderDBTask() {
            @Override
            public void run() {
                Message message;
                Config.ConfigStore configStore = null;
                String jsonStr = configStore.getGuessLikeCardCache("");
                if (TextUtils.isEmpty(jsonStr)) {
                    cacheEmpty = true;
                } else {
                    final List<BaseCard> datas = new ArrayList<>();
                    try {
                        JSONObject json = new JSONObject(jsonStr);

                        FeedRecommendGuessLikeCard card = new FeedRecommendGuessLikeCard(page, "");
                        card.fillData(json);
                        card.setEventListener(FeedRecommendFragment.this);
                        datas.add(card);
                        // A parse failure in the try above skips the guess-like card but still
                        // lets the banner and feed cards load.
                        ArrayList<JSONObject> guessList = card.getGuessLikeJsonObjectList();
                        if(guessList != null&&guessList.size()<1){
                            guessLikeEmpty =true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String bannerStr = ((Config.ConfigStore) null).getSelectBgpInfo("");
                    if (!TextUtils.isEmpty(bannerStr)) {
                        FeedRecommendSelectBGPCard card = new FeedRecommendSelectBGPCard(page, "selectbgp");
                        JSONObject json = null;
                        try {
                            json = new JSONObject();
                            // fillData receives a new object with the stored banner object under
                            // "info". The card is kept only when fillData returns true.
                            json.put("info", new JSONObject(bannerStr));
                            if (card.fillData(json)) {
                                card.setEventListener(FeedRecommendFragment.this);
                                card.setCardId("bgp");
                                datas.add(card);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    ArrayList<CachedCardItem> cacheList = null;

                    // First batch: an empty item id and a limit of 10. loadMoreCards later asks
                    // for the next batch after the last card's id.
                    cacheList = FindPageCache.getInstance().loadFindPages(true, "", 10);

                    if (cacheList != null && cacheList.size() > 0) {
                        for (int i = 0; i < cacheList.size(); i++) {
                            JSONObject obj = null;
                            try {
                                // A malformed item leaves obj null. The card is kept only when
                                // createCard returns non-null.
                                obj = new JSONObject(cacheList.get(i).getItemData());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            BaseCard cardItem = CardFactory.createCard(page, obj);
                            if (cardItem != null) {
                                cardItem.setEventListener(FeedRecommendFragment.this);
                                datas.add(cardItem);
                                // Each feed card goes into both lists: the posted list for
                                // display, and cardManager so message 500000 can add it again
                                // below the refresh card.
                                cardManager.addCard(cardItem);
                            }
                        }
                    }
                    message = Message.obtain();
                    message.obj = datas;
                    message.what = 500002;
                    // Without a handler the built batch is dropped and the loading layout stays as
                    // it is.
                    if(handler!=null){
                        handler.sendMessage(message);
                    }

                }

            }
        };
        ReaderTaskExecutor.getInstance().execute(task);
    }

    /**
     * Skips the network load and only stops the spinner when the activity is within TimeWindow,
     * neither cache flag is set and the swipe layout exists. Otherwise it clears both flags, so
     * the next resume does not trigger another refresh for them, and asks CacheManager to load
     * into the page; the outcome comes back as 500000 or 500001.
     */
    public final void refreshData() {
        if (getActivity() != null && TimeWindow.isWithinWindow(getActivity()) && !cacheEmpty
                && !guessLikeEmpty && swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }

        if(guessLikeEmpty){
            guessLikeEmpty = false;
        }
        if(cacheEmpty){
            cacheEmpty = false;
        }
        try {
            CacheManager.getInstance().loadPage(getActivity(), page, handler, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True between onFragmentResume and onFragmentPause. Message 2 shows its popup only while it
     * is true.
     */
    public boolean fragmentResumed = false;

    /**
     * Does nothing before onCreateView has set rootView. topOffset must already be set through
     * setHeaderHeight, because the loading margin and the swipe offsets read it here. The footer's
     * no-more tap, the pull-to-refresh and the failed-layout tap all post 500003.
     */
    public void initViews() {
        if (rootView == null) {
            return;
        }
        rootView.setBackground(getFromActivity().getResources().getDrawable(R.drawable.skin_color_000));
        FeedRecommendListViewFooter footer = new FeedRecommendListViewFooter(getActivity());
        footer.setNoMoreOnclickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                NoMoreClickStat clickStat = new NoMoreClickStat();
                clickStat.setText(footer.getText());
                StatManager.reportClick(clickStat, FeedRecommendFragment.this);
                Message message = Message.obtain();
                message.what = 500003;
                if(handler!=null){
                    handler.sendMessage(message);
                }
            }
        });
        listView = rootView.findViewById(R.id.list_layout);
        listView.setXListFooter(footer);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onLoadMore() {
                loadMoreCards();
            }
        });

        // A single scroll listener slot, so the exposure loader and the tab/refresh tracking share
        // it through this composite.
        CompositeScrollListener compositeScrollListener = new CompositeScrollListener(
                createCardLoader(), createScrollListener());
        listView.setOnScrollListener(compositeScrollListener);

        TextView topToastBar = rootView.findViewById(R.id.main_toastbar);

        swipeRefreshLayout = rootView.findViewById(R.id.pull_down_list);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Message message = Message.obtain();
                message.what = 500003;
                if(handler!=null){
                    handler.sendMessage(message);
                }
            }
        });

        loadingLayout = rootView.findViewById(R.id.loading_layout);
        progressAnimation = rootView.findViewById(R.id.default_progress);

        Utility.initLottieView(getFromActivity(), progressAnimation);

        loadingFailedLayout = rootView.findViewById(R.id.loading_failed_layout);

        loadingFailedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                Message msg = Message.obtain();
                msg.what = 500003;
                if(handler!=null){
                    handler.sendMessage(msg);
                }
            }
        });

        // Here needTopOffset always returns true. The loading layout is pushed below the header by
        // topOffset, and its layout is requested only when the margin actually changes.
        if(needTopOffset()){
            ViewGroup.LayoutParams layoutParams = loadingLayout.getLayoutParams();

            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                if (marginParams.topMargin != topOffset) {
                    marginParams.topMargin = topOffset;
                    loadingLayout.requestLayout();
                }
            }

            // The spinner offset is applied 200 ms later. The spinner then travels from topOffset
            // down to topOffset plus 64 dp, converted to pixels.
            swipeRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setProgressViewOffset(false, topOffset,
                            topOffset + Utility.dip2px(64F));
                }
            }, 200);
        }


        // These defaults assume a banner above the list. updateBannerPadding replaces them with
        // root padding and zero margins when the page has no banner or guess-like card.
        swipeRefreshLayout.setmBannerPaddingTop(topOffset);
        swipeRefreshLayout.setmRefeshViewMarginBottom(-topOffset);
        swipeRefreshLayout.setRefreshAnimationStyle(1);
        swipeRefreshLayout.setBannerHeight(
                getResources().getDimensionPixelSize(R.dimen.feed_banner_height));

        // The existing adapter is kept across view recreation and only attached again to the new
        // list.
        if (feedAdapter == null) {
            feedAdapter = new CardListAdapter2(getActivity());
        }
        listView.setAdapter(feedAdapter);
    }

    @Override
    public boolean handleLoadMessage(Message message) {

        switch (message.what) {
            // Cached cards replace the whole page list. When needsReset reports a view-type
            // change, the adapter is set again; otherwise it is notified if already attached. With
            // a null obj the list is shown unchanged.
            case 500002: {
                showListView();
                if (message.obj != null) {
                    clearCards();
                    List<BaseCard> cards = (List<BaseCard>) message.obj;

                    page.getCards().addAll(cards);
                    feedAdapter.setPage(page);
                    updateBannerPadding();

                    if(!feedAdapter.needsReset()){
                        if(listView.getAdapter()!=null){
                            feedAdapter.notifyDataSetChanged();
                        }else{
                            listView.setAdapter(feedAdapter);
                        }
                    }else{
                        listView.setAdapter(feedAdapter);
                    }

                    listView.resetFooter();
                }
                return true;
            }

            // A network page arrived: its content overwrites the page, and newCards counts only
            // feed items, leaving out guess-like, banner and bgp cards. Example: loaded
            // [guessLike, banner, A, B, C] with cached [X, Y] becomes [guessLike, banner, A, B, C,
            // refresh, X, Y], and the toast reports 3.
            case 500000: {

                showListView();

                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                NativeBasePage page1 = (NativeBasePage) message.obj;
                if (page1 != null) {
                    FeedRecommendFragment.this.page.copyFrom(page1);
                    List<BaseCard> cards = FeedRecommendFragment.this.page.getCards();
                    List<BaseCard> newCards = new ArrayList<>();
                    for(BaseCard card:cards){
                        if(!(card instanceof FeedRecommendGuessLikeCard||card instanceof FeedBannerCard
                                ||card instanceof FeedRecommendSelectBGPCard)){
                            newCards.add(card);
                        }

                    }
                    List<BaseCard> refreshCards = new ArrayList<>();

                    List<BaseCard> cachedCards = cardManager.getCards();

                    // The refresh marker and the cached cards are appended only when something new
                    // arrived and the cache is not empty, so a load with no new items shows just
                    // the loaded cards.
                    if (newCards.size() > 0 && cachedCards != null && cachedCards.size() > 0) {
                        BaseCard overRefreshCard = new FeedRecommendRefreshCard(FeedRecommendFragment.this.page, "");
                        overRefreshCard.setEventListener(FeedRecommendFragment.this);
                        refreshCards.add(0, overRefreshCard);
                        refreshCards.addAll(cachedCards);
                        FeedRecommendFragment.this.page.getCards().addAll(refreshCards);
                    }

                    updateBannerPadding();
                    feedAdapter.setPage(FeedRecommendFragment.this.page);
                    listView.setAdapter(feedAdapter);

                    if(!feedAdapter.needsReset()){
                        if(listView.getAdapter()!=null){
                            feedAdapter.notifyDataSetChanged();
                        }else{
                            listView.setAdapter(feedAdapter);
                        }
                    }else{
                        listView.setAdapter(feedAdapter);
                    }

                    // addNewCards runs after the page list was assembled, so A, B and C are stored
                    // in cardManager for the next refresh without being duplicated on screen now.
                    if (newCards.size() > 0) {

                        cardManager.addNewCards(newCards);

                        Message m = Message.obtain();
                        m.what = 2;
                        m.obj = "推荐了" + newCards.size() + "条新内容";
                        if(handler!=null){
                            handler.sendMessage(m);
                        }

                    } else {

                        Message m = Message.obtain();
                        m.what = 2;
                        m.obj = "暂无新内容";
                        if(handler!=null){
                            handler.sendMessage(m);
                        }
                    }

                    listView.resetFooter();
                }
                if (FeedRecommendFragment.this.page.getClass().getName().equals(NativeServerPageOfFeedRecommend.class.getName())) {

                    Config.ConfigStore configStore=null;
                    if (configStore.getRecommendNeedRefresh() == 1) {
                        configStore.setRecommendNeedRefresh(0);
                    }
                    String bgpColor = configStore.getSecondFloorBg();
                    if (!TextUtils.isEmpty(bgpColor)) {
                        configStore.setSecondFloorBg("");
                    }
                } else if (FeedRecommendFragment.this.page.getClass().getName().equals(NativeServerPageOfFeedDynamicRecommend.class.getName())) {
                    Logger.i("NativeAction.KEY_JUMP_PAGEDID", "KEY_JUMP_PAGEDID");
                    int needChange = ((Config.ConfigStore)null).getDynamicNeedRefresh(pageData.getString("KEY_JUMP_PAGEDID"));
                    if (needChange == 1) {
                        ((Config.ConfigStore)null).setDynamicNeedRefresh(pageData.getString("KEY_JUMP_PAGEDID"), 0);
                    }

                }

                // Reports the list position to the tab container. When the first non-header row is
                // at the top, the child's top is sent (for example 120 if that row sits 120 px
                // down); otherwise 2 * topOffset.
                if (pageLoader != null
                        && page.getCards() != null && page.getCards().size() != 0) {
                    if (listView.getFirstVisiblePosition() - listView.getHeaderViewsCount() ==0
                            && listView.getChildCount() > 0) {
                        pageLoader.switchFragment(this, listView.getChildAt(0).getTop(),
                                false);
                    } else {
                        pageLoader.switchFragment(this, 2 * topOffset, false);
                    }
                }
                return true;
            }
            // Sent 100 ms after add_card inserts a card, so the adapter rebuilds view types when
            // needed.
            case 10000508: {
                if (feedAdapter != null) {
                    feedAdapter.setPage(page);
                    if (feedAdapter.needsReset()) listView.setAdapter(feedAdapter); else feedAdapter.notifyDataSetChanged();
                }
                return true;
            }

            // Next cache batch from loadMoreCards. Cards are parsed like the first batch but are
            // not added to cardManager. A null or empty list yields zero cards and the "no more"
            // footer.
            case 1: {
                ArrayList<CachedCardItem> cacheList = (ArrayList<CachedCardItem>) message.obj;
                List<BaseCard> datas = new ArrayList<>();

                if (cacheList != null && cacheList.size() > 0) {
                    for (int i = 0; i < cacheList.size(); i++) {
                        JSONObject obj = null;
                        try {
                            obj = new JSONObject(cacheList.get(i).getItemData());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        BaseCard card = CardFactory.createCard(page, obj);

                        if (card != null) {
                            datas.add(card);
                            card.setEventListener(FeedRecommendFragment.this);
                        }
                    }
                    if (datas.size() > 0) {
                        page.getCards().addAll(datas);
                        feedAdapter.setPage(page);

                        if(!feedAdapter.needsReset()){
                            if(listView.getAdapter()!=null){
                                feedAdapter.notifyDataSetChanged();
                            }else{
                                listView.setAdapter(feedAdapter);
                            }
                        }else{
                            listView.setAdapter(feedAdapter);
                        }
                    }
                }

                // Shows "no more" when fewer than 10 cards were built or the page holds 100 or
                // more. Example: a batch of 10 with 2 unparseable items gives 8 and stops paging,
                // and 95 cards plus 10 gives 105 and stops too.
                if (datas.size() < 10 || page.getCards().size() >= 100) {
                    listView.showNoMore();
                } else {
                    listView.resetFooter();
                }
                return true;
            }
            case 500013:
               quickRefresh();
               return true;
            // Always stops the spinner. Text is shown only when it is non-empty, the fragment
            // counts as visible, resumed and attached. A popup that is still showing is reused;
            // otherwise a full-width popup 76 dp high is inflated.
            case 2: {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }

                if (message.obj != null) {
                    String msgText = (String) message.obj;

                    if (!TextUtils.isEmpty(msgText) && getUserVisibleHint() && fragmentResumed) {
                        if (getActivity() == null || !isAdded()) {

                            return true;
                        }

                        if(popupWindow!=null&&popupWindow.isShowing()){
                            popupWindow.setText(msgText);
                            popupWindow.show();

                            return true;
                        }


                        View popupView = LayoutInflater.from(getActivity())
                                .inflate(R.layout.feed_recommend_popup_view_layout, null);

                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, Utility.dip2px(76F));
                        popupWindow = new FeedRecommendPopup(getActivity(), popupView,
                                layoutParams);

                        popupWindow.setText(msgText);
                        popupWindow.show();

                        return true;
                    }
                }
                return true;
            }
            case 500003: {
                refreshFromTop();
                return true;
            }
            case 500001: {

                retryLoad();
                return true;
            }

            default:
                return super.handleLoadMessage(message);
        }
    }


    /**
     * Looks for a guess-like or banner card. When neither is present, the root is padded down by
     * topOffset, and the swipe banner padding and margin are zeroed with style 2. Nothing here
     * restores the initViews values once applied.
     */
    public final void updateBannerPadding() {

        boolean needAdjust = true;
        for (BaseCard card : page.getCards()) {
            if (card instanceof FeedRecommendGuessLikeCard || card instanceof FeedBannerCard) {
                needAdjust = false;
                break;
            }
        }

        if (needAdjust) {

            rootView.setPadding(0,topOffset,0,0);
            swipeRefreshLayout.setmBannerPaddingTop(0);
            swipeRefreshLayout.setmRefeshViewMarginBottom(0);
            swipeRefreshLayout.setRefreshAnimationStyle(2);
        }
    }

    @Override
    public Activity getFromActivity() {
        return getActivity();
    }

    @Override
    public StatNode getParentStat() {
        return null;
    }

    /**
     * Builds a NamedPageKey from the "key_data" bundle in the jump params. It returns null when
     * the params or that entry are missing.
     */
    @Override
    public StatInfo getStatInfo() {

        HashMap<String, Object> dataMap = getJumpParams();
        if (dataMap != null && getJumpParams().get("key_data") != null) {
            Bundle bundle = (Bundle) getJumpParams().get("key_data");
            if (bundle != null) {
                return new NamedPageKey(bundle);
            }
            return null;
        }
        return null;
    }

    /**
     * Returns the first row's top only when the list is at its first non-header position and has
     * children. An empty adapter, a missing list or a scrolled list give Integer.MAX_VALUE.
     */
    @Override
    public int getScrolledY() {
        if(listView!=null&&listView.getFirstVisiblePosition()-listView.getHeaderViewsCount() == 0){
            if(feedAdapter.getCount()==0){
                return Integer.MAX_VALUE;
            }else if(listView.getChildCount()>0){
                return listView.getChildAt(0).getTop();
            }

        }
        return Integer.MAX_VALUE;
    }


    @Override
    public void doFunction(Bundle bundle) {

        // The actions are refresh, removing a feed item by bid, marking the guess-like card
        // removed, and inserting a similar-books card.
        String key_action = bundle.getString("KEY_ACTION");
        if (!TextUtils.isEmpty(key_action)) {
            if (key_action.equals("action_feed_recommend_refresh")) {

                Message msg = Message.obtain();
                msg.what = 500003;
                if(handler!=null){
                    handler.sendMessage(msg);
                }
            } else if (key_action.equals("action_feed_recommend_info_flow_remove")) {
                // Only the first card whose id equals bid is removed from the page and from
                // cardManager. The cache row is deleted on the DB executor.
                String bid = bundle.getString("bid");
                if (page != null && page.getCards() != null) {
                    List<BaseCard> cards = page.getCards();
                    for (int i = 0; i < cards.size(); i++) {
                        if (bid.equals(cards.get(i).getCardId())) {
                            page.getCards().remove(i);
                            cardManager.removeCard(bid);
                            break;
                        }
                    }

                    ReaderDBTask task = new ReaderDBTask() {
                        @Override
                        public void run() {
                            super.run();
                            FindPageCache.getInstance().deleteByItemId(bid);
                        }
                    };
                    ReaderTaskExecutor.getInstance().execute(task);
                    // With more than one card left, a refresh marker at index 1 or at the end is
                    // dropped. Example: [guessLike, A, refresh, X] minus A gives [guessLike,
                    // refresh, X], then [guessLike, X]. With one or no card left, a top refresh is
                    // posted after 500 ms.
                    List<BaseCard> datas = page.getCards();
                    if (datas.size() > 1) {
                        int size = datas.size();
                        BaseCard card1 = datas.get(1);
                        BaseCard card2 = datas.get(size - 1);
                        if (card1 instanceof FeedRecommendRefreshCard) {
                            datas.remove(1);
                        }
                        if (card2 instanceof FeedRecommendRefreshCard) {
                            datas.remove(card2);
                        }
                    } else {
                        Message msg = Message.obtain();
                        msg.what = 500003;
                        if(handler!=null){
                            handler.sendMessageDelayed(msg, (long) 500);
                        }
                    }

                    feedAdapter.setPage(page);

                    if(!feedAdapter.needsReset()){
                        if(listView.getAdapter()!=null){
                            feedAdapter.notifyDataSetChanged();
                        }else{
                            listView.setAdapter(feedAdapter);
                        }
                    }else{
                        listView.setAdapter(feedAdapter);
                    }
                }
            } else if(key_action.equals("action_feed_recommend_guess_like_remove")){
                guessLikeRemoved = true;

            }else if(key_action.equals("action_feed_recommend_add_card")){

                // Inserts only when the function type matches, the book data is non-empty and
                // cardPosition is inside the current page list.
                String functionType = bundle.getString("function_type");
                int cardPosition = bundle.getInt("cardPosition", -1);
                String bookDateStr = bundle.getString("book_date", "");
                List<BaseCard> cards = page.getCards();
                if("PARA_TYPE_ADD_CARD".equals(functionType)
                        &&!TextUtils.isEmpty(bookDateStr)
                        &&cardPosition>=0&&cardPosition<cards.size()){
                    JSONObject dataJson = null;
                    try {
                        dataJson = new JSONObject(bookDateStr);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if(dataJson!=null){
                        JSONArray contentJson = dataJson.optJSONArray("content");
                        if(contentJson!=null&&contentJson.length()>0){
                            JSONObject cardData = contentJson.optJSONObject(0).
                                    optJSONObject("fixedCard");
                            if(cardData!=null){

                                BaseCard card = CardFactory.createCard(page, cardData);
                                // Only a FeedAlikeCard that is not already in the page is
                                // inserted. Otherwise the exchange controller is told the card
                                // exists.
                                if(card!=null&&card instanceof FeedAlikeCard){
                                    FeedAlikeCard alikeCard = (FeedAlikeCard) card;
                                    if(alikeCard.isExistsInPage(page)==false){
                                        alikeCard.setEventListener(page.getListener());
                                        alikeCard.setShowDivider(false);
                                        alikeCard.isClickEnable = true;
                                        alikeCard.getExchangeContoller().onCardInserted();
                                        alikeCard.setDataState(1001);

                                        // cardManager has no guess-like card, so its index shifts
                                        // when the page does not start with one. Example:
                                        // cardPosition 2 with a leading guess-like card puts the
                                        // card at page index 3 and cache index 2; without one,
                                        // both indexes are 3.
                                        boolean hasGuessLike = cards.get(0) instanceof FeedRecommendGuessLikeCard;
                                        int realPosition = hasGuessLike ? cardPosition: cardPosition + 1;
                                        page.getCards().add(cardPosition + 1 > 0 ? cardPosition + 1 : 0, alikeCard);
                                        cardManager.insertCard(realPosition, card);

                                        // The adapter refresh is deferred to message 10000508. The
                                        // cache save below runs on the calling thread.
                                        handler.sendEmptyMessageDelayed(
                                                10000508, 100);

                                        CachedCardItem item = new CachedCardItem();
                                        item.setItemId(card.getCardId());
                                        item.setItemData(alikeCard.getOrginCardJsonOjb().toString());
                                        FindPageCache.getInstance().saveFindPage(
                                                realPosition, item);
                                    }else{
                                        alikeCard.getExchangeContoller().onCardExisted();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Read with getInt, so a bundle holding function_type as a String, as add_card does,
        // yields the default 0 here.
        int functionType = bundle.getInt("function_type");

        if (functionType == 19
                && swipeRefreshLayout != null) {
            Config.ConfigStore configStore = null;
            boolean girlTheme = configStore.getReadPreference() == 1;
            if (girlTheme) {
                swipeRefreshLayout.setBackground(
                        getResources().getColor(R.color.feed_recommend_girl_swipeRefreshView_background));
            } else {
                swipeRefreshLayout.setBackground(
                        getResources().getColor(R.color.feed_recommend_swipeRefreshView_background));
            }
        }
    }



    @Override
    public SkinnableActivityProcesser.Callback createSkinCallback() {
        // After a theme change the background drawable is applied again and the adapter is
        // attached again, so rows are recreated.
        return new SkinnableActivityProcesser.Callback() {

            @Override
            public void onPostThemeChanged() {
                rootView.setBackground(
                        getFromActivity().getResources().getDrawable(R.drawable.skin_color_000));

                if (feedAdapter != null) {
                    feedAdapter.needsReset();

                    listView.setAdapter(feedAdapter);
                }
            }

            @Override
            public void onPreThemeChanged() {

            }
        };
    }



    public void onTabMessage(String s) {

    }

    /**
     * Only the event string "100001" triggers a top refresh; other strings are ignored.
     */
    public void onTabEvent(String s) {
        if (!TextUtils.isEmpty(s) && s.equals("100001")) {
            Message msg = Message.obtain();
            msg.what = 500003;
            if(handler!=null){
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Fed to the swipe layout on every scroll. It gives 0 with no adapter items or no first child,
     * the first child's top at position 0, and Integer.MIN_VALUE past it. Unlike getScrolledY,
     * header views are not subtracted.
     */
    public int getScrollDistance() {
        if (feedAdapter != null && feedAdapter.getCount() > 0) {
            if (listView.getFirstVisiblePosition() > 0) {
                return Integer.MIN_VALUE;
            } else {
                View view = listView.getChildAt(0);
                if (view == null) {
                    return 0;
                } else {
                    return view.getTop();
                }
            }
        } else {
            return 0;
        }
    }

    /**
     * Stores the header height in pixels. It must be called before initViews for the margins and
     * offsets set there.
     */
    @Override
    public void setHeaderHeight(int topOffset) {
        this.topOffset = topOffset;
    }

    public int getTopOffset() {
        return topOffset;
    }

    /**
     * The root view is inflated once and reused on later calls. Each call restarts the one-second
     * exposure delay.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.feed_recommend_fragment_layout, null);
        }

        delayElapsed = false;
        delayHandler.sendEmptyMessageDelayed(0, 1000);
        return rootView;
    }
    /**
     * initViews must run before showLoading, because the loading views are looked up there.
     * cardManager and page must exist before loadCachedCards starts, because its task binds cards
     * to page and adds them to cardManager.
     */
    @Override
    public void onViewCreated(View view,
                              Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews();
        cardManager = new CardListAdapter();
        pageData = (Bundle) getJumpParams().get("key_data");
        page = NativePageBuilder.getInstance().createPage(pageData, this);
        showLoading();
        loadCachedCards(false);

        setSavedStateFlag(false);
        if (pageLoader != null) {
            pageLoader.switchFragment(this, 2 * topOffset, true);
        }
    }

    /**
     * Pages the cache from the id of the page's last card, in batches of up to 10 posted as
     * message 1. With an empty page nothing is requested.
     */
    public void loadMoreCards() {
        List<BaseCard> datas = page.getCards();
        if (datas != null && datas.size() > 0) {
            final BaseCard baseCard = datas.get(datas.size() - 1);
            if (baseCard != null) {
                ReaderDBTask task = new ReaderDBTask() {
                    @Override
                    public void run() {
                        ArrayList<CachedCardItem> list = FindPageCache.getInstance().loadFindPages(false, baseCard.getCardId(), 10);
                        Message message = Message.obtain();
                        message.obj = list;
                        message.what = 1;
                        if(handler!=null){
                            handler.sendMessage(message);
                        }
                    }
                };
                ReaderTaskExecutor.getInstance().execute(task);
            }
        }
    }

    /**
     * Header height in pixels. It is used for the loading margin, the swipe offsets, the root
     * padding and the 2 * topOffset position sent to the tab container.
     */
    public int topOffset;

    public void clearCards() {
        if (page != null) {
            List<BaseCard> cards = page.getCards();
            if (cards != null) {
                cards.clear();
            }
        }
    }

    /**
     * Scrolls to the top, shows the spinner and refreshes. If the page is empty, the tab container
     * also gets the default 2 * topOffset position.
     */
    public void refreshFromTop() {
        listView.setSelection(0);
        swipeRefreshLayout.setRefreshing(true);
        refreshData();
        if (pageLoader != null && page.getCards() != null
                && page.getCards().size() == 0) {
            pageLoader.switchFragment(this, 2 * topOffset, true);
        }
    }

    /**
     * Same as refreshFromTop but without showing the spinner. It is used for the automatic refresh
     * on resume.
     */
    public void quickRefresh() {
        listView.setSelection(0);
        refreshData();
        if (pageLoader != null && page.getCards() != null
                && page.getCards().size() == 0) {
            pageLoader.switchFragment(this, 2 * topOffset, true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
    }

    @Override
    public boolean getUserVisibleHint() {
        return userVisible;
    }

    public void onTabUnselected() {

    }

    public void onTabReselected() {

    }

    public void onTabSelected() {

    }



    public boolean needTopOffset() {

        return true;
    }



    /**
     * Clears both card lists and reloads only from the local caches. No network load is started
     * here.
     */
    @Override
    public void onLogin() {
        clearCards();
        cardManager.clear();
        loadCachedCards(false);
    }





    /**
     * When the list is visible with at least one non-footer row, only a failure toast is posted.
     * With no rows yet, the failed layout replaces the loading layout. A detached fragment does
     * nothing.
     */
    public void retryLoad() {
        if (getActivity() == null || !isAdded()) {
            return;
        }
        if (listView.getVisibility() == View.VISIBLE
                && listView.getAdapter().getCount() - listView
                .getFooterViewsCount() > 0) {
            String msgText = getResources().getString(R.string.pulldownview_failed);
            Message msg = Message.obtain();
            msg.what = 2;
            msg.obj = msgText;
            if(handler!=null){
                handler.sendMessage(msg);
            }
        } else {
            loadingLayout.setVisibility(View.GONE);
            loadingFailedLayout.setVisibility(View.VISIBLE);
            if (pageLoader != null) {
                pageLoader.switchFragment(this, 2 * topOffset, true);
            }

        }
    }


    public void hideLoadingFailed() {
        loadingFailedLayout.setVisibility(View.GONE);
    }

    /**
     * INVISIBLE keeps the list's layout space while the loading view covers it.
     */
    public void showLoading() {
        hideLoadingFailed();
        listView.setVisibility(View.INVISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    public void showListView() {
        hideLoadingFailed();
        listView.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Writes the guess-like card's current list back to its cache when an item was removed. All
     * entries of the original "data" array are first overwritten by put(i, null), then the list
     * fills indexes 0 to n-1. Example: 5 old entries and 3 remaining give three items followed by
     * two put-null slots.
     */
    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        fragmentResumed = false;
        if (guessLikeRemoved && page != null) {
            List<BaseCard> cards = page.getCards();
            FeedRecommendGuessLikeCard guessCard = null;
            if (cards != null && cards.size() > 0) {
                for (BaseCard card : cards) {
                    if (card instanceof FeedRecommendGuessLikeCard) {
                        guessCard = (FeedRecommendGuessLikeCard) card;
                        break;
                    }
                }

            }
            if (guessCard != null) {
                ArrayList<JSONObject> list = guessCard.getGuessLikeJsonObjectList();
                try {
                    JSONObject cardJson = (JSONObject) guessCard.getOrginCardJsonOjb();
                    JSONArray arr = cardJson.optJSONArray("data");
                    for (int i = 0; i < arr.length(); i++) {
                        arr.put(i, null);
                    }
                    if (list == null || list.size() == 0) {

                        Config.ConfigStore configStore = null;
                        configStore.saveGuessLikeCardCache("", "");
                    } else {
                        for (int j = 0; j < list.size(); j++) {
                            arr.put(j, list.get(j));
                        }


                        Config.ConfigStore configStore = null;
                        configStore.saveGuessLikeCardCache("", cardJson.toString());
                    }
                    guessLikeRemoved = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // The popup is not left on screen while the fragment is paused.
        if(popupWindow!=null){
            popupWindow.dismiss();
        }

        if(page!=null){
            NativeServerPageOfFeedRecommend bronzePlatePage = (NativeServerPageOfFeedRecommend) page;
            bronzePlatePage.setShowBgp(false);
        }
    }


    /**
     * The cache close is queued on the same executor as the cache reads. Pending delay messages
     * are dropped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        ReaderDBTask task = new ReaderDBTask() {
            @Override
            public void run() {
                FindPageCache.getInstance().close();
            }
        };
        ReaderTaskExecutor.getInstance().execute(task);
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
        }

    }

    @Override
    public boolean onBackPress() {
        return super.onBackPress();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();

        // Visible rows are redrawn on each resume before the refresh check.
        if(feedAdapter!=null){
            feedAdapter.notifyDataSetChanged();
        }
        LogHelper.logVerbose("ListVideoController", "onFragmentResume");

        fragmentResumed = true;
        Config.ConfigStore configStore = null;
        long lastResume = configStore.getLastRecommendShowTime();
        // Example for the time check below: a last show 31 minutes ago gives 1,860,000 ms, which
        // is more than 1,800,000, so message 500013 runs quickRefresh.
        long currentTime = System.currentTimeMillis();
        ((Config.ConfigStore)null).setLastRecommendShowTime(currentTime );
        StatManager.reportPageShow(this);
        String gsonSecondFloorBG = ((Config.ConfigStore)null).getSecondFloorBg();
        // refresh when the cache is incomplete, on first show, after 30 minutes or when a pending background is set
        if (cacheEmpty
                ||guessLikeEmpty
                ||(lastResume==0)
                ||(currentTime - lastResume > 30 * 60*1000)
                || !TextUtils.isEmpty(gsonSecondFloorBG)) {

            Message message = Message.obtain();
            message.what = 500013;
            if(handler!=null){
                handler.sendMessage(message);
            }
        }


        if (page != null) {
            NativeServerPageOfFeedRecommend bronzePlatePage = (NativeServerPageOfFeedRecommend) page;
            bronzePlatePage.setShowBgp(true);
            // Cards from the first to the last visible row, with headers subtracted and the start
            // clamped at 0, are exposed only after the one-second delay since onCreateView.
            if(delayElapsed&&listView!=null) {
                int headerViewsCount = listView.getHeaderViewsCount();
                bronzePlatePage.exposeCards(
                        Math.max(listView.getFirstVisiblePosition() - headerViewsCount, 0),
                        listView.getLastVisiblePosition()-headerViewsCount);
            }
        }
    }

    public AbsListView.OnScrollListener createScrollListener() {
        return new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // The tab container hears about scrolling only while the adapter has items. The
                // swipe layout gets the distance on every callback.
                if (pageLoader != null
                        && pageLoader.getTabContainer(FeedRecommendFragment.this) != null) {
                    if (feedAdapter != null && feedAdapter.getCount() > 0) {
                        pageLoader.getTabContainer(FeedRecommendFragment.this)
                                .onListScroll(view, firstVisibleItem, visibleItemCount,
                                        totalItemCount, FeedRecommendFragment.this);
                    }
                }
                swipeRefreshLayout.setListScrollDist(getScrollDistance());
                // The first index and the visible count are stored only when the first visible
                // position changes.
                if (getFirstVisibleIndex() == firstVisibleItem) {
                    return;
                }
                setFirstVisibleIndex(firstVisibleItem);
                setVisibleItemCount(visibleItemCount);
            }
        };
    }

    @Override
    public void setTabContainer(AbsTabContainerFragment pageLoader) {
        this.pageLoader = pageLoader;
    }

    public int getFirstVisibleIndex() {
        return firstVisibleIndex;
    }

    public int setFirstVisibleIndex(int firstVisibleIndex) {
        this.firstVisibleIndex = firstVisibleIndex;
        return firstVisibleIndex;
    }

    public int setVisibleItemCount(int visibleItemCount) {
        this.visibleItemCount = visibleItemCount;
        return visibleItemCount;
    }

    /**
     * Set through setTabContainer, and null-checked before each switchFragment call.
     */
    public TabFragmentCallback pageLoader;
}
