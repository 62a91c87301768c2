package unnamed;

import com.qq.reader.appconfig.Config;
import com.qq.reader.cservice.adv.AdvertisementHandle;

import java.util.List;

/**
 * The user centre's adverts and the home tabs' red dots: the text-link adverts of the centre's ad
 * bar (AdvertisementHandle's position 103997), whether each still shows its red tip, and which tab
 * ("usercenter_tab", "bookweb_recommend_tab", ...) shows a red dot. The states are kept in the
 * reader's settings (Config), so they last.
 */
public class AdManager {
    public static final String AD_BAR_POSITION = "103997";
    /** The tab the user is on now. */
    public static String currentTab;

    public static void setCurrentTab(String tab) {
        currentTab = tab;
    }

    /** The ad bar's adverts, the first to show first. */
    public static List<AdItem> getAdList() {
        return AdvertisementHandle.getInstance(ReaderApplication.getApp()).getAdvList(AD_BAR_POSITION);
    }

    /** The ad bar's advert at index; null when there is none. */
    public static AdItem getAdItem(int index) {
        List<AdItem> list = getAdList();
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    /** The advert has a red tip the user has not dismissed. */
    public static boolean hasRedTip(AdItem item) {
        return item != null && item.getRedTipCount() > 0
                && Config.getBoolean(ReaderApplication.getApp(), "adv_red_tip_" + item.getAdvId(), true);
    }

    /** Keeps whether the advert's red tip shows (false: the user opened it). */
    public static void setRedTipDismissed(AdItem item, boolean showing) {
        Config.putBoolean(ReaderApplication.getApp(), "adv_red_tip_" + item.getAdvId(), showing);
    }

    /** The user centre's tab shows its red dot (its become-an-author advert is new). */
    public static boolean isTabRedDotEnabled() {
        return Config.getBoolean(ReaderApplication.getApp(), "tab_red_dot_usercenter_tab", false);
    }

    public static void setTabRedDot(String tab, boolean show) {
        Config.putBoolean(ReaderApplication.getApp(), "tab_red_dot_" + tab, show);
    }
}
