package unnamed;

import android.content.Context;

/** A screen that can show the server's "world news" pop-up: whether it may, how, and where from. */
public interface WorldNewsHost {
    boolean isWorldNewsCanShow();

    WorldNewsStrategy getShowWorldNewsStrategy();

    Context getWorldNewsContext();

    int getPageOrigin();
}
