/*
 * Holds static switches and a tag plus separator prefix; each logging method builds a
 * "tag-->message" string only when the global switch and its own switch are both on, and
 * setEnabled sets all three switches together.
 */
package unnamed;

/**
 * 此类用于调试输出.
 */
public class DebugLog2 {

    public static String tag = "MCS";

    public static boolean infoEnabled = true;

    public static boolean debugEnabled = true;

    public static String separator = "-->";

    public static boolean enabled = true;

    /**
     * 信息
     * 
     * @param msg
     *            消息
     */
    public static void info(String msg) {
        // With the defaults, info("open") builds "MCS-->open".
        if (infoEnabled && enabled) {
            StringBuilder sb = new StringBuilder(32);
            sb.append(tag).append(separator).append(msg);
        }
    }

    /**
     * 调试
     * 
     * @param msg
     *            消息
     */
    public static void debug(String msg) {
        if (debugEnabled && enabled) {
            StringBuilder sb = new StringBuilder(32);
            sb.append(tag).append(separator).append(msg);
        }
    }

    /**
     * The tag parameter shadows the static field, so the caller's tag replaces "MCS" in the built
     * string.
     */
    public static void debugWithTag(String tag, String msg) {
        if (debugEnabled && enabled) {
            StringBuilder sb = new StringBuilder(32);
            sb.append(tag).append(separator).append(msg);
        }
    }

    /**
     * 设置是否输出日志
     * @param enabledLog 是否开启
     */
    public static void setEnabled(boolean enabledLog) {
        // The info and debug switches follow the global one, so setEnabled(true) turns all three
        // back on.
        enabled = enabledLog;
        int val = enabled ? 1 : 0;
        infoEnabled = val != 0;
        debugEnabled = val != 0;
    }
}
