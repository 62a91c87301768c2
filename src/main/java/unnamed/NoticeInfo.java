/*
 * Holds one system notice that parseFrom reads from JSON. The getters return the stored fields,
 * with help text passed through TextHelper.stripLineBreaks.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 系统提醒
 */
public class NoticeInfo {
    public String endTime;
    public String startTime;
    public String helpInfo;
    public String scopeStr;
    public String title;
    public String typeStr;
    public String url;
    public int scope;
    public int type;

    public String getEndTime() {
        return endTime;
    }

    public String getHelpInfo() {
        // A null help text is returned as is. Otherwise line breaks are stripped on every call,
        // and the stored field stays unchanged.
        return (helpInfo != null ? TextHelper.stripLineBreaks(helpInfo, true) : helpInfo);
    }

    public int getScope() {
        return scope;
    }

    public String getScopeStr() {
        return scopeStr;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public String getUrl() {
        return url;
    }

    public void parseFrom(JSONObject json) {
        // A null object leaves all fields as they were.
        if (json == null) {
            return;
        }
        // Keys must match exactly, mixed case included ("endtime" but "scopeStr"). A missing
        // string key gives an empty string, and a missing int key gives 0.
        endTime = json.optString("endtime");
        startTime = json.optString("starttime");
        helpInfo = json.optString("helpinfo");
        json.optString("id");
        scopeStr = json.optString("scopeStr");
        title = json.optString("title");
        typeStr = json.optString("typeStr");
        url = json.optString("url");
        scope = json.optInt("scope");
        type = json.optInt("type");
        json.optInt("value");
    }
}
