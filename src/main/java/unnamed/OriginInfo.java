/*
 * Holds a label and a JSON text called extra, and reads the "origin" string out of that text on
 * request.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public class OriginInfo {
    public String label = "";
    public String extra = "";

    public OriginInfo(String label, String extra) {
        this.label = label;
        this.extra = extra;
    }

    public String getLabel() {
        return this.label;
    }

    public String getOrigin() {
        // Null or empty extra gives "" without parsing.
        if (TextUtils.isEmpty(this.extra)) {
            return "";
        }
        try {
            // Invalid JSON or a missing "origin" key both yield "", so callers never get null
            // here.
            return new JSONObject(this.extra).optString("origin", "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getExtra() {
        return this.extra;
    }
}
