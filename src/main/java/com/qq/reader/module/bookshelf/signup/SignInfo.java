/*
 * Holds a week of daily sign-in state plus the optional reward video offer. Days are counted from
 * 1 and folded into the 1–7 range. Today's item is found either by list position or by the items'
 * weekId, depending on the method. The video tip getters expect rewardVideoInfo to be set, which
 * the isShow methods check first.
 */
package com.qq.reader.module.bookshelf.signup;

import android.text.TextUtils;

import com.qq.reader.module.bookshelf.signup.SignReward.DailySignItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SignInfo implements Serializable {
    public int mContinuedSignDay;
    public int mCurrentSignDay;
    /**
     * A synchronized list, but the for-each loops below are not synchronized on it.
     */
    public List<DailySignItem> mItems = Collections.synchronizedList(new ArrayList());
    /**
     * Stays -1 until a count is assigned.
     */
    public int mTotalSupplyCount = -1;
    public long mTimestamp = 0;
    public boolean mAlreadySigned = false;
    public QueryVideoAdInfo rewardVideoInfo;
    public String videoAdResignId;
    public String videoAdResignTitle;

    /**
     * Folds the day into the week once and caps it at the item count. For example, day 9 gives 2.
     * Day 15 gives 8, which becomes 7 if there are 7 items.
     */
    public int getCurrentSignDay() {
        int currentDay = this.mCurrentSignDay;
        if (currentDay > 7) {
            currentDay -= 7;
        }
        return Math.min(currentDay, this.mItems.size());
    }

    /**
     * Returns null when there are no items. Otherwise it returns unsigned items (signed type 0)
     * strictly before currentDay. For example, currentDay 4 checks positions 0, 1 and 2.
     */
    public List<DailySignItem> getMissDaysTillNow(int currentDay) {
        if (this.mItems.size() == 0) {
            return null;
        }
        List<DailySignItem> result = new ArrayList<>();
        int i = 0;
        while (true) {
            try {
                if (i >= currentDay - 1 || i >= this.mItems.size()) {
                    break;
                }
                if (this.mItems.get(i).getmSignedType() == 0) {
                    result.add(this.mItems.get(i));
                }
                i++;
            } catch (Exception e) {
                e.printStackTrace();
                return result;
            }
        }
        return result;
    }

    /**
     * Wraps the following day back to the start of the week, so 7 becomes 1. It matches by weekId,
     * not by position, and returns null if no item has that weekId.
     */
    public DailySignItem getNextDaySignItem() {
        int nextDay = getCurrentSignDay() + 1;
        if (nextDay > 7) {
            nextDay -= 7;
        }
        try {
            for (DailySignItem curItem : this.mItems) {
                if (curItem.getWeekId() == nextDay) {
                    return curItem;
                }
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public QueryVideoAdInfo getRewardVideoInfo() {
        return this.rewardVideoInfo;
    }

    /**
     * Matches today by weekId and skips null entries; it returns null if none match.
     */
    public DailySignItem getTodaySignItem() {
        int todayIndex = getCurrentSignDay();
        for (DailySignItem curItem : this.mItems) {
            if (curItem != null && todayIndex == curItem.getWeekId()) {
                return curItem;
            }
        }
        return null;
    }

    /**
     * Requires rewardVideoInfo to be non-null; call isShowUnCheckAd first.
     */
    public String getUnCheckVideoAdtip() {
        return this.rewardVideoInfo.getUnCheckBtnTxt();
    }

    public String getVideoAdResignId() {
        return this.videoAdResignId;
    }

    public String getVideoAdResignTitle() {
        return this.videoAdResignTitle;
    }

    /**
     * Requires rewardVideoInfo to be non-null; call isShowVideodAd first.
     */
    public String getVideoAdtip() {
        return this.rewardVideoInfo.getBtnText();
    }

    public boolean hasTryLuckdraw() {
        return false;
    }

    /**
     * Reads today's item by position, not weekId. A current day of 0 gives index -1, which throws
     * and is reported as not checked in.
     */
    public boolean isCheckInToday() {
        try {
            if (this.mItems.get(getCurrentSignDay() - 1).getmSignedType() != 0) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isShowUnCheckAd() {
        return this.rewardVideoInfo != null && !TextUtils.isEmpty(this.rewardVideoInfo.getUnCheckBtnTxt());
    }

    public boolean isShowVideodAd() {
        return this.rewardVideoInfo != null && !TextUtils.isEmpty(this.rewardVideoInfo.getBtnText());
    }

    public String toString() {
        return "SignInfo{mItems=" + this.mItems + '}';
    }
}
