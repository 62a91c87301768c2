package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.worldnews.controller.WorldNewsDataManager;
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

    /** Fetches the news and keeps what came and what was shown; made when the first screen registers. */
    public WorldNewsDataManager dataManager;

    public static synchronized WorldNewsManager getInstance() {
        if (instance == null) {
            instance = new WorldNewsManager();
        }
        return instance;
    }

    public synchronized void register(WorldNewsHost host) {
        hosts.remove(host);
        hosts.add(0, host);
        // A screen that can show the news asks the server for it, once in its strategy's timeout.
        if (dataManager == null) {
            dataManager = new WorldNewsDataManager();
        }
        WorldNewsStrategy strategy = host.getShowWorldNewsStrategy();
        if (strategy != null && System.currentTimeMillis() - lastTryTime > strategy.getTimeout()) {
            dataManager.fetchWorldNewsFromNet();
        }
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
        // a shown news is not shown again
        if (dataManager != null) {
            dataManager.addCacheKey(billno);
        }
    }

    /**
     * Keeps the newest news for the screen that shows it now, if any, and shows it there as a
     * bubble over the screen's content (the screen's origin goes with the bubble's stats).
     */
    public synchronized void showNewest(WorldNewsModel model) {
        WorldNewsHost host = getShowingHost();
        newest = host != null ? model : null;
        if (host == null || !(host.getWorldNewsContext() instanceof Activity)) {
            return;
        }
        final Activity activity = (Activity) host.getWorldNewsContext();
        model.setStatus(host.getPageOrigin());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                View view = LayoutInflater.from(activity).inflate(R.layout.world_news_popup_view_normal_layout, null);
                WorldNewsPopup popup = new WorldNewsPopup(activity, view,
                        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utility.dip2px(86f)));
                popup.bindData(model);
                popup.show();
            }
        });
    }
}
