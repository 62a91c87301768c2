package com.qq.reader.common.stat.commstat;

import com.qq.reader.common.monitor.RDM;
import com.qq.reader.component.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import unnamed.ReaderApplication;

/**
 * The reader's statistics records. One record is filled in (book id, origin, source type, event
 * type, priority, key/values) and commit() hands it to RDM and starts the next one; the event
 * calls report one named event with its values at once.
 */
public class StatisticsManager {
    public static final String TAG = "StatisticsManager";
    public static StatisticsManager instance;

    public Map<String, String> params = new HashMap<String, String>();

    public static synchronized StatisticsManager getInstance() {
        if (instance == null) {
            instance = new StatisticsManager();
        }
        return instance;
    }

    public synchronized void setBookId(String bookId) {
        params.put("bid", bookId);
    }

    public synchronized void setStatParams(String statParams) {
        params.put("stat_params", statParams);
    }

    public synchronized void setFromType(int fromType) {
        params.put("from", String.valueOf(fromType));
    }

    public synchronized void setOrigin(String origin) {
        params.put("origin", origin);
    }

    public synchronized void setPriority(int priority) {
        params.put("priority", String.valueOf(priority));
    }

    public synchronized void setEventType(int eventType) {
        params.put("event_type", String.valueOf(eventType));
    }

    public synchronized void putParams(Map<String, String> map) {
        if (map != null) {
            params.putAll(map);
        }
    }

    public synchronized void put(String key, String value) {
        params.put(key, value);
    }

    public synchronized void put(String key, long value) {
        params.put(key, String.valueOf(value));
    }

    public synchronized void put(String key, int value) {
        params.put(key, String.valueOf(value));
    }

    /** Sends the record filled in so far and starts an empty one. */
    public synchronized void commit() {
        Map<String, String> record = params;
        params = new HashMap<String, String>();
        String event = record.containsKey("event") ? record.get("event") : "stat_record";
        RDM.stat(event, record, ReaderApplication.getContext());
    }

    public void onEvent(String event, Map<String, String> values) {
        RDM.stat(event, values, ReaderApplication.getContext());
    }

    public void statEvent(String event, Map<String, String> values) {
        onEvent(event, values);
    }

    public void reportEvent(String event, Map<String, String> values) {
        onEvent(event, values);
    }

    public void commitEvent(String event, Map<String, String> values) {
        onEvent(event, values);
    }

    /** An event with its values, sent the ordinary way. */
    public void report(String event, Map<String, String> values) {
        reportEvent(event, values);
    }

    /** An event with its values, type and whether it is sent at once. */
    public void report(String event, Map<String, String> values, int type, boolean realTime) {
        Logger.i(TAG, "report " + event + " type " + type + " realTime " + realTime);
        RDM.onUserAction(event, true, 0L, 0L, values, realTime, false, ReaderApplication.getContext());
    }
}
