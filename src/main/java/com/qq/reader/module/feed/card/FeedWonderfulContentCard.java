/*
 * Shows a feed card with four fixed slots, each a big-picture view carrying an image, a title and
 * an intro. Each item is built from one JSON object by parseItem and WonderfulItem.parseData.
 * showItems then binds item i to the view with id adIdArray[i]. A click on a slot opens the item's
 * url through URLCenter and reports a click stat. itemsExposure reports one exposure per shown
 * item, using the same indexes as the click stats.
 */
package com.qq.reader.module.feed.card;

import android.text.TextUtils;
import android.view.View;

import com.qq.reader.R;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.feed.widget.BigPicTwoTextLeftView;

import java.util.List;

import org.json.JSONObject;

import unnamed.CardItem3;
import unnamed.CardStatInfo;
import unnamed.ViewFinder;

public class FeedWonderfulContentCard extends FeedCommonBaseCard {
    private static final String TAG = "WonderfulContentCard";

    public FeedWonderfulContentCard(NativeBasePage nativeBasePage, int dataIndexWithinType, int groupDataCount) {
        super(nativeBasePage, TAG, dataIndexWithinType, groupDataCount);
    }

    @Override
    public String getListName() {
        return "adList";
    }

    @Override
    public boolean isRandomStartPos() {
        return false;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.qr_card_layout_feed_wonderful_content;
    }

    /**
     * Slot i of the layout shows drawList item i, so item 2 goes to R.id.item_2. The length of
     * this array, four, is also the minimum item count.
     */
    private final int[] adIdArray = {R.id.item_0, R.id.item_1, R.id.item_2, R.id.item_3};

    @Override
    public void showItems(final List<CardItem3> drawList) {
        for (int i = 0; i < mDispaly; i++) {
            BigPicTwoTextLeftView view = (BigPicTwoTextLeftView) ViewFinder.findView(getCardRootView(), adIdArray[i]);
            final WonderfulItem item = (WonderfulItem) drawList.get(i);
            view.setContent(WonderfulItem.imageUrlOf(item), WonderfulItem.titleOf(item), WonderfulItem.introOf(item));

            // Copies i into a final local so each listener reports its own slot position rather
            // than the loop's final value.
            final int index = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any exception from opening the url or sending the stat is caught and
                    // printed, so it does not escape the click handler.
                    try {
                        URLCenter.excuteURL(getEvnetListener().getFromActivity(), WonderfulItem.urlOf(item));
                        // The title is the only stat label; the two empty strings fill the
                        // remaining stat fields.
                        statItemClick(WonderfulItem.titleOf(item), "", "", index);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public CardItem3 parseItem(int jsonObjectIndex, JSONObject jsonObject) {
        WonderfulItem item = new WonderfulItem();
        item.parseData(jsonObject);
        return item;
    }


    @Override
    public void refresh() {

    }

    @Override
    public void itemsExposure() { //卡片曝光上报
        // Uses the same count and order as showItems, so exposure index i and click index i refer
        // to the same slot.
        for (int i = 0; i < mDispaly; i++) {
            WonderfulItem item = (WonderfulItem) getItemList().get(i);
            statItemExposure(WonderfulItem.titleOf(item), "", "", i);
        }
    }

    @Override
    public int getMinShowItemCount() {
        return adIdArray.length;
    }

    @Override
    public void analysisStatData(JSONObject jsonObject) {
        super.analysisStatData(jsonObject);
        String statposition = jsonObject.optString("position");
        // A missing or empty "position" keeps whatever stat info super.analysisStatData set.
        if (!TextUtils.isEmpty(statposition)) {
            mCardStatInfo = new CardStatInfo(statposition);
        }
    }

    public static class WonderfulItem extends CardItem3 {
        public String title;
        public String imageUrl;
        public String url;
        public String intro;

        public static String imageUrlOf(WonderfulItem item) {
            return item.imageUrl;
        }

        public static String titleOf(WonderfulItem item) {
            return item.title;
        }

        public static String introOf(WonderfulItem item) {
            return item.intro;
        }

        public static String urlOf(WonderfulItem item) {
            return item.url;
        }

        @Override
        public void parseData(JSONObject jsonObject) {
            // optString without a fallback returns "" for a missing key, so all four fields are
            // non-null after parsing.
            title = jsonObject.optString("title");
            imageUrl = jsonObject.optString("imageUrl");
            url = jsonObject.optString("url");
            intro = jsonObject.optString("intro");
        }
    }
}
