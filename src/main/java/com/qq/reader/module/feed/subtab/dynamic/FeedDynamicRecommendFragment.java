/*
 * Runs a feed tab whose content is keyed by the page id stored under KEY_JUMP_PAGEDID in pageData.
 * Card loading runs as ReaderDBTask jobs on ReaderTaskExecutor. These jobs read a per-page
 * FeedCardCache table, calling prepareTable before each access, build cards from the stored JSON
 * and post results to the inherited handler. The message codes are 500002 for cached cards, 1 for
 * the next page and 500003 to ask for a refresh. doFunction reacts to bundle actions by
 * refreshing, removing a card from both page and cache, or changing the pull-refresh banner. The
 * first visit per page is recorded in Config.ConfigStore, and onDestroy clears that page's cache.
 */
package com.qq.reader.module.feed.subtab.dynamic;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.readertask.ordinal.ReaderDBTask;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.feed.card.FeedBannerCard;
import com.qq.reader.module.feed.card.FeedRecommendGuessLikeCard;
import com.qq.reader.module.feed.card.FeedRecommendRefreshCard;
import com.qq.reader.module.feed.subtab.recommend.fragment.FeedRecommendFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CachedCardItem;
import unnamed.CardFactory;
import unnamed.FeedCardCache;
import unnamed.ReaderTaskExecutor;

public class FeedDynamicRecommendFragment extends FeedRecommendFragment {

  /**
   * setTimestamp runs on the calling thread before the task starts, so it still sees the page as
   * unrecorded, before recordFirstVisit marks it on the background thread.
   */
  @Override
  public void loadCachedCards(final boolean isFirstTime) {
    // 设置首次跳转时间戳
    setTimestamp();
    ReaderDBTask task =
        new ReaderDBTask() {

          @Override
          public void run() {
            // recordFirstVisit sets the jump count to 1 on a first visit, so a count of exactly 1
            // here flags cacheEmpty.
            if (Config.ConfigStore.getPageJumpCount(pageData.getString("KEY_JUMP_PAGEDID")) == 1) {
              cacheEmpty = true;
            }
            // True only the first time this page id is seen; that call also prepares and
            // initialises the cache table and marks the page recorded, so later calls return
            // false.
            boolean isFirst = recordFirstVisit("", pageData.getString("KEY_JUMP_PAGEDID"));
            ArrayList<BaseCard> loadedCards = new ArrayList<>();
            if (pageData != null) {
              String bannerImageUrl = Config.ConfigStore.getBannerImage("", pageData.getString("KEY_JUMP_PAGEDID"));
              String bannerUrl = Config.ConfigStore.getBannerUrl("", pageData.getString("KEY_JUMP_PAGEDID"));
              String origin = pageData.getString("KEY_JUMP_PAGEDID");
              try {
                // adList stays empty when no banner image is configured, but the banner card is
                // still built and added with that empty list.
                JSONArray adListJson = new JSONArray();
                if (!TextUtils.isEmpty(bannerImageUrl)) {
                  JSONObject bannerJson = new JSONObject();
                  bannerJson.put("imageUrl", bannerImageUrl);
                  bannerJson.put("url", bannerUrl);
                  JSONObject statIrd = new JSONObject();
                  statIrd.put("dataType","aid");
                  statIrd.put("origin", origin);
                  // Stat params tag the banner with a fixed dynamic position id and the page id as
                  // origin.
                  statIrd.put("dynamicPositionId","103964");
                  bannerJson.put("stat_params",statIrd);
                  adListJson.put(bannerJson);
                }
                JSONObject json =
                    new JSONObject()
                        .put("adList", adListJson);
                FeedBannerCard adCard = new FeedBannerCard(page);
                adCard.fillData(json);
                adCard.setEventListener(FeedDynamicRecommendFragment.this);
                loadedCards.add(adCard);
                // 加“猜你喜欢”卡片
                String model = Config.ConfigStore.getGuessLikeJson("", pageData.getString("KEY_JUMP_PAGEDID"));
                if(!TextUtils.isEmpty(model)){
                  JSONObject data = new JSONObject(model);
                  FeedRecommendGuessLikeCard card = new FeedRecommendGuessLikeCard(page, "GUESS_LIKE_COMMON");
                  card.fillData(data);
                  card.setEventListener(FeedDynamicRecommendFragment.this);
                  loadedCards.clear();
                  loadedCards.add(card);
                  ArrayList<JSONObject> guessLikeList = card.getGuessLikeJsonObjectList();
                  // Fewer than 3 guess-like items sets guessLikeEmpty; a null list leaves the flag
                  // unchanged.
                  if(guessLikeList != null && guessLikeList.size() < 3){
                    guessLikeEmpty = true;
                  }
                }
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
            //加载卡片
            FeedCardCache feedCardCache = FeedCardCache.getInstance();
            feedCardCache.prepareTable(FeedCardCache.CACHE_PREFIX + "_" + pageData.getString("KEY_JUMP_PAGEDID"));
            // First page: true with an empty card id reads up to 10 items from the start of this
            // page's table.
            ArrayList<CachedCardItem> infoFlowData = feedCardCache.loadCards(pageData.getString("KEY_JUMP_PAGEDID"), true, "", 10);
            if (infoFlowData != null && infoFlowData.size() > 0) {
              for (int index = 0; index < infoFlowData.size(); index++) {
                JSONObject item = null;
                // If an item's data isn't valid JSON, item stays null and is still handed to
                // CardFactory; only non-null cards returned are kept.
                try {
                  item = new JSONObject(infoFlowData.get(index).getItemData());
                } catch (Exception e) {
                  e.printStackTrace();
                }
                BaseCard card = CardFactory.createCard(page, item);
                if (card != null) {
                  card.setEventListener(FeedDynamicRecommendFragment.this);
                  loadedCards.add(card);
                  // Each cached card goes both into the list sent to the handler and into
                  // cardManager, from which doFunction later removes cards by id.
                  cardManager.addCard(card);
                }
              }
              // 500002 carries the header card followed by the cached cards, in table order.
              Message message = Message.obtain();
              message.obj = loadedCards;
              message.what = 500002;
              if (handler != null) {
                handler.sendMessage(message);
              }
            }else if(isFirstTime || isFirst){
              Message message = Message.obtain();
              message.what = 500003;
              if (handler != null) {
                handler.sendMessage(message);
              }
            }
          }
        };
    ReaderTaskExecutor.getInstance().execute(task);
  }

  /**
   * Pages the cache using the last card on the page as the cursor: false with its card id
   * continues after it, fetching up to 10 items. Returns early when the page has no cards or the
   * last one is null.
   */
  @Override
  public void loadMoreCards() {
    List<BaseCard> data = page.getCards();
    if (data == null || data.size() <= 0) {
      return;
    }
    final BaseCard lastCard = data.get(data.size() - 1);
    if (lastCard == null) {
      return;
    }
    ReaderDBTask task = new ReaderDBTask() {

      @Override
      public void run() {
        FeedCardCache feedCardCache = FeedCardCache.getInstance();
        feedCardCache.prepareTable(FeedCardCache.CACHE_PREFIX + "_" + pageData.getString("KEY_JUMP_PAGEDID"));
        ArrayList<CachedCardItem> infoFlowData = feedCardCache.loadCards(pageData.getString("KEY_JUMP_PAGEDID"), false, lastCard.getCardId(), 10);
        // The raw CachedCardItem list is posted as is, without converting it to cards, under what
        // = 1.
        Message message = Message.obtain();
        message.obj = infoFlowData;
        message.what = 1;
        if (handler != null) {
          handler.sendMessage(message);
        }
      }
    };
    ReaderTaskExecutor.getInstance().execute(task);
  }

  public boolean isPullRefreshEnabled() {
    return true;
  }

  /**
   * The bundle is checked twice, once for a KEY_ACTION string and once for a function_type int, so
   * one bundle can trigger both.
   */
  @Override
  public void doFunction(Bundle theBundle) {
    String action = theBundle.getString("KEY_ACTION");
    if (!TextUtils.isEmpty(action)) {
      if (action.equals("action_feed_recommend_refresh")) {
        Message message = Message.obtain();
        message.what = 500003;
        if (handler != null) {
          handler.sendMessage(message);
        }
      }else if(action.equals("action_feed_recommend_info_flow_remove")){
        // Only the first card whose id equals bid is removed from the page and cardManager; the
        // cache row is deleted afterwards on a background task.
        final String bid = theBundle.getString("bid");
        if(page != null && page.getCards() != null){
          List<BaseCard> cardList = page.getCards();
          for(int i = 0; i < cardList.size(); i++){
            if(bid.equals(cardList.get(i).getCardId())){
              page.getCards().remove(i);
              cardManager.removeCard(bid);
              break;
            }
          }
          ReaderDBTask task = new ReaderDBTask() {
            @Override
            public void run() {
              super.run();
              FeedCardCache feedCardCache = FeedCardCache.getInstance();
              feedCardCache.prepareTable(FeedCardCache.CACHE_PREFIX + "_" + pageData.getString("KEY_JUMP_PAGEDID"));
              feedCardCache.removeCard(pageData.getString("KEY_JUMP_PAGEDID"), bid);
            }
          };
          ReaderTaskExecutor.getInstance().execute(task);
          List<BaseCard> data = page.getCards();
          // With more than one card left, a refresh card at index 1 or at the end is dropped; e.g.
          // for [header, refresh, A], count is 3, index 1 holds the refresh card and is removed,
          // and A stays. With one card or none, a refresh is requested after 500 ms.
          if(data.size() > 1){
            int position = 1;
            int count = data.size();
            //刷新按钮在第2个位置或者倒数第一个位置
            BaseCard card1 = data.get(position);
            BaseCard card2 = data.get(count - 1);
            if(card1 instanceof FeedRecommendRefreshCard){
              data.remove(1);
            }
            if(card2 instanceof FeedRecommendRefreshCard){
              data.remove(card2);
            }
          }else{
            Message message = Message.obtain();
            message.what = 500003;
            if (handler != null) {
              handler.sendMessageDelayed(message, 500);
            }
          }
          feedAdapter.setPage(page);
          // The adapter is reattached if it needs a reset or none is set yet; otherwise it is only
          // notified.
          if(feedAdapter.needsReset() || listView.getAdapter() == null) {
            listView.setAdapter(feedAdapter);
          }else{
            feedAdapter.notifyDataSetChanged();
          }
        }
      }else if(action.equals("action_feed_recommend_guess_like_remove")){
        // Only the flag is set here; no card is removed in this method.
        guessLikeRemoved = true;
      }
    }
    switch (theBundle.getInt("function_type")) {
      // 17 sets one banner background from a URL, optionally applied at once.
      case 17: {
        String imageUrlString =
                theBundle.getString("switch_banner_image_url");
        boolean isUpdateImmediately =
                theBundle.getBoolean("switch_banner_update_immediately");
        swipeRefreshLayout.setBackground(imageUrlString, 1, isUpdateImmediately);
        break;
      }
      // 18 sets a list of banner image URLs.
      case 18:
        ArrayList<String> imageUrlStringList =
                theBundle.getStringArrayList("switch_banner_image_url_list");
        swipeRefreshLayout.setBannerImageUrls(imageUrlStringList);
        break;
      // 19 replaces the banner with the tab's background color resource.
      case 19:
        swipeRefreshLayout.setBackground(
                getResources().getColor(R.color.feed_dynamic_recommend_swipeRefreshView_background));
        break;
      default:
        break;
    }
  }

  @Override
  public void initViews() {
    super.initViews();
    // Banner top padding equals topOffset, and its height comes from common_banner_height.
    int titleHeight = topOffset;
    swipeRefreshLayout.setmBannerPaddingTop(titleHeight);
    swipeRefreshLayout.setBannerHeight(getResources().getDimensionPixelSize(R.dimen.common_banner_height));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // This page's cached cards are cleared on a background task when the fragment is destroyed.
    ReaderDBTask task = new ReaderDBTask() {

      @Override
      public void run() {
        FeedCardCache feedCardCache = FeedCardCache.getInstance();
        feedCardCache.prepareTable(FeedCardCache.CACHE_PREFIX + "_" + pageData.getString("KEY_JUMP_PAGEDID"));
        feedCardCache.clearPage(pageData.getString("KEY_JUMP_PAGEDID"));
      }
    };
    ReaderTaskExecutor.getInstance().execute(task);
    // Pending delayHandler messages are dropped so none run after destroy.
    if(null != delayHandler){
      delayHandler.removeCallbacksAndMessages(null);
    }
  }
  /**
   * Any non-empty data string triggers a refresh; its content is not read.
   */
  public void onDataChanged(String data) {
    if(!TextUtils.isEmpty(data)) {
      Message message = Message.obtain();
      message.what = 500003;
      if (handler != null) {
        handler.sendMessage(message);
      }
    }
  }
  /**
   * After login, shown and managed cards are dropped and loading restarts as a first load, so an
   * empty cache still asks for a refresh.
   */
  @Override
  public void onLogin() {
    clearCards();
    cardManager.clear();
    loadCachedCards(true);
  }

  /**
   * 首次进入该页面时记录跳转次数并初始化缓存表
   * @param rankId 记录ID
   * @param keyword 页面ID
   * @return 是否是第一次
   */
  public final boolean recordFirstVisit(String rankId, String keyword){
    boolean isFirst = false;
    // The check and markRecorded, keyed by rankId and keyword, make this block run once per page;
    // marking comes last, after the cache table is prepared and initialised.
    if (!Config.ConfigStore.isRecorded(rankId, keyword)) {
      Config.ConfigStore.setJumpCount(keyword, 1);
      cacheEmpty = true;
      Config.ConfigStore.saveRecord(rankId, keyword, "");
      FeedCardCache feedCardCache = FeedCardCache.getInstance();
      feedCardCache.prepareTable(FeedCardCache.CACHE_PREFIX + "_" + keyword);
      feedCardCache.initPage(keyword);
      Config.ConfigStore.markRecorded(rankId, keyword);
      isFirst = true;
    }
    return isFirst;
  }
  /**
   * 尚未记录时保存第一次跳转的时间戳
   */
  public final void setTimestamp(){
    // Uses the same recorded check as recordFirstVisit, so the timestamp is overwritten on every
    // load until the page is recorded.
    if(!Config.ConfigStore.isRecorded("", pageData.getString("KEY_JUMP_PAGEDID"))){
      Config.ConfigStore.saveTimestamp(System.currentTimeMillis());
    }
  }
}
