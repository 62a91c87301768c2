/*
 * Feed card showing six image ads from the "adList" array, each opening its url when clicked. The
 * base class needs at least six entries to accept the data. Random start is off and refresh does
 * nothing, so the indices picked at parse time decide which ads fill the slots, both for drawing
 * and for exposure stats.
 */
package com.qq.reader.module.feed.card;

import android.view.View;

import com.qq.reader.R;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.feed.widget.BigPicTitleInnerTopView;

import java.util.List;

import org.json.JSONObject;

import unnamed.CardItem3;
import unnamed.CardStatInfo;
import unnamed.ViewFinder;

public class FeedCpCard extends FeedCommonBaseCard {

    private static final String TAG = "FeedCpCard";

    /**
     * One ad entry. It reads the id, stat origin, link and image, then builds the view data handed
     * to BigPicTitleInnerTopView.
     */
    public static class CpItem extends CardItem3 {
        public String positionId;
        public String statOrigin;
        public String url;
        public String imageUrl;

        public BigPicTitleInnerTopView.BigPicTitleData viewData;

        public void buildViewData() {
            viewData = new BigPicTitleInnerTopView.BigPicTitleData(statOrigin, "aid");
            viewData.setImageUrl(imageUrl);
            viewData.setClickCode(positionId);
        }

        public BigPicTitleInnerTopView.BigPicTitleData getViewData() {
            return viewData;
        }

        @Override
        public void parseData(JSONObject json) {
            positionId = json.optString("positionId");
            JSONObject jStatParam = json.optJSONObject("stat_params");
            if (jStatParam != null) {
                statOrigin = jStatParam.optString("origin");
            }

            String title = json.optString("title");
            url = json.optString("url");
            imageUrl = json.optString("imageUrl");
            buildViewData();
        }
    }

    /**
     * Six slot views. Their count is also the minimum item count, so the card is accepted only
     * with six or more ads.
     */
    private int[] cpLayoutIdArray = new int[]{R.id.item_0, R.id.item_1, R.id.item_2,
            R.id.item_3, R.id.item_4, R.id.item_5};

    public FeedCpCard(NativeBasePage bindPage, int firstLevelStyle, int secondLevelStyle) {
        super(bindPage, TAG, firstLevelStyle,secondLevelStyle);
    }

    /**
     * Ignores the server stat data and skips the base handling; a position id is set on the stat
     * info for each item before each stat call.
     */
    @Override
    public void analysisStatData(JSONObject root) {
        mCardStatInfo = new CardStatInfo("");
    }

    @Override
    public int getResLayoutId() {
        return R.layout.qr_card_layout_feed_cp;
    }

    @Override
    public int getMinShowItemCount() {
        return cpLayoutIdArray.length;
    }

    @Override
    public CardItem3 parseItem(int index, JSONObject jItem) {
        CpItem cpItem = new CpItem();
        cpItem.parseData(jItem);
        return cpItem;
    }

    @Override
    public String getListName() {
        return "adList";
    }

    @Override
    public boolean isRandomStartPos() {
        return false;
    }

    /**
     * Slot i shows item showRandomIndexList[i], so indices {2, 0, ...} put the third ad in slot 0.
     * The click sets the shared stat position id just before the click is reported.
     */
    @Override
    public void showItems(List<CardItem3> itemList) {
        for (int i = 0; i < mDispaly; ++i) {
            BigPicTitleInnerTopView cpItemView = ViewFinder.find(getCardRootView(), cpLayoutIdArray[i]);
            final CpItem item = (CpItem) itemList.get(showRandomIndexList[i]);
            cpItemView.setViewData(item.getViewData());
            final int index = i;
            cpItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        URLCenter.excuteURL(getEvnetListener().getFromActivity(), item.url);
                        mCardStatInfo.setPositionId(item.positionId);
                        statItemClick("aid", item.statOrigin, index);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }

    /**
     * Each ad's position id is written into the shared mCardStatInfo right before its exposure is
     * sent, so each report carries that ad's id.
     */
    @Override
    public void itemsExposure() {
        for (int i = 0; i < mDispaly; ++i) {
            CpItem item = (CpItem) getItemList().get(showRandomIndexList[i]);
            mCardStatInfo.setPositionId(item.positionId);
            statItemExposure("aid", item.statOrigin, i);
        }
    }

    /**
     * Left empty, so the random indices picked at parse time are kept.
     */
    @Override
    public void refresh() {
    }
}
