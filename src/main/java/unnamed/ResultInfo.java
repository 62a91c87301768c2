/*
 * parse turns one JSON object into a ResultInfo, and the getters only hand its fields back. A null
 * object gives null. Absent keys leave their fields null and the events list empty.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * What the server adds to a chapter answer for the pay page: the voucher offered, the events
 * (promotions), the ad-unlock button's state and the pay event of the main button.
 */
public class ResultInfo {
    public VoucherInfo voucherInfo;
    public final List<EventItem> events = new ArrayList<EventItem>();
    public BaseStatus buttonStatus;
    public PayEventInfo payEvent;

    public static ResultInfo parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        ResultInfo r = new ResultInfo();
        r.voucherInfo = VoucherInfo.parse(json.optJSONObject("voucher"));
        JSONArray events = json.optJSONArray("events");
        if (events != null) {
            // Entries that are not JSON objects are skipped. A missing type reads as 0, and a
            // missing name or url as null.
            for (int i = 0; i < events.length(); i++) {
                JSONObject e = events.optJSONObject(i);
                if (e != null) {
                    EventItem item = new EventItem();
                    item.type = e.optInt("type");
                    item.name = e.optString("name", null);
                    item.url = e.optString("url", null);
                    r.events.add(item);
                }
            }
        }
        JSONObject button = json.optJSONObject("button");
        if (button != null) {
            // A button without eventType gets 0, and one without aid gets null.
            r.buttonStatus = new BaseStatus(button.optInt("eventType"), button.optString("aid", null));
        }
        JSONObject pay = json.optJSONObject("payEvent");
        if (pay != null) {
            // A payEvent object always yields a PayEventInfo, even when it has no url, which is
            // then null.
            r.payEvent = new PayEventInfo();
            r.payEvent.url = pay.optString("url", null);
        }
        return r;
    }

    public VoucherInfo getVoucherInfo() {
        return voucherInfo;
    }

    public List<EventItem> getEvents() {
        return events;
    }

    public BaseStatus getButtonStatus() {
        return buttonStatus;
    }

    public PayEventInfo getPayEvent() {
        return payEvent;
    }
}
