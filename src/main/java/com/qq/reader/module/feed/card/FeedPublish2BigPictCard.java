/*
 * Shows a feed card of two big pictures, each with a title and intro, parsed from the "adList"
 * array. parseItem turns each entry into a BigPictItem whose view data is built at parse time;
 * showItems then binds the first mDispaly items in order, with no random start, to the layouts
 * item_0 and item_1. The card's stat info starts empty, and before each exposure or click report
 * the one shared mCardStatInfo gets that item's positionId, so each report carries the right id.
 * refresh does nothing, so the items stay as first bound.
 */
package com.qq.reader.module.feed.card;

import android.view.View;

import com.qq.reader.R;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.feed.widget.SingleTextAboveBigPicView;

import java.util.List;

import org.json.JSONObject;

import unnamed.CardItem3;
import unnamed.CardStatInfo;
import unnamed.ViewFinder;

public class FeedPublish2BigPictCard extends FeedCommonBaseCard {

    private static final String TAG = "FeedPublish2BigPictCard";
    /**
     * Slot views in display order; its length (2) is also the minimum item count, and mDispaly
     * must not exceed it or showItems indexes past the array.
     */
    private int[] picLayoutIdArray = new int[]{R.id.item_0, R.id.item_1};

    public FeedPublish2BigPictCard(NativeBasePage bindPage, int firstLevelStyle, int secondLevelStyle) {
        super(bindPage, TAG, firstLevelStyle, secondLevelStyle);
    }

    @Override
    public boolean isRandomStartPos() {
        return false;
    }

    @Override
    public CardItem3 parseItem(int index, JSONObject json) {
        BigPictItem articleItem = new BigPictItem();
        articleItem.parseData(json);
        return articleItem;
    }

    @Override
    public void analysisStatData(JSONObject json) {
        // Ignores the JSON and builds a CardStatInfo from an empty string; the per-item positionId
        // is set on it later, at report time.
        mCardStatInfo = new CardStatInfo("");
    }

    @Override
    public void showItems(final List<CardItem3> itemList) {
        //默认是展示2个的。
        for (int i = 0; i < mDispaly; i++) {
            SingleTextAboveBigPicView singleTextAboveBigPicView = ViewFinder.find(getCardRootView(), picLayoutIdArray[i]);
            final BigPictItem dl = (BigPictItem) itemList.get(i);
            singleTextAboveBigPicView.setViewData(dl.viewData);
            final int index = i;
            singleTextAboveBigPicView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The URL opens first, then positionId is set on the shared stat info
                        // before statItemClick so the click report uses this item's id; any
                        // exception is printed and swallowed.
                        URLCenter.excuteURL(getEvnetListener().getFromActivity(), dl.url);
                        mCardStatInfo.setPositionId(dl.positionId);
                        statItemClick("aid", dl.origin, index);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void refresh() {
        // 不刷新
    }

    @Override
    public void itemsExposure() {
        for (int i = 0; i < mDispaly; i++) {
            // Takes items from getItemList() in plain order, matching showItems, so slot i is
            // reported for the item shown in slot i.
            BigPictItem dl = (BigPictItem) getItemList().get(i);
            mCardStatInfo.setPositionId(dl.positionId);
            statItemExposure("aid", dl.origin, i);
        }
    }

    @Override
    public String getListName() {
        return "adList";
    }

    @Override
    public int getMinShowItemCount() {
        return picLayoutIdArray.length;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.qr_card_layout_feed_2_bigpic;
    }

    public static class BigPictItem extends CardItem3 {
        public String positionId;
        public String origin;
        public String title;
        public String intro;
        public String imageUrl;
        public String url;
        public SingleTextAboveBigPicView.BigPicCardData viewData;

        /**
         * Copies the parsed fields into a new view data object keyed by origin and "aid", so it
         * must run after those fields are set, as parseData does last.
         */
        public final void buildViewData() {
            viewData = new SingleTextAboveBigPicView.BigPicCardData(origin, "aid");
            viewData.setImageUrl(imageUrl);
            viewData.setTitle(title);
            viewData.setIntro(intro);
            viewData.setClId(positionId);
        }

        @Override
        public void parseData(JSONObject json) {
            //解析相关的数据出来
            positionId = json.optString("positionId");
            // When stat_params is missing, origin stays null, and that null goes into the view
            // data and the stat reports.
            JSONObject statParams = json.optJSONObject("stat_params");
            if (statParams != null) {
                origin = statParams.optString("origin");//外部上报的来源key值。
            }
            title = json.optString("title");//卡片对应的小标题
            intro = json.optString("intro");//卡片的简介
            url = json.optString("url");
            imageUrl = json.optString("imageUrl");
            buildViewData();
        }
    }
}
