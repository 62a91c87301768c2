/*
 * A logging contract with tagged levels from verbose to error, two of which also take a Throwable,
 * plus setup calls to init the logger and to enable console or file output with a path.
 */
package unnamed;

import android.content.Context;

public interface LogPrinter {
    void enableConsoleLogging(Context context, String path);

    void enableFileLogging(Context context, String path);

    /**
     * The level methods return an int whose meaning is left to the implementation.
     */
    int error(String tag, String msg);

    int errorWithThrowable(String tag, String msg, Throwable tr);

    int info(String tag, String msg);

    void init(Context context, String appName);

    int debug(String tag, String msg);

    int verbose(String tag, String msg);

    int warn(String tag, String msg);

    int warnWithThrowable(String tag, String msg, Throwable tr);

    String stackTraceToString(Throwable tr);
}
