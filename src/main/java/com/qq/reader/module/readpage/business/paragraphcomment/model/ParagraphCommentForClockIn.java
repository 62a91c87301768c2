/*
 * Reads a clock-in comment JSON. parseData runs the parent parsing first and then overwrites
 * fields from this format's own keys and its nested "user" object. collect puts page id
 * "clock_idea" before the parent writes its keys.
 */
package com.qq.reader.module.readpage.business.paragraphcomment.model;

import com.qq.reader.statistics.data.DataSet;

import java.io.Serializable;

import org.json.JSONObject;

import unnamed.ReplySpanUtil;

public class ParagraphCommentForClockIn extends ParagraphComment implements Serializable {
    /**
     * Hides the parent's String bid: super.parseData fills that one, this one holds the long, and
     * the parent's collect reports the String.
     */
    public long bid;
    public long uuid;
    public int rankIndex;
    public ParagraphCommentForClockIn() {
    }

    @Override
    public void collect(DataSet dataSet) {
        dataSet.put2("pdid", "clock_idea");
        super.collect(dataSet);
    }

    @Override
    public void parseData(JSONObject jo) {
        super.parseData(jo);
        uin = jo.optLong("uid");
        pub = 1;
        rankIndex = jo.optInt("index");
        replyContent = ReplySpanUtil.htmlToPlainText(jo.optString("content"));
        bid = jo.optLong("bid");
        uuid = jo.optLong("uuid");
        JSONObject jObject = jo.optJSONObject("user");
        // Without a "user" object, the values the parent read from top-level keys stay.
        if (jObject != null) {
            userIcon = jObject.optString("icon");
            userName = jObject.optString("nickname");
            fansLevel = jObject.optInt("fanslevel");
            isAuthor = jObject.optInt("isauthor");
            authorId = jObject.optLong("centerAuthorId", 0);
            vipType = jObject.optInt("vipStatus");
        }
    }
}
