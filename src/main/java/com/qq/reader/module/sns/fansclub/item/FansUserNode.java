/*
 * Parses a fan user entry with the base UserNode parser, then sets activeLevel from activitylevel,
 * which optInt leaves at 0 when missing.
 */
package com.qq.reader.module.sns.fansclub.item;

import com.qq.reader.module.bookstore.qnative.item.UserNode;

import org.json.JSONObject;

public class FansUserNode extends UserNode {
    @Override
    public void parseData(JSONObject jSONObject) {
        super.parseData(jSONObject);
        jSONObject.optInt("fansnum");
        jSONObject.optInt("fansrank");
        this.activeLevel = jSONObject.optInt("activitylevel");
    }
}
