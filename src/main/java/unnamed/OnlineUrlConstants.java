package unnamed;

public class OnlineUrlConstants {
    public static String onlineUrl;
    public static String onlineCacheUrl;

    static {
        String onlineDir = DbConstants.rootDataDir + "Online/";
        String onlineCacheDir = DbConstants.rootDataDir + "Online/";
    }
}
