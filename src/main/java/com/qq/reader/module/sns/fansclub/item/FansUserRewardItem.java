/*
 * Parses a reward-list user with the base UserNode parser, then stores rewardCount and the
 * lowercase activelevel key in its own fields. optInt yields 0 for any missing or non-numeric
 * value, and the getters return the stored numbers.
 */
package com.qq.reader.module.sns.fansclub.item;

import com.qq.reader.module.bookstore.qnative.item.UserNode;

import org.json.JSONObject;

public class FansUserRewardItem extends UserNode {
    public int rewardCount;
    public int activeLevel;

    public int getActiveLevel() {
        return this.activeLevel;
    }

    public int getRewardCount() {
        return this.rewardCount;
    }

    @Override
    public void parseData(JSONObject jSONObject) {
        super.parseData(jSONObject);
        this.rewardCount = jSONObject.optInt("rewardCount");
        this.activeLevel = jSONObject.optInt("activelevel");
    }
}
