package unnamed;

import org.json.JSONObject;

/** An item of a server list (a reply, a paragraph comment, a balance) read from its JSON. */
public abstract class CardItem3 {
    public abstract void parseData(JSONObject json);
}
