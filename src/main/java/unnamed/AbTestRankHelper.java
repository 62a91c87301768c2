/*
 * Assigns this device to A/B group 0 or 1. getRank uses PageConfig.globalRank when it is not -1.
 * Otherwise it fills rankCache from the stored rank config string on first use and reads its
 * "rank_635" entry, falling back to a group derived from the device id hash. rankCache is shared
 * static state: parseRankConfig writes it and getRank reads it under the class lock.
 */
package unnamed;

import android.text.TextUtils;

import com.qq.reader.appconfig.Config;

import java.util.HashMap;

public class AbTestRankHelper {
    public static HashMap<String, Integer> rankCache = new HashMap<String, Integer>();

    public static int getDefaultRank() {
        try {
            synchronized (AbTestRankHelper.class) {
                // Math.abs of the hash, then % 2, gives 0 or 1; e.g. a hash of -7 becomes 7 and 7
                // % 2 = 1. Integer.MIN_VALUE stays negative under abs, but its remainder is 0.
                return Math.abs((Config.SysConfig.getDeviceId(ReaderApplication.getApp()).hashCode())) % 2;
            }
        } catch (Exception e) {
            // Any failure, such as no device id being available, puts the device in group 0.
            return 0;
        }
    }

    /**
     * 0表示对照组，1表示实验组
     * @return
     */
    public static int getRank() {
        synchronized (AbTestRankHelper.class) {
            try {
                int globalRank = PageConfig.globalRank;
                if (globalRank == -1) {
                    // The config is loaded only while the cache is empty, so a config string that
                    // yields no entries is read and parsed again on every call.
                    if (null != rankCache && rankCache.isEmpty()) {
                        loadRankConfig();
                    }
                    Integer tmpRank = rankCache.get("rank_635");
                    // A missing entry or a value of -1 falls back to the hash-based group.
                    if (tmpRank == null || tmpRank == -1) {
                        return getDefaultRank();
                    } else {
                        return tmpRank;
                    }
                }
                return globalRank;
            } catch (Exception e) {
                return 0;
            }
        }
    }

    public static void loadRankConfig() {
    	String configStr = Config.SysConfig.getRankConfig(ReaderApplication.getApp());
        parseRankConfig(configStr);
    }

    public static void parseRankConfig(String configStr) {
        try {
            if (!TextUtils.isEmpty(configStr)) {
                // Expects "key:value" pairs joined by "-"; e.g. "rank_635:1-x:0" stores rank_635 →
                // 1 and x → 0. A pair that fails to split or parse throws, which ends parsing
                // while keeping the pairs already stored.
                String[] modules = configStr.split("-");
                int length = modules.length;
                for (int i = 0; i < length; i++) {
                    String tmp = modules[i];
                    String[] items = tmp.split(":");
                    rankCache.put(items[0], Integer.valueOf(items[1]));
                }
            }

        } catch (Exception e) {
        }
    }

    public static boolean isControlGroup() {
        // True for group 0, which every exception path of getRank also returns.
        return getRank() == 0 ? true : false;
    }
}
