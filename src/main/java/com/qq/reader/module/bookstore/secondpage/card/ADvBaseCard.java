/*
 * Base for second-page ad cards: parses a JSON "list" into ad items and keeps each item's model in
 * itemModels for subclasses to bind. Clicks and exposures go to the inherited statistics calls,
 * each ad reported under the key "aid" with its item id. ADvItemModel carries one ad's id, texts,
 * jump URL and slot index, plus an optional click handler used when the URL is not a QURL.
 */
package com.qq.reader.module.bookstore.secondpage.card;

import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.card.SecondPageBaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.statistics.data.DataSet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ADvItem;
import unnamed.CardStatInfo;
import unnamed.CardEventListener;
import unnamed.StatisticsItem;
import unnamed.UrlBuilder;

public abstract class ADvBaseCard extends SecondPageBaseCard {

    public ADvBaseCard(NativeBasePage nativePage, String key) {
        super(nativePage, key);
    }

    /**
     * Filled by parseData in list order and read by subclasses when they bind views. parseData
     * appends to it without clearing.
     */
    public List<ADvBaseCard.ADvItemModel> itemModels = new ArrayList<>();

    public void StatAdvExposure(long aid, int position) {
        statItemExposure("aid", String.valueOf(aid), position);
    }

    /** A QURL target is reported and opened; another goes to the item's own click handler. */
    public void doOnAdvViewClicked(ADvItemModel model, int index) {
        try {
            String dest = model.getJumpUrl();
            if (URLCenter.isMatchQURL(dest)) {
                statItemClick("aid", String.valueOf(model.getItemId()), index);
                URLCenter.excuteURL(getEvnetListener().getFromActivity(), dest);
            } else {
                model.handleClick(getEvnetListener());
            }
        } catch (Exception e) {
            Logger.e("Error", e.getMessage());
        }
    }

    @Override
    public void analysisStatData(JSONObject jsonObject) {
        if(jsonObject==null){
            return;
        }
        // optString yields an empty string when "position" is absent. A null object leaves the
        // earlier stat info in place.
        mCardStatInfo = new CardStatInfo(jsonObject.optString("position"));
    }

    @Override
    public boolean parseData(JSONObject jsonObject) throws Exception {
        JSONArray list = jsonObject.optJSONArray("list");

        // A missing or empty list makes the card report no data, and nothing is added.
        if (list == null) {
            return false;
        }
        int length = list.length();

        if (length <= 0) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            // getJSONObject throws if an entry is not an object, leaving the method with the
            // earlier entries already added.
            JSONObject entry = list.getJSONObject(i);
            ADvItem item = new ADvItem();
            item.parseData(entry);
            addItem(item);
            // Each ad is passed to addItem and its model is appended here, so position i in
            // itemModels matches the i-th entry of the JSON list.
            itemModels.add(item.getItemModel());
        }
        return true;
    }


    public static class ADvItemModel extends StatisticsItem {
        public long itemId;
        public String title;
        public String subtitle;
        public String jumpUrl;
        public int index = 0;
        public UrlBuilder clickHandler = null;

        public ADvItemModel(String blockName, String abTest) {
            super(blockName, abTest);
        }

        @Override
        public void collect(DataSet dataSet) {
            super.collect(dataSet);
            // Adds the slot index under "cl" on top of what the parent class collects.
            dataSet.put2("cl", String.valueOf(index));
        }

        /**
         * Returns true only when a handler is set and has been invoked. With no handler the click
         * is ignored and false comes back.
         */
        public boolean handleClick(CardEventListener qurl) {
            if (clickHandler != null) {
                clickHandler.doAction(qurl);
                return true;
            }
            return false;
        }

        public int getIndex() {
            return index;
        }

        public long getItemId() {
            return itemId;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setItemId(long itemId) {
            this.itemId = itemId;
        }

        public void setClickHandler(UrlBuilder clickHandler) {
            this.clickHandler = clickHandler;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }
}
