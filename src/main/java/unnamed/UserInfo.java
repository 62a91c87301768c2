/*
 * Holds user profile fields read from JSON by key in parseData; a missing key yields an empty
 * string or zero instead of an exception.
 */
package unnamed;

import org.json.JSONObject;

public  class UserInfo extends CardItem3 {
    public String sign;
    public String icon;
    public String name;
    public int isAuthor;
    public long id;
    public int label;
    public int status ;


    @Override
    public void parseData(JSONObject json) {
        sign = json.optString("sign");
        icon = json.optString("icon");
        name = json.optString("name");
        isAuthor = json.optInt("isAuthor");
        id = json.optLong("id");
        label = json.optInt("label");
        status = json.optInt("status");
    }
}
