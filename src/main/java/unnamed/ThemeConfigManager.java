/*
 * Holds the app's current theme config in a lazily created singleton. applyConfig parses a JSON
 * string of colors and an optional head image into a ThemeConfig. It saves the raw string in
 * Config.ThemeSettings and hands the parsed object to themeStore; empty or malformed JSON clears
 * both. A separate counter, raised by increment and reset by resetCounter, lets isEveryNth report
 * every seventh count.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;

import com.qq.reader.appconfig.Config;
import com.qq.reader.common.utils.Utility;

import org.json.JSONException;
import org.json.JSONObject;

public class ThemeConfigManager {
    /**
     * volatile, so the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile ThemeConfigManager instance;
    public int count = 0;
    public ThemeConfigStore themeStore = new ThemeConfigStore(new SkinColorProvider());

    public class ThemeConfig {
        public int biggestLimitColor;
        public int clickColor;
        public int exchangeColor;
        public String headImgUrl;
        public int normalColor;
        public int textColor;
        public int topIconColor;
        public int unBiggestLimitColor;
        public int unExchangeColor;
        /**
         * 0 means no end time. applyConfig always overwrites activityId, with 0 when aid is
         * missing.
         */
        public long endTime = 0;
        public long activityId = -1;
    }

    public static ThemeConfigManager getInstance() {
        if (instance == null) {
            synchronized (ThemeConfigManager.class) {
                if (instance == null) {
                    instance = new ThemeConfigManager();
                }
            }
        }
        return instance;
    }

    public SkinColorSource getStore() {
        return this.themeStore;
    }

    public void resetStore() {
        this.themeStore.setColorProvider(new SkinColorProvider());
    }

    /**
     * True at 0, 7, 14 and so on, so a fresh or reset counter counts as a hit.
     */
    public boolean isEveryNth() {
        return this.count % 7 == 0;
    }

    /**
     * Empty input and anything Color.parseColor rejects both give 0, which is the same value as
     * fully transparent black.
     */
    public final int parseColor(String content) {
        if (TextUtils.isEmpty(content)) {
            return 0;
        }
        try {
            return Color.parseColor(content);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns true only when the JSON parses. Each color key is optional and becomes 0 when
     * missing or invalid. The raw string is saved only after the whole parse succeeds; on a
     * JSONException, the saved config is cleared instead.
     */
    public boolean applyConfig(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            Config.ThemeSettings.clearThemeConfig();
            this.themeStore.setThemeConfig(null);
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            ThemeConfig themeConfig = new ThemeConfig();
            themeConfig.activityId = jsonObject.optLong("aid");
            themeConfig.biggestLimitColor = parseColor(jsonObject.optString("biggestLimit"));
            themeConfig.unBiggestLimitColor = parseColor(jsonObject.optString("unBiggestLimit"));
            themeConfig.exchangeColor = parseColor(jsonObject.optString("exchange"));
            themeConfig.unExchangeColor = parseColor(jsonObject.optString("unExchange"));
            themeConfig.clickColor = parseColor(jsonObject.optString("click"));
            themeConfig.normalColor = parseColor(jsonObject.optString("normal"));
            themeConfig.textColor = parseColor(jsonObject.optString("text"));
            themeConfig.topIconColor = parseColor(jsonObject.optString("topIcon"));
            JSONObject headImg = jsonObject.optJSONObject("headImg");
            if (headImg != null) {
                themeConfig.headImgUrl = headImg.optString("imgUrl");
                String endTime = headImg.optString("endTime");
                headImg.optString("showUrls");
                headImg.optString("clickUrls");
                if (!TextUtils.isEmpty(endTime)) {
                    // A non-empty endTime is converted to milliseconds by
                    // Utility.parseDateToMillis. A missing head image or end time leaves endTime
                    // at 0.
                    themeConfig.endTime = Utility.parseDateToMillis(endTime);
                } else {
                    themeConfig.endTime = 0;
                }
            } else {
                themeConfig.headImgUrl = "";
                themeConfig.endTime = 0;
            }
            Config.ThemeSettings.saveThemeConfig(jsonString);
            this.themeStore.setThemeConfig(themeConfig);
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            Config.ThemeSettings.clearThemeConfig();
            this.themeStore.setThemeConfig(null);
            return false;
        }
    }

    public void increment() {
        this.count++;
    }

    public void resetCounter() {
        this.count = 0;
    }
}
