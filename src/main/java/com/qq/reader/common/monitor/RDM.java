/*
 * Static entry points for reporting user-action events; every stat and onUserAction overload
 * narrows to the eight-argument onUserAction, which writes one info line to Logger under the tag
 * "RDM". The setters only store the event filter, thread provider and log output path in static
 * fields, shared by every caller of the class.
 */
package com.qq.reader.common.monitor;

import android.content.Context;

import com.qq.reader.common.stat.RDMThreadProvider;
import com.qq.reader.component.logger.Logger;

import java.util.Map;

import unnamed.RdmEventFilter;

/**
 * The reader's event statistics. The statistics service itself is not part of the app, so the
 * events are written to the reader's log.
 */
public class RDM {
    public static final String TAG = "RDM";
    public static RdmEventFilter eventFilter;
    public static RDMThreadProvider threadProvider;
    public static String logOutputPath;

    public static void setEventFilter(RdmEventFilter filter) {
        eventFilter = filter;
    }

    public static void setIRDMThreadProvider(RDMThreadProvider provider) {
        threadProvider = provider;
    }

    public static void setLogOutputPath(String path) {
        logOutputPath = path;
    }

    /**
     * Without a success flag the event counts as successful, with cost and size both 0.
     */
    public static void stat(String event, Map<String, String> params, Context context) {
        onUserAction(event, true, 0L, 0L, params, context);
    }

    public static void stat(String event, boolean success, Map<String, String> params, Context context) {
        onUserAction(event, success, 0L, 0L, params, context);
    }

    public static void onUserAction(String event, boolean success, long cost, long size,
                                    Map<String, String> params, Context context) {
        onUserAction(event, success, cost, size, params, false, false, context);
    }

    /**
     * Only the event, success, cost, size and params appear in the logged line; the real-time,
     * immediate and context arguments do not change it.
     */
    public static void onUserAction(String event, boolean success, long cost, long size,
                                    Map<String, String> params, boolean realTime, boolean immediately,
                                    Context context) {
        // Example: event "open", success true, cost 0, size 0 and a map printing as {a=1} log
        // "open success=true cost=0 size=0 {a=1}"; null params leave the map part off.
        Logger.i(TAG, event + " success=" + success + " cost=" + cost + " size=" + size
                + (params != null ? " " + params : ""));
    }
}
