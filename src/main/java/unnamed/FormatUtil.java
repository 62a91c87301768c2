package unnamed;

/** Texts the fans club shows for its numbers. */
public class FormatUtil {

    /** The name of the fans' activity level: "Lv.N", or "" for no level (0 or less). */
    public static String getLevelName(int level) {
        return level > 0 ? "Lv." + level : "";
    }
}
