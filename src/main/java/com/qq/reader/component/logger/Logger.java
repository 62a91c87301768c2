package com.qq.reader.component.logger;

import android.util.Log;

import unnamed.LoggerConfig;

/**
 * The reader's log. Lines go to the platform log; the boolean of the three-argument forms asks
 * for the line to be kept in the log file as well, which is the platform log here too.
 */
public class Logger {

    public static LoggerConfig config;

    public interface InitListener {
        void onSuccess();

        void onFailure(Throwable th);
    }

    public static void init(LoggerConfig loggerConfig, InitListener listener) {
        config = loggerConfig;
        if (listener != null) {
            listener.onSuccess();
        }
    }

    public static void flush(boolean sync) {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg, boolean keep) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i("Reader", String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg, boolean keep) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg, boolean keep) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, boolean keep) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable error) {
        Log.e(tag, String.valueOf(msg), error);
    }

    /**
     * One log line for a step of an operation: "[method] tag: detail".
     */
    public static String formatLogMsg(String method, String tag, String detail) {
        return "[" + method + "] " + tag + ": " + detail;
    }

    /**
     * The calling thread's stack, one frame a line.
     */
    public static String getStackTrace() {
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement e : Thread.currentThread().getStackTrace()) {
            sb.append("\n\tat ").append(e);
        }
        return sb.toString();
    }
}
