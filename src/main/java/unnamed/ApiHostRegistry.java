/*
 * Maps API host names to HostPair objects, each pairing a host with its V6 host. It also reads a
 * refresh mode and interval from the extended info of the first ad in a fixed ad list, and
 * rewrites OkHttp requests onto one host of a pair. The static block fills the map once at class
 * load from HostConfig. getConfig and containsConfig then look up by either host string, so a
 * request URL's host finds its pair whichever member it is. rewriteUrl takes that pair plus a flag
 * choosing which member to target.
 */
package unnamed;

import android.text.TextUtils;

import com.qq.reader.cservice.adv.AdvertisementHandle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

import org.json.JSONObject;

public class ApiHostRegistry {
    /**
     * Each HostPair is stored twice, under its host and under its V6 host, so both keys return the
     * same object. If two HostConfig values are equal, the later put replaces the earlier entry. A
     * null host becomes a null key, which HashMap accepts.
     */
    public static Map<String, HostPair> configs = new HashMap<>();

    static {
        initConfigs();
    }

    /**
     * Calling this again replaces the entries for the same keys with new HostPair objects rather
     * than adding more.
     */
    public static void initConfigs() {
        String selectHost = HostConfig.selectHost;
        String minerverHost = HostConfig.minervaHost;
        String detailHost = HostConfig.detailHost;
        String selectHost6 = HostConfig.select6Host;
        String minerverHost6 = HostConfig.minervaHost6;
        String detailHost6 = HostConfig.detailHost6;

        HostPair selectConfig = new HostPair();
        selectConfig.setHost(selectHost);
        selectConfig.setHostV6(selectHost6);
        configs.put(selectHost, selectConfig);
        configs.put(selectHost6, selectConfig);

        HostPair minervaConfig = new HostPair();
        minervaConfig.setHost(minerverHost);
        minervaConfig.setHostV6(minerverHost6);
        configs.put(minerverHost, minervaConfig);
        configs.put(minerverHost6, minervaConfig);

        HostPair bookDetailConfig = new HostPair();
        bookDetailConfig.setHost(detailHost);
        bookDetailConfig.setHostV6(detailHost6);
        configs.put(detailHost, bookDetailConfig);
        configs.put(detailHost6, bookDetailConfig);
    }

    /**
     * Returns a RefreshConfig left at its defaults unless the first ad's extended info parses as
     * JSON with a non-empty ipType. In that case mode and interval are set together, and any later
     * ads are ignored. memoryInterval is in minutes: 5 gives 5*60*1000 = 300000 ms, and a missing
     * key gives 0 ms. Values above 35791 exceed int range and wrap. Parse errors are printed and
     * the default config is returned.
     */
    public static RefreshConfig loadMemoryConfig() {
        RefreshConfig config = new RefreshConfig();
        List<AdItem> items = AdvertisementHandle.getInstance(
                ReaderApplication.getApp()).getAdvList("204241");
        if (items != null && items.size() > 0) {
            AdItem item = items.get(0);
            String memoryConfigJson = item.getExtInfo();
            if (!TextUtils.isEmpty(memoryConfigJson)) {
                try {
                    JSONObject jo = new JSONObject(memoryConfigJson);
                    String ipType = jo.optString("ipType");
                    int min = jo.optInt("memoryInterval");
                    int intervalMillis = min * 60 * 1000;
                    if (!TextUtils.isEmpty(ipType)) {
                        config.setMode(ipType);
                        config.setIntervalMillis(intervalMillis);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return config;
    }

    /**
     * Returns null for a host that is not registered.
     */
    public static HostPair getConfig(String host) {
        return configs.get(host);
    }

    public static boolean containsConfig(String host) {
        return configs.containsKey(host);
    }

    public static Request rewriteUrl(Request original, HostPair config, boolean is6) {
        HttpUrl url = original.url();
        String protocol = url.scheme();
        url.host();
        String path = url.encodedPath();
        String query = url.encodedQuery();
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(protocol).append("://");
        if (is6) {
            urlBuilder.append(config.getHostV6());
        } else {
            urlBuilder.append(config.getHost());
        }
        urlBuilder.append(path);
        // encodedQuery is null when there is no query and empty for a bare trailing ?. The ? is
        // added only when real query text exists.
        if (!TextUtils.isEmpty(query)) {
            urlBuilder.append("?").append(query);
        }
        String newUrl = urlBuilder.toString();
        // The builder throws IllegalArgumentException if the assembled string is not a valid HTTP
        // or HTTPS URL.
        return original.newBuilder().url(newUrl).build();
    }
}
