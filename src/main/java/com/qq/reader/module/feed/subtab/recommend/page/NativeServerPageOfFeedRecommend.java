/*
 * Builds the request URL for the recommend feed and turns the server's JSON reply into the page's
 * card list. parseJson first clears the cards and the id-to-card map. It then adds an optional
 * fixed card from content.fixedCard, then an optional background card from content.otherExt, then
 * one card per entry of content.cardlist built by CardFactory. Each cardlist card is also recorded
 * as a cached item (its id plus its original JSON), and that batch is written to FindPageCache on
 * a background task. exposeCards walks an index range of the list built here, so the order set in
 * parseJson is the order those indexes refer to.
 */
package com.qq.reader.module.feed.subtab.recommend.page;

import android.os.Bundle;
import android.text.TextUtils;

import com.qq.reader.appconfig.Config;
import com.qq.reader.common.readertask.ordinal.ReaderDBTask;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.feed.card.FeedRecommendGuessLikeCard;
import com.qq.reader.module.feed.card.FeedRecommendSelectBGPCard;
import com.qq.reader.module.feed.data.impl.FeedBaseCard;
import com.qq.reader.module.feed.subtab.recommend.fragment.FeedRecommendFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseCardPage;
import unnamed.CardFactory;
import unnamed.CachedCardItem;
import unnamed.FindPageCache;
import unnamed.Logger2;
import unnamed.ReaderTaskExecutor;
import unnamed.UrlConfig;

public class NativeServerPageOfFeedRecommend extends BaseCardPage {

    /**
     * Cards built from content.cardlist in the last parse; the fixed and background cards go into
     * cards but not into this list.
     */
    public List<BaseCard> cardList;
    /**
     * Read and written only through isShowBgp and setShowBgp; parseJson does not change it.
     */
    public boolean showBgp = false;

    public NativeServerPageOfFeedRecommend(Bundle bundle) {
        super(bundle);
    }

    @Override
    public String buildUrl(Bundle bundle) {
        // firstload is always in the query, and nugiftbid is appended only for a non-empty gift
        // book id; e.g. firstLoad 1 and id "123" give
        // "select/infostream?firstload=1&nugiftbid=123".
        int firstLoad = ((Config.ConfigStore) null).getFirstLoad();
        String giftBookId = ((Config.ConfigStore) null).getNewUserGiftBookId();
        if (!TextUtils.isEmpty(giftBookId)) {
            return UrlConfig.SERVER_URL + "select/infostream?firstload=" + firstLoad + "&nugiftbid=" + giftBookId;
        }
        return UrlConfig.SERVER_URL + "select/infostream?firstload=" + firstLoad;
    }

    @Override
    public void mergeFrom(BaseCardPage baseCardPage, boolean isLoadMore) {

    }

    @Override
    public void parseJson(JSONObject json) {
        CachedCardItem cachedCardItem;
        Logger2.log(json.toString());
        // Clearing both the list and the id map keeps them in step and stops a second parse of the
        // same page from adding cards twice.
        if (this.cards != null) {
            this.cards.clear();
            cardMap.clear();
        }
        this.dataJson = json.toString();
        this.dataObject = json;
        JSONObject content = json.optJSONObject("content");
        if (content != null) {
            JSONObject fixedCard = content.optJSONObject("fixedCard");
            if (fixedCard != null) {
                FeedRecommendGuessLikeCard feedRecommendGuessLikeCard = new FeedRecommendGuessLikeCard(this, "");
                feedRecommendGuessLikeCard.fillData(fixedCard);
                feedRecommendGuessLikeCard.setEventListener(getListener());
                this.cards.add(feedRecommendGuessLikeCard);
                cardMap.put(feedRecommendGuessLikeCard.getCardId(), feedRecommendGuessLikeCard);
            }
            JSONObject otherExt = content.optJSONObject("otherExt");
            if (otherExt != null) {
                FeedRecommendSelectBGPCard feedRecommendSelectBGPCard = new FeedRecommendSelectBGPCard(this, "selectbgp");
                // The background card reads its payload from an "info" key, so otherExt is wrapped
                // in a new object before fillData.
                JSONObject bgpData = new JSONObject();
                try {
                    bgpData.put("info", otherExt);
                    handleOtherExt(otherExt);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The card is added only when fillData accepts the data, and its id is set to
                // "bgp" so cardMap finds it under that key.
                if (feedRecommendSelectBGPCard.fillData(bgpData)) {
                    feedRecommendSelectBGPCard.setEventListener(getListener());
                    feedRecommendSelectBGPCard.setCardId("bgp");
                    this.cards.add(feedRecommendSelectBGPCard);
                    cardMap.put(feedRecommendSelectBGPCard.getCardId(), feedRecommendSelectBGPCard);
                }
            }
            JSONArray cardArray = content.optJSONArray("cardlist");
            // An absent or empty cardlist leaves only the fixed and background cards, and nothing
            // is written to the cache.
            if (cardArray != null && cardArray.length() > 0) {
                final ArrayList feedRecommendInforFlows = new ArrayList();
                this.cardList = CardFactory.createCards(this, cardArray);
                for (BaseCard baseCard : this.cardList) {
                    // Every card from the factory is cast to FeedBaseCard, so a card of another
                    // type throws ClassCastException here.
                    FeedBaseCard feedBaseCard = (FeedBaseCard) baseCard;
                    feedBaseCard.setEventListener(getListener());
                    feedBaseCard.setShowDivider(false);
                    feedBaseCard.isClickEnable = true;
                    this.cards.add(feedBaseCard);
                    // The cache keeps each card's id with its original server JSON as text, not
                    // the built card object.
                    cachedCardItem = new CachedCardItem();
                    cachedCardItem.setItemId(feedBaseCard.getCardId());
                    cachedCardItem.setItemData(feedBaseCard.getOrginCardJsonOjb().toString());
                    feedRecommendInforFlows.add(cachedCardItem);
                }
                // The save runs on the task executor instead of the parsing thread; the list is
                // final so the task can capture it, and it is not changed after this point.
                if (feedRecommendInforFlows.size() > 0) {
                    // Store the card data in the background
                    ReaderTaskExecutor.getInstance().execute(new ReaderDBTask() {
                        @Override
                        public void run() {
                            FindPageCache.getInstance().saveFindPages(feedRecommendInforFlows);
                        }
                    });
                }
            }
        }
    }

    public void parseMoreData(JSONObject oldData, JSONObject newData) {
    }

    @Override
    public Class getFragmentClass() {
        return FeedRecommendFragment.class;
    }

    public void exposeCards(int from, int to) {
        if (this.cards != null) {
            // Walks from 'from' up to and including 'to', stopping at the end of the list, so a
            // 'to' past the end is clipped; e.g. 5 cards with from=3 and to=10 expose indexes 3
            // and 4. Null slots are skipped.
            for (int size = this.cards.size(); from < size && from <= to; from++) {
                if (this.cards.get(from) != null) {
                    this.cards.get(from).cardExposure();
                }
            }
        }
    }

    public boolean isShowBgp() {
        return this.showBgp;
    }

    public void setShowBgp(boolean showBgp) {
        this.showBgp = showBgp;
    }

    public final void handleOtherExt(JSONObject jsonObject) {
    }
}
