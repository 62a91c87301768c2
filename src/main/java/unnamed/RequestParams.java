/*
 * Pairs a key and a value with an optional JSONObject that can be rendered as a query string.
 */
package unnamed;

import java.util.Iterator;

import org.json.JSONObject;

public class RequestParams {

    /**
     * 参数的key
     */
    public String key;

    /**
     * 参数值
     */
    public String value;

    public JSONObject json;

    public RequestParams(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setJson(JSONObject json) {
        this.json = json;
    }

    public JSONObject getJson() {
        return json;
    }

    /**
     * Joins each JSON entry as key=value with & between entries, in the order keys() gives, so
     * {"a":1,"b":"x"} becomes a=1&b=x. An empty or unset JSON object gives an empty string.
     */
    public String toQueryString() {
        if (json == null)
            return "";

        StringBuilder sb = new StringBuilder();

        Iterator<String> iter = json.keys();
        while (iter.hasNext()) {
            String key = iter.next();
            String value = json.optString(key);

            if (value != null) {
                if (sb.length() > 0)
                    sb.append("&");

                sb.append(key);
                sb.append("=");
                sb.append(value);
            }
        }

        return sb.toString();
    }
}
