/*
 * Extends the video-ad data from QueryVideoAdInfo with the check-in ad id, title and subtitle,
 * read from the same JSON object.
 */
package com.qq.reader.module.bookshelf.signup;

import org.json.JSONObject;

public class CheckInVideoAdInfo extends QueryVideoAdInfo {
    public String adid;
    public String subTitle;
    public String title;

    public CheckInVideoAdInfo(JSONObject data) {
        super(data);
        // Replaces the button text the parent read from "adTxt" with the "rewardButtonText" value.
        this.btnText = data.optString("rewardButtonText");
        this.adid = data.optString("adId");
        this.title = data.optString("title");
        this.subTitle = data.optString("subTitle");
    }

    public String getAdid() {
        return this.adid;
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public String getTitle() {
        return this.title;
    }
}
