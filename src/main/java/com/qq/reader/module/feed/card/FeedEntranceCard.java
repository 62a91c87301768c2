/*
 * Feed card of up to five entrance icons from the "adList" array, each with an image, a title, a
 * link and an optional red dot. The base class needs at least four entries to accept the data.
 * Items fill the five slots in list order and unused slots are hidden. Clicking an icon clears its
 * red dot, records the click and opens its url. After the base attach, a rookie notice bar is
 * hidden and bound, and exposure and refresh are turned off.
 */
package com.qq.reader.module.feed.card;

import android.view.View;

import com.qq.reader.R;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.common.reddot.RedDotManager;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.feed.card.view.FeedEntranceView;

import java.util.List;

import org.json.JSONObject;

import unnamed.BookViewBinder;
import unnamed.CardItem3;
import unnamed.DeviceStatData;
import com.qq.reader.component.logger.Logger;
import unnamed.RedDot;
import unnamed.ViewFinder;

public class FeedEntranceCard extends FeedCommonBaseCard {

    /**
     * Inner class tied to the card instance. parseData must run before buildViewData, as parseItem
     * does, because the view data is built from the parsed fields.
     */
    public class EntranceItem extends CardItem3{

        public String positionId;
        public String imageUrl;
        public String title;
        public String url;
        public RedDot redDot;
        public FeedEntranceView.ViewData viewData;
        public String dataType;
        public String origin;
        public void buildViewData() {
            viewData = new FeedEntranceView.ViewData();
            viewData.imageUrl = imageUrl;
            viewData.title = title;
            // A dot from the server is first saved to RedDotManager, and the flag then reflects
            // whether the manager returns a dot for that id, so the manager's stored state decides
            // whether the dot shows.
            if (redDot == null) {
                viewData.showRedDot = false;
            } else {
                RedDotManager.getInstance().saveRedDot(redDot, false);
                RedDot dot = RedDotManager.getInstance().getRedDot(redDot.getId());
                viewData.showRedDot = dot != null;
            }
            viewData.positionId = positionId;
            viewData.dataType = dataType;
            viewData.origin = origin;
        }

        @Override
        public void parseData(JSONObject json) {
            Logger.i(TAG,json.toString());
            positionId = json.optString("positionId");
            imageUrl = json.optString("imageUrl");
            title = json.optString("title");
            url = json.optString("url");
            JSONObject redDotJsonObject = json.optJSONObject("red");
            JSONObject statParamsObj= json.optJSONObject("stat_params");
            if(statParamsObj !=null){
                dataType = statParamsObj.optString("dataType");
                origin = statParamsObj.optString("origin");
            }
            // A red dot is built only when both the red and stat_params objects exist. It takes
            // the stat origin and the publish and close times, each multiplied by 1000.
            if(redDotJsonObject!=null && statParamsObj!=null){
                redDot = new RedDot(statParamsObj.optString("origin"),
                        redDotJsonObject.optLong("publishTime") *1000,redDotJsonObject.optLong("closeTime") *1000,0,0,null);
            }
        }
    }

    private static final String TAG = "FeedEntranceCard";
    /**
     * Five slot views, while getMinShowItemCount asks for four. Four or five entries fill the
     * card, and entries after the fifth are not shown.
     */
    private final int[] entranceIdArray = {R.id.layout_entrance_1, R.id.layout_entrance_2, R.id.layout_entrance_3,
            R.id.layout_entrance_4, R.id.layout_entrance_5};
    private View mNoticeBar;

    public FeedEntranceCard(NativeBasePage bindPage, int firstLevelStyle, int secondLevelStyle) {
        super(bindPage, TAG,firstLevelStyle,secondLevelStyle);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.qr_card_layout_feed_entrance;
    }


    @Override
    public CardItem3 parseItem(int index, JSONObject jItem) {
        EntranceItem entranceItem = new EntranceItem();
        entranceItem.parseData(jItem);
        entranceItem.buildViewData();
        return entranceItem;
    }

    @Override
    public String getListName() {
        return "adList";
    }

    @Override
    public int getMinShowItemCount(){
        return 4;
    }

    @Override
    public boolean isRandomStartPos() {
        return false;
    }

    /**
     * Uses list order, not showRandomIndexList. With four items, for example, the fifth slot is
     * hidden.
     */
    @Override
    public void showItems( List<CardItem3> itemList) {
        final int itemListSize = getItemList().size();
        for (int i = 0; i < entranceIdArray.length; ++i) {
            final FeedEntranceView entranceView = ViewFinder.find(getCardRootView(), entranceIdArray[i]);
            if (i >= itemListSize) {
                entranceView.setVisibility(View.GONE);
                continue;
            }
            final EntranceItem item = (EntranceItem) itemList.get(i);
            entranceView.setViewData(item.viewData);
            final int index = i;
            entranceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        // Clears the dot only if the manager still holds it: it is marked read,
                        // saved, and hidden in both the view data and the view, all before the
                        // click is recorded.
                        if (item.redDot != null) {
                            RedDot dot = RedDotManager.getInstance().getRedDot(item.redDot.getId());
                            if (dot != null) {
                                dot.setRead(true);
                                RedDotManager.getInstance().saveRedDot(dot, false);
                                item.viewData.showRedDot = false;
                                entranceView.setRedDotVisibility(View.GONE);
                            }
                        }
                    try {
                        statItemClick(item.title, "", "", index);
                        URLCenter.excuteURL(getEvnetListener().getFromActivity(), item.url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Does nothing until attachView has found the bar. Once found, the bar is hidden and bound
     * with new device stat data.
     */
    private void initRookieNoticeBar() {
        if (mNoticeBar == null) {
            return;
        }
        mNoticeBar.setVisibility(View.GONE);
        BookViewBinder.bind(mNoticeBar, new DeviceStatData());
    }

    /**
     * The notice bar is looked up after the base attach, each time the card attaches.
     */
    @Override
    public void attachView() {
        super.attachView();
        mNoticeBar = ViewFinder.find(getCardRootView(), R.id.rookie_notice_bar);
        initRookieNoticeBar();
    }

    /**
     * Empty, so this card reports neither column nor item exposure.
     */
    @Override
    public void cardExposure() {
    }


    @Override
    public void itemsExposure(){

    }


    @Override
    public void onCardShouldDestroy() {
    }

    /**
     * Empty, so the base refresh and the new draw of random indices are skipped.
     */
    @Override
    public void refresh() {

    }


}
