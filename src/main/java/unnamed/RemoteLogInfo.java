package unnamed;

import org.json.JSONObject;

/** The remote-log settings a link carries (its "remotelog" object, kept as the server sent it). */
public class RemoteLogInfo {
    public final JSONObject json;

    public RemoteLogInfo(JSONObject json) {
        this.json = json;
    }

    /** The type of what was shown or tapped ("dt"); null without a log. */
    public String getStatId() {
        return json != null ? json.optString("dt") : null;
    }

    /** Its id ("did"); null without a log. */
    public String getStatParam() {
        return json != null ? json.optString("did") : null;
    }
}
