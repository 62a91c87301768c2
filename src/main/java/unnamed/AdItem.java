package unnamed;

import android.content.Context;
import android.text.format.DateUtils;

import com.qq.reader.appconfig.Config;

/**
 * An advertisement the server placed at a position of the app: its text, link, extra settings
 * (JSON) and how often it was shown.
 */
public class AdItem {
    public long adId;
    public String position;
    public String title;
    public String url;
    public String extInfo;
    public int showTimes;
    public int clickTimes;
    public int showStatus;
    /** 0 an app's advert shown once a day, 2 an app's advert, else a page's. */
    public int type;
    public int priority;
    public boolean repeatable;
    /** 2: its page or picture is a resource to be fetched before it shows. */
    public int actionType;

    public long getAdvId() {
        return adId;
    }

    public int getType() {
        return type;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isRepeatable() {
        return repeatable;
    }

    public int getActionType() {
        return actionType;
    }

    /** Notes the time now under key (an advert's id, or a mark such as "ADV_SHOW_DATE"). */
    public static void markTime(Context context, String key) {
        Config.putLong(context, "adv_mark_" + key, System.currentTimeMillis());
    }

    /** The time noted under key; 0 if never. */
    public static long getMarkedTime(Context context, String key) {
        return Config.getLong(context, "adv_mark_" + key, 0L);
    }

    public static boolean isMarkedToday(Context context, String key) {
        long time = getMarkedTime(context, key);
        return time > 0 && DateUtils.isToday(time);
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getExtInfo() {
        return extInfo;
    }

    /** Its picture, and how it comes on screen (0 and 2 shown at once, 1 left to its page). */
    public String imageUrl;
    public int animType;

    public String getImageUrl() {
        return imageUrl;
    }

    public int getAnimType() {
        return animType;
    }

    public int getShowTimes() {
        return showTimes;
    }

    public void setShowTimes(int showTimes) {
        this.showTimes = showTimes;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }

    public void reportClick() {
        clickTimes++;
    }

    /** New items behind the advert (its red tip shows while above 0). */
    public int redTipCount;

    public int getRedTipCount() {
        return redTipCount;
    }

    public void setRedTipCount(int redTipCount) {
        this.redTipCount = redTipCount;
    }

    /** The advert's id as statistics and its link name it ("origin"). */
    public String getOrigin() {
        return String.valueOf(adId);
    }

    /** The id of the advert's place (its position, e.g. "103997"). */
    public String getAdId() {
        return position;
    }
}
