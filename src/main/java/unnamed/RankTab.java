package unnamed;

import org.json.JSONObject;

/**
 * One tab of the rank page (RankCategoryPage): its title, the action it lists (actionTag,
 * actionId), its kind (type, e.g. "rank"), whether it shows (showFlag "y"), when it was updated
 * and its level.
 */
public class RankTab {
    public String title;
    public String actionTag;
    public String type;
    public long actionId;
    public String showFlag;
    public long timestamp;
    public int level;

    /** Reads a tab as the server gives it: {title, actionTag, type, actionId, showFlag, timestamp, level}. */
    public void parseData(JSONObject json) {
        title = json.optString("title");
        actionTag = json.optString("actionTag");
        type = json.optString("type");
        actionId = json.optLong("actionId");
        showFlag = json.optString("showFlag");
        timestamp = json.optLong("timestamp");
        level = json.optInt("level");
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setActionTag(String actionTag) {
        this.actionTag = actionTag;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setActionId(long actionId) {
        this.actionId = actionId;
    }

    public void setShowFlag(String showFlag) {
        this.showFlag = showFlag;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
