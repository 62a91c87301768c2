package unnamed;

import org.json.JSONObject;

/**
 * One privilege of a user grade: its name, introduction and icon, read from the grade list's JSON.
 */
public class PrivilegeItem {
    public String name;
    public String intro;
    public String icon;

    public void parse(JSONObject json) {
        name = json.optString("name");
        intro = json.optString("intro");
        icon = json.optString("icon");
    }

    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
    }

    public String getIcon() {
        return icon;
    }
}
