package unnamed;

import org.json.JSONObject;

/** The remote-log settings a link carries (its "remotelog" object, kept as the server sent it). */
public class RemoteLogInfo {
    public final JSONObject json;

    public RemoteLogInfo(JSONObject json) {
        this.json = json;
    }
}
