/*
 * Builds and parses the server-backed recommendation page of the dynamic channel. The constructor
 * reads the jump page id and optional ad image and target URLs from the bundle, and buildUrl forms
 * the request from a page path plus that page id's first-load flag. parseJson clears the cards,
 * puts a banner card first, then appends the cards created from content.cardlist, removing the
 * banner when the first created card is GUESS_LIKE_COMMON. Cards other than GUESS_LIKE_COMMON are
 * saved as JSON on a background task, in a database table named after the page id.
 */
package com.qq.reader.module.feed.subtab.dynamic;

import android.os.Bundle;
import android.text.TextUtils;

import com.qq.reader.appconfig.Config;
import com.qq.reader.common.readertask.ordinal.ReaderDBTask;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.feed.card.FeedBannerCard;
import com.qq.reader.module.feed.data.impl.FeedBaseCard;
import com.qq.reader.module.feed.subtab.recommend.page.NativeServerPageOfFeedRecommend;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.UrlConfig;
import unnamed.CardFactory;
import unnamed.FeedCardCache;
import unnamed.Logger2;
import unnamed.CachedCardItem;
import unnamed.ReaderTaskExecutor;

/**
 * 动态内部的推荐(走接口)
 */
public class NativeServerPageOfFeedDynamicRecommend extends NativeServerPageOfFeedRecommend {

    /**
     * Page id from KEY_JUMP_PAGEDID; also the banner's stat origin and the key and table suffix
     * for the card cache.
     */
    public String jumpPageId;
    /**
     * Banner image URL; when empty, the banner gets an empty ad list.
     */
    public String jumpAdPicUrl;
    /**
     * Target URL opened from the banner image.
     */
    public String jumpAdPicQUrl;

    public String getJumpPageId() {
        return jumpPageId;
    }

    public NativeServerPageOfFeedDynamicRecommend(Bundle bundle) {
        super(bundle);
        if (bundle != null) {
            jumpPageId = bundle.getString("KEY_JUMP_PAGEDID");
            jumpAdPicUrl = bundle.getString("KEY_JUMP_TAB_ADPICURL");
            jumpAdPicQUrl = bundle.getString("KEY_JUMP_TAB_ADPICQURL");
        }
    }

    @Override
    public String buildUrl(Bundle data) {
        String pageTitle = data.getString("KEY_JUMP_PAGE_URL");
        // First-load flag stored for this page id, sent as the firstload query value.
        int firstLoad = Config.UserConfig.getFirstLoadFlag(data.getString("KEY_JUMP_PAGEDID"));

        // E.g. path "dyn" with flag 1 gives SERVER_URL + "select/dyn?firstload=1"; an empty path
        // returns null.
        if (data != null && !TextUtils.isEmpty(pageTitle)) {
            StringBuilder sb = new StringBuilder();
            sb.append(UrlConfig.SERVER_URL)
                    .append("select/")
                    .append(pageTitle)
                    .append("?firstload=").append(firstLoad);
            return sb.toString();
        } else {
            return null;
        }
    }

    /**
     * Cards created from the latest parse's cardlist, kept apart from the banner.
     */
    public List<BaseCard> cardList2;

    @Override
    public void parseJson(JSONObject json) {
        Logger2.log(json.toString());
        // Cleared first so a repeated parse does not stack cards from the previous response.
        if (this.cards != null) {
            this.cards.clear();
            cardMap.clear();
        }

        BaseCard bannerCard = new FeedBannerCard(this);
        try {
            JSONArray adList = new JSONArray();
            // The ad entry carries stat params with data type aid, the page id as origin and a
            // fixed position id.
            if (!TextUtils.isEmpty(this.jumpAdPicUrl)) {
                JSONObject imgData = new JSONObject();
                imgData.put("imageUrl", this.jumpAdPicUrl);
                imgData.put("url", this.jumpAdPicQUrl);
                JSONObject statDataJson = new JSONObject();
                statDataJson.put("dataType", "aid");
                statDataJson.put("origin", jumpPageId);
                statDataJson.put("dynamicPositionId", "103964");
                imgData.put("stat_params", statDataJson);
                adList.put(imgData);
            }
            JSONObject adListObj = new JSONObject();
            adListObj.put("adList", adList);
            bannerCard.fillData(adListObj);
            bannerCard.setEventListener(getListener());
            // Index 0 keeps the banner at the top of the list.
            this.cards.add(0, bannerCard);
            cardMap.put(bannerCard.getCardId(), bannerCard);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 数据缓存
        dataJson = json.toString();

        // The parsed object is kept alongside its string form.
        dataObject = json;
        JSONObject content = json.optJSONObject("content");
        JSONArray jsonArray;
        if (content != null) {
            jsonArray = content.optJSONArray("cardlist");
            List<CachedCardItem> flows = new ArrayList<CachedCardItem>();
            if (jsonArray != null && jsonArray.length() > 0) {
                cardList2 = CardFactory.createCards(this, jsonArray);
                // A GUESS_LIKE_COMMON first card removes the banner and everything else already
                // added, so that page has no banner.
                if (cardList2.get(0).getCardId().equals("GUESS_LIKE_COMMON")) {
                    if (this.cards != null) {
                        this.cards.clear();
                        cardMap.clear();
                    }
                }
                for (BaseCard tempCard : cardList2) {
                    // Each factory card must be a FeedBaseCard, or this cast throws.
                    FeedBaseCard card = (FeedBaseCard) tempCard;
                    card.setEventListener(getListener());
                    card.setShowDivider(false);
                    card.isClickEnable = true;
                    this.cards.add(card);

                    if (tempCard.getCardId().equals("GUESS_LIKE_COMMON")) {
                        try {
                            jsonArray.optJSONObject(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Each cached entry is the card id plus its original JSON.
                        CachedCardItem cachedCardItem = new CachedCardItem();
                        cachedCardItem.setItemId(card.getCardId());
                        cachedCardItem.setItemData(card.getOrginCardJsonOjb().toString());
                        flows.add(cachedCardItem);
                    }
                }

                // 将卡片数据缓存到数据库
                if (flows.size() > 0) {
                    // The database write runs through the task executor, off the parsing call.
                    ReaderDBTask task = new ReaderDBTask() {
                        @Override
                        public void run() {
                            FeedCardCache dbManager = FeedCardCache.getInstance();
                            // 以 pageid 作为表名
                            dbManager.createTable(FeedCardCache.TABLE_PREFIX + "_" + jumpPageId);
                            // Cards are saved under the same page id whose table was just created.
                            dbManager.saveCards(jumpPageId, flows);
                        }
                    };
                    ReaderTaskExecutor.getInstance().execute(task);
                }
            }
        }
    }
}
