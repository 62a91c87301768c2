/*
 * Adds a recorded action's type, time, entity id and content to the JSON object built by
 * BaseEvent2. toJson returns null when the base object is null or a put fails.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  用于记录操作的行为。
 */

public class EventRecord extends BaseEvent2 {
    public int eventType;                         //行为类型
    public long eventTime;                      //行为时间
    public String eventId;                            //实体ID
    public String eventContent;                      //实体内容


    @Override
    public String getEventName() {
        return super.getEventName();
    }

    @Override
    public JSONObject toJson() {
        try {
            JSONObject json = super.toJson();
            if (json == null) {
                return null;
            }
            json.put("eventId", eventId);
            json.put("eventType", eventType);
            json.put("eventTime", eventTime);
            // A null content is written as an empty string, so the key is present in every object
            // this method returns.
            json.put("eventContent", (eventContent == null) ? "" : eventContent);
            return json;
        } catch (JSONException e) {
            // The error is logged and the method returns null rather than a partly filled object.
            LogUtil.logException(e);
        }

        return null;
    }
}
