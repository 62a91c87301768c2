/*
 * A feed card that binds a list of push-bar items to a FeedPushBarView. parseItem turns each JSON
 * item into a PushBarItem, and attachView hands the item list plus the stored page name to the
 * root view. The page name passed is whatever setPageName last stored, or null if it was never
 * called. Stat parsing may replace the inherited stat info with one built from a "position" value.
 */
package com.qq.reader.module.feed.card;

import android.text.TextUtils;
import android.view.View;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.feed.card.view.FeedPushBarView;

import java.util.List;

import org.json.JSONObject;

import unnamed.CardItem3;
import unnamed.CardStatInfo;

public class FeedPushBarCard extends FeedCommonBaseCard {
    private static final String TAG = "FeedPushBarCard";
    private String mPageName;

    public FeedPushBarCard(NativeBasePage page, int cardId, int dataType) {
        super(page, "FeedPushBarCard", cardId, dataType);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.qr_card_layout_feed_push_bar;
    }

    public void setPageName(String pageName) {
        this.mPageName = pageName;
    }

    @Override
    public void analysisStatData(JSONObject statObj) {
        super.analysisStatData(statObj);
        // optString yields an empty string for a missing key, so the inherited stat info stays
        // unless a non-empty position is present.
        String position = statObj.optString("position");
        if (!TextUtils.isEmpty(position)) {
            mCardStatInfo = new CardStatInfo(position);
        }
    }

    @Override
    public String getListName() {
        return "adList";
    }

    @Override
    public void attachView() {
        View view = getCardRootView();
        // With no root view yet there is nothing to bind, and a root of any other view class is
        // skipped without error.
        if (view == null) {
            return;
        }
        if (view instanceof FeedPushBarView) {
            FeedPushBarView pushBarView = (FeedPushBarView) view;
            pushBarView.setPushData(getItemList(), mPageName);
        }
    }

    @Override
    public int getMinShowItemCount() {
        return 0;
    }

    @Override
    public void itemsExposure() {

    }

    @Override
    public void showItems(List<CardItem3> items) {

    }

    @Override
    public CardItem3 parseItem(int position, JSONObject json) {
        // Every position gets the same item type; the position argument is not used.
        PushBarItem item = new PushBarItem();
        item.parseData(json);
        return item;
    }

    public static class PushBarItem extends CardItem3 {
        public String title;
        public String url;
        public String intro;
        public int iconType;
        public String iconUrl;
        public long iconHeight;
        public long iconWidth;
        public FeedPushBarView.AdCardData detail;

        @Override
        public void parseData(JSONObject json) {
            title = json.optString("title");
            json.optString("imageUrl");
            url = json.optString("url");
            intro = json.optString("intro");
            // optInt and optLong return 0 for missing or non-numeric keys, so an absent icon size
            // reads as 0 by 0.
            iconType = json.optInt("iconType");
            iconUrl = json.optString("iconUrl");
            iconHeight = json.optLong("iconHeight");
            iconWidth = json.optLong("iconWidth");

            // AdCardData parses the same whole item object, not a nested field, so it sees the
            // same keys as the fields above.
            detail = new FeedPushBarView.AdCardData();
            detail.parse(json);
        }
    }
}
