package unnamed;

/** One event (promotion) the server offers on a pay page: its type, name and link. */
public class EventItem extends PayEventInfo {
    public int type;
    public String name;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
