package unnamed;

/** Which feed tabs youth mode keeps (YouthModeHelper): the boy, girl and publish channels. */
public class YouthModeTabChecker {
    public static boolean isTabAllowed(String tabId) {
        return "100002".equals(tabId) || "100003".equals(tabId) || "100004".equals(tabId);
    }
}
