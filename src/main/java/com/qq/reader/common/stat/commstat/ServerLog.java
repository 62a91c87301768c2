package com.qq.reader.common.stat.commstat;

import com.qq.reader.common.monitor.RDM;

import java.util.HashMap;
import java.util.Map;

import unnamed.ReaderApplication;

/**
 * The reader's server-side usage log: counts of (event, value) pairs, and how often the reader was
 * left. ServerLogUpLoader sends the counts.
 */
public class ServerLog {
    public static int readerExitCount;
    public static boolean readerExited;
    public static final Map<String, Integer> counts = new HashMap<String, Integer>();

    public static synchronized void record(int event, int value) {
        String key = event + "_" + value;
        Integer n = counts.get(key);
        counts.put(key, n == null ? 1 : n + 1);
    }

    public static void log(int event, int value) {
        record(event, value);
    }

    public static void report(int event, int value) {
        record(event, value);
    }

    /** An online book's chapter was read. */
    public static void reportOnlineRead(String bookId, int chapterId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("bid", bookId);
        params.put("cid", String.valueOf(chapterId));
        RDM.stat("online_read", params, ReaderApplication.getContext());
    }

    /** A book was opened from a shelf list at position (from 0). */
    public static void logBookPosition(int position) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("position", String.valueOf(position));
        RDM.stat("shelf_book_position", params, ReaderApplication.getContext());
    }

    /** The counts so far, cleared. */
    public static synchronized Map<String, Integer> takeCounts() {
        Map<String, Integer> out = new HashMap<String, Integer>(counts);
        counts.clear();
        return out;
    }
}
