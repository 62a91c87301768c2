/*
 * Both feature checks are hard-coded to false, so any branch gated on them stays off.
 */
package unnamed;

public class FeatureFlags2 {

    public static boolean isFeatureTwo() {
        return false;
    }

    public static boolean isFeatureOne() {
        return false;
    }
}
