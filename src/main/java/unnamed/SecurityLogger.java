/*
 * Static logging entry points for debug, info, warn and error, plus a logVerbose with an empty
 * body. format prepends a fixed prefix to a string. The message and throwable parameters are never
 * read.
 */
package unnamed;

public class SecurityLogger {
    public static String format(String info) {
        return "SecurityComp10105306: " + info;
    }

    public static void logVerbose(String tag, String msg) {
    }

    // Only the tag is formatted; nothing is written out.
    public static void debug(String tag, String msg) {
        format(tag);
    }

    public static void info(String tag, String msg) {
        format(tag);
    }

    public static void warn(String tag, String msg) {
        format(tag);
    }

    public static void error(String tag, String msg, Throwable tr) {
        format(tag);
    }
}
