package unnamed;

import org.json.JSONObject;

/** An option the server offers on a pay page: its action code, button text and action text. */
public class PayOption implements java.io.Serializable {
    public int code;
    public String text;
    public String actionText;

    public static PayOption parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        PayOption o = new PayOption();
        o.code = json.optInt("code");
        o.text = json.optString("text", null);
        o.actionText = json.optString("actionText", null);
        return o;
    }

    public int getCode() {
        return code;
    }

    public String getText() {
        return text;
    }

    public String getActionText() {
        return actionText;
    }
}
