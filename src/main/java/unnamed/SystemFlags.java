package unnamed;

/**
 * Switches of the system the app runs on.
 */
public class SystemFlags {
    public static boolean screenAdaptationDisabled;

    public static boolean isScreenAdaptationDisabled() {
        return screenAdaptationDisabled;
    }
}
