package com.tencent.zx.monitoring.model;

/**
 * Mutable holder for one tab switch. The click and load timestamps are independent strings, and
 * any duration between them is left to the receiver.
 */
public class BottomTabData {
    private String Join_Timestamp; //The timestamp at which the home page was finally loaded to click on the tab
    private String StartClickTimestamp;//Click on the tab timestamp
    private String TabBarName;//The name of the bottom tab
    private String UserId;//The current login user ID

    public String getJoin_Timestamp() {
        return Join_Timestamp;
    }

    public String getStartClickTimestamp() {
        return StartClickTimestamp;
    }

    public String getTabBarName() {
        return TabBarName;
    }

    public String getUserId() {
        return UserId;
    }

    public void setJoin_Timestamp(String value) {
        this.Join_Timestamp = value;
    }

    public void setStartClickTimestamp(String value) {
        this.StartClickTimestamp = value;
    }

    public void setTabBarName(String value) {
        this.TabBarName = value;
    }

    public void setUserId(String value) {
        this.UserId = value;
    }

}
