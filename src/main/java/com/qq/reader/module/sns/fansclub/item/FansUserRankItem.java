/*
 * Parses a ranked user with the base UserNode parser and adds fansCount from the same-named field,
 * 0 when it is missing or not numeric.
 */
package com.qq.reader.module.sns.fansclub.item;

import com.qq.reader.module.bookstore.qnative.item.UserNode;

import org.json.JSONObject;

public class FansUserRankItem extends UserNode {
    public int fansCount;

    public int getFansCount() {
        return this.fansCount;
    }

    @Override
    public void parseData(JSONObject jSONObject) {
        super.parseData(jSONObject);
        this.fansCount = jSONObject.optInt("fansCount");
    }
}
