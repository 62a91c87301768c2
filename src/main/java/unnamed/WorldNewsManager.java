package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens that can show the server's "world news" pop-up, latest first; the news goes to the
 * latest one whose strategy lets it show.
 */
public class WorldNewsManager {
    public static WorldNewsManager instance;

    public final List<WorldNewsHost> hosts = new ArrayList<WorldNewsHost>();

    public static synchronized WorldNewsManager getInstance() {
        if (instance == null) {
            instance = new WorldNewsManager();
        }
        return instance;
    }

    public synchronized void register(WorldNewsHost host) {
        hosts.remove(host);
        hosts.add(0, host);
    }

    public synchronized void unregister(WorldNewsHost host) {
        hosts.remove(host);
    }

    /** The screen the news would show on now, or null. */
    public synchronized WorldNewsHost getShowingHost() {
        for (WorldNewsHost host : hosts) {
            WorldNewsStrategy strategy = host.getShowWorldNewsStrategy();
            if (strategy != null && strategy.canShow(host)) {
                return host;
            }
        }
        return null;
    }
}
