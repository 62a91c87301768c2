package unnamed;

import com.qq.reader.appconfig.Config;

/** The reader's advert switches: here the red dots of the main screen's tabs, kept by tab name. */
public class AdManager {
    public static void setTabRedDot(String tabName, boolean show) {
        Config.putBoolean(null, "tab_red_dot_" + tabName, show);
    }
}
