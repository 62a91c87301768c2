/*
 * Parses sign-in rewards from JSON. A DailySignItem is one day, holding its signed state, its
 * weekId and a list of SignItem prizes. Each SignItem reads its prize fields, plus reward-video
 * and weekId flags from an "extinfo" object. SignReward groups SignItems per integer key and
 * offers scans across all of them for item id 105 or item types 1 and 2.
 */
package com.qq.reader.module.bookshelf.signup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignReward {
    /**
     * Insertion order is kept, so getAllItems and the has methods visit days in the order they
     * were added.
     */
    public Map<Integer, ArrayList<SignItem>> itemsByDay = new LinkedHashMap(4, 0.8f);
    public int[] rewardIds;

    public static class SignItem implements Serializable {
        public int mBookid;
        public int mCount;
        public String mExtInfo;
        public int mItemId;
        public int mItemType;
        public boolean mNeedAddress;
        public String mPrize;
        private boolean isRewardVideo;
        private int weekId;

        public int getWeekId() {
            return this.weekId;
        }

        public boolean isRewardVideo() {
            return this.isRewardVideo;
        }

        /**
         * Reads prize fields with defaults for missing keys. The reward-video and weekId flags are
         * read only when "extinfo" is a JSON object whose text contains the key. isRewardVideo is
         * true only for the value 1.
         */
        public void parseData(JSONObject itemObj) {
            boolean z;
            this.mNeedAddress = itemObj.optBoolean("needaddress");
            this.mCount = itemObj.optInt("pcount", 0);
            this.mPrize = itemObj.optString("prizeName");
            this.mExtInfo = itemObj.optString("extinfo");
            this.mItemId = itemObj.optInt("itemId");
            this.mBookid = itemObj.optInt("innerid", 0);
            // "extinfo" is read both as a string and as an object; a plain string value leaves
            // both flags at their defaults.
            if (this.mExtInfo != null && itemObj.optJSONObject("extinfo") != null) {
                JSONObject extJsonObj = itemObj.optJSONObject("extinfo");
                if (this.mExtInfo.contains("isrewardvideo")) {
                    int parseInt = extJsonObj.optInt("isrewardvideo");
                    if (parseInt == 1) {
                        z = true;
                    } else {
                        z = false;
                    }
                    this.isRewardVideo = z;
                }
                if (this.mExtInfo.contains("weekId")) {
                    this.weekId = extJsonObj.optInt("weekId");
                }
            }
        }

        public void setWeekId(int weekId) {
            this.weekId = weekId;
        }
    }

    public static class DailySignItem implements Serializable {
        private static final long serialVersionUID = 2372229464945171814L;
        private List<SignItem> signItems = new ArrayList();
        public int mSignedType;
        public int weekId;

        public List<SignItem> getSignItems() {
            return this.signItems;
        }

        public int getWeekId() {
            return this.weekId;
        }

        public int getmSignedType() {
            return this.mSignedType;
        }

        /**
         * Replaces this day's prize list on each call. Every child SignItem is then given the
         * day's weekId, which overrides any weekId parsed from its own extinfo.
         */
        public void parseData(JSONObject itemObj) {
            this.mSignedType = itemObj.optInt("signed", 0);
            this.weekId = itemObj.optInt("weekId", 0);
            JSONArray taskArray = itemObj.optJSONArray("dailySignInfos");
            this.signItems.clear();
            if (taskArray != null) {
                try {
                    int itemSize = taskArray.length();
                    for (int j = 0; j < itemSize; j++) {
                        SignItem signItem = new SignItem();
                        signItem.parseData(taskArray.getJSONObject(j));
                        signItem.setWeekId(this.weekId);
                        this.signItems.add(signItem);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        public void setmSignedType(int mSignedType) {
            this.mSignedType = mSignedType;
        }
    }

    /**
     * Flattens all days into one list in map order; it returns an empty list when nothing is
     * stored.
     */
    public ArrayList<SignItem> getAllItems() {
        ArrayList<SignItem> allSignItemList = new ArrayList<>();
        if (this.itemsByDay.size() > 0) {
            for (Integer autoSignedKey : this.itemsByDay.keySet()) {
                allSignItemList.addAll(this.itemsByDay.get(autoSignedKey));
            }
        }
        return allSignItemList;
    }

    /**
     * Returns true as soon as any stored item has item id 105.
     */
    public boolean hasItemId105() {
        if (this.itemsByDay.size() > 0) {
            for (Integer autoSignedKey : this.itemsByDay.keySet()) {
                for (SignItem signItem : this.itemsByDay.get(autoSignedKey)) {
                    if (signItem.mItemId == 105) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns true on the first item whose type is 1 or 2.
     */
    public boolean hasType1Or2Item() {
        if (this.itemsByDay.size() > 0) {
            for (Integer autoSignedKey : this.itemsByDay.keySet()) {
                for (SignItem signItem : this.itemsByDay.get(autoSignedKey)) {
                    if (signItem.mItemType == 1 || signItem.mItemType == 2) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns true on the first type 2 item; it returns false for an empty map.
     */
    public boolean hasType2Item() {
        if (this.itemsByDay.size() > 0) {
            for (Integer autoSignedKey : this.itemsByDay.keySet()) {
                for (SignItem signItem : this.itemsByDay.get(autoSignedKey)) {
                    if (signItem.mItemType == 2) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
