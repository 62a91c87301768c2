package unnamed;

/**
 * The product variants the reading kernel is built into; the four listed ones set their lines
 * tighter (LineBreaker.compactLayout). This app is none of them.
 */
public class BuildFlavor {
    public static boolean isPrimary() {
        return false;
    }

    public static boolean isSecondary() {
        return false;
    }

    public static boolean isTertiary() {
        return false;
    }

    public static boolean isQuaternary() {
        return false;
    }
}
