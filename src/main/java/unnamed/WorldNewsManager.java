package unnamed;

import com.qq.reader.appconfig.Config;
import com.qq.reader.module.worldnews.model.WorldNewsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens that can show the server's "world news" pop-up, latest first; the news goes to the
 * latest one whose strategy lets it show.
 */
public class WorldNewsManager {
    public static WorldNewsManager instance;

    public final List<WorldNewsHost> hosts = new ArrayList<WorldNewsHost>();

    /** When the list was last asked for. */
    public long lastTryTime;

    /** The newest news to show, until a screen takes it. */
    public WorldNewsModel newest;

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

    /** The time the news list is fetched from (the list request's timestamp). */
    public long getLastTime() {
        return Config.WorldNewsConfig.getTimestamp();
    }

    public void setLastTime(long time) {
        Config.WorldNewsConfig.setTimestamp(time);
    }

    public long getLastTryTime() {
        return lastTryTime;
    }

    public void setLastTryTime(long time) {
        lastTryTime = time;
    }

    /** The world-news page is left: what it showed has been seen, none is kept for a pop-up. */
    public synchronized void onPageDestroy() {
        newest = null;
    }

    /** A pop-up showed the news billno: it is taken, none is kept for another. */
    public synchronized void onPopupShown(String billno) {
        if (newest != null && (billno == null || billno.equals(newest.getBillno()))) {
            newest = null;
        }
    }

    /** Keeps the newest news for the screen that shows it now, if any. */
    public synchronized void showNewest(WorldNewsModel model) {
        newest = getShowingHost() != null ? model : null;
    }
}
