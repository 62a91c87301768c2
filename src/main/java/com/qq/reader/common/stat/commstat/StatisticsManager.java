package com.qq.reader.common.stat.commstat;

import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;
import com.qq.reader.component.logger.Logger;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import unnamed.ReaderApplication;
import unnamed.ReaderTaskExecutor;
import unnamed.UrlConfig;

/**
 * The reader's statistics records. One record is filled in (book id, origin, source type, event
 * type, priority, key/values) and commit() hands it to RDM and to the reader's server and starts the
 * next one; the event calls report one named event with its values at once.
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

    /** Sends the record filled in so far to the reader's server (UrlConfig.STAT_URL) and starts an empty one. */
    public synchronized void commit() {
        final Map<String, String> record = params;
        params = new HashMap<String, String>();
        String event = record.containsKey("event") ? record.get("event") : "stat_record";
        RDM.stat(event, record, ReaderApplication.getContext());
        ReaderProtocolJSONTask upload = new ReaderProtocolJSONTask() {
            @Override
            public String getRequestContent() {
                return new JSONObject(record).toString();
            }

            @Override
            public String getRequestMethod() {
                return "POST";
            }

            @Override
            public String getContentType() {
                return "application/json";
            }
        };
        upload.mUrl = UrlConfig.STAT_URL;
        ReaderTaskExecutor.getInstance().execute(upload);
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

    /** Starts a new page: the record no longer names the page it was filled on. */
    public synchronized void resetPage() {
        params.remove("page");
    }

    /** The page the following records are filled on. */
    public synchronized void enterPage(String pageName) {
        params.put("page", pageName);
    }
}
