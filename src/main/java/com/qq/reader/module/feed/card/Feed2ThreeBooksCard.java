/*
 * Renders a feed card with two activity entries, each a OneTextThreeBooksCenterView bound to a
 * FreeDrawItem parsed from JSON. Items are shown in list order, with no random start, into the
 * views item_0 and item_1. On click the item's url is executed, and then a click stat is sent with
 * the column id set to the item's positionId. Exposures set the same column id per item. The card
 * discards incoming stat JSON and keeps a CardStatInfo built from an empty string, and refresh
 * does nothing.
 */
package com.qq.reader.module.feed.card;

import android.view.View;

import com.qq.reader.R;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.feed.widget.OneTextThreeBooksCenterView;

import java.util.List;

import org.json.JSONObject;

import unnamed.CardItem3;
import unnamed.CardStatInfo;
import unnamed.ViewFinder;

public class Feed2ThreeBooksCard extends FeedCommonBaseCard {
    private static final String TAG = "Feed2ThreeBooksCard";
    /**
     * Two slots, so getMinShowItemCount requires at least two items. Slot i binds
     * cardItemList.get(i) directly.
     */
    private int[] activityLayoutIdArray = {R.id.item_0, R.id.item_1};

    public Feed2ThreeBooksCard(NativeBasePage nativeBasePage, int firstLevelStyle, int secondLevelStyle) {
        super(nativeBasePage, "Feed2ThreeBooksCard", firstLevelStyle, secondLevelStyle);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.qr_card_layout_2_three_books;
    }

    @Override
    public CardItem3 parseItem(int position, JSONObject dataObject) {
        FeedShareBookFreeDrawCard.FreeDrawItem item = new FeedShareBookFreeDrawCard.FreeDrawItem();
        item.parseData(dataObject);
        return item;

    }

    @Override
    public void showItems(List<CardItem3> cardItemList) {
        for (int i = 0; i < mDispaly; i++) {
            final FeedShareBookFreeDrawCard.FreeDrawItem freeDrawItem = (FeedShareBookFreeDrawCard.FreeDrawItem) cardItemList.get(i);
            OneTextThreeBooksCenterView itemView = (OneTextThreeBooksCenterView) ViewFinder.findView(getCardRootView(), activityLayoutIdArray[i]);

            // Corner radius of 8 dp, passed through Utility.dip2px before it is set on the
            // background.
            itemView.getIvBackground().setRadius(Utility.dip2px(8.0F));
            itemView.setViewData(freeDrawItem.getViewData());
            final int index = i;

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The URL runs before the stat is recorded. If executing it throws, the column
                    // id change and the click stat are skipped and the exception is only printed.
                    try {
                        URLCenter.excuteURL(getEvnetListener().getFromActivity(), freeDrawItem.url);
                        mCardStatInfo.setColumnId(freeDrawItem.positionId);
                        statItemClick(freeDrawItem.statDataType, freeDrawItem.statOrigin, index);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void itemsExposure() {
        for (int i = 0 ; i < mDispaly; i++) {
            FeedShareBookFreeDrawCard.FreeDrawItem freeDrawItem = (FeedShareBookFreeDrawCard.FreeDrawItem) getItemList().get(i);
            // The column id is not restored here, so after the loop mCardStatInfo keeps the last
            // shown item's positionId.
            mCardStatInfo.setColumnId(freeDrawItem.positionId);
            statItemExposure(freeDrawItem.statDataType, freeDrawItem.statOrigin, i);
        }
    }

    @Override
    public int getMinShowItemCount() {
        return activityLayoutIdArray.length;
    }

    @Override
    public String getListName() {
        return "activityList";
    }

    @Override
    public boolean isRandomStartPos() {
        return false;
    }

    @Override
    public void refresh() {

    }

    @Override
    public void analysisStatData(JSONObject object) {
        // Ignores the given object and replaces the stat info with one built from an empty string.
        // Column ids are then set per item by the click and exposure code.
        mCardStatInfo = new CardStatInfo("");
    }
}
