/*
 * Holds a global logging switch; debug, info and warn only copy it into a local, so they produce
 * no output whatever setEnabled sets.
 */
package unnamed;

/**
 * 日志输出
 */
public final class QLog {
    public static boolean enabled = true;

    /**
     * 不输出任何内容
     */
    public static void debug(String tag, String msg) {
        boolean enabled = QLog.enabled;
    }

    /**
     * 不输出任何内容
     */
    public static void info(String tag, String msg) {
        boolean enabled = QLog.enabled;
    }

    /**
     * 不输出任何内容
     */
    public static void warn(String tag, String msg) {
        boolean enabled = QLog.enabled;
    }

    public static void setEnabled(boolean enabled) {
        QLog.enabled = enabled;
    }
}
