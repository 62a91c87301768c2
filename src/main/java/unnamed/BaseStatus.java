package unnamed;

/** The state of a pay page button that unlocks by watching an ad: its event and the ad's id. */
public class BaseStatus {
    public final int eventType;
    public final String aid;

    public BaseStatus(int eventType, String aid) {
        this.eventType = eventType;
        this.aid = aid;
    }

    public int getEventType() {
        return eventType;
    }

    public String getAid() {
        return aid;
    }
}
