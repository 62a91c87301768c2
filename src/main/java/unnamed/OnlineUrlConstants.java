/*
 * Builds both online paths from the root data directory; both point at the same "Online/" folder.
 */
package unnamed;

public class OnlineUrlConstants {
    public static String onlineUrl;
    public static String onlineCacheUrl;

    static {
        onlineUrl = DbConstants.rootDataDir + "Online/";
        onlineCacheUrl = DbConstants.rootDataDir + "Online/";
    }
}
