/*
 * A process-wide singleton sends each SyncRequest as a query on the cloud/progress URL through
 * ReaderTaskExecutor, and a JSON task listener turns the answer into a SyncResult. Callbacks
 * attached by request id live in a SparseArray and are removed on any answer or connection error,
 * so each one fires at most once. attachCallback and the listener both reach that map while
 * holding the manager's lock.
 */
package com.qq.reader.cservice.cloud;

import android.content.Context;
import android.util.SparseArray;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ProgressCallback;
import unnamed.ProtocolTaskListener;
import unnamed.ReaderTaskExecutor;
import unnamed.SyncRequest;
import unnamed.SyncResult;
import unnamed.UrlConfig;

/**
 * Sends reading-progress uploads to the cloud and hands each answer to the callback attached
 * under the request's id (attachCallback), or else to the one sent with the request. A failed or
 * unreadable answer reaches no callback.
 */
public class CloudActionManager {
    public static CloudActionManager instance;
    public final Context context;
    public final SparseArray<ProgressCallback> callbacks = new SparseArray<>();

    public CloudActionManager(Context context) {
        this.context = context;
    }

    public static synchronized CloudActionManager getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the singleton holds no Activity; the context
            // given on later calls is ignored.
            instance = new CloudActionManager(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void attachCallback(int requestId, ProgressCallback callback) {
        callbacks.put(requestId, callback);
    }

    /** handled is passed on to the callback with the answer. */
    public void sendAction(final SyncRequest request, final boolean handled, final ProgressCallback callback) {
        ReaderProtocolJSONTask task = new ReaderProtocolJSONTask(new ProtocolTaskListener() {
            @Override
            public void onConnectionError(ReaderProtocolTask readerProtocolTask, Exception exc) {
                synchronized (CloudActionManager.this) {
                    // The attached callback is discarded without being called, so a retry under
                    // the same id needs a new attachCallback.
                    callbacks.remove(request.getRequestId());
                }
            }

            @Override
            public void onConnectionRecieveData(ReaderProtocolTask readerProtocolTask, String data, long time) {
                ProgressCallback target;
                synchronized (CloudActionManager.this) {
                    // An attached callback wins over the one passed in. With neither, target is
                    // null and the parsed result is dropped. Lookup and removal share one lock so
                    // the callback cannot be taken twice.
                    target = callbacks.get(request.getRequestId(), callback);
                    callbacks.remove(request.getRequestId());
                }
                SyncResult result = new SyncResult();
                try {
                    JSONObject json = new JSONObject(data);
                    // Missing fields fall back: code and cloudState to -1, bid to the request's
                    // book id as text, the rest to 0. For example {"code":0} gives resultCode 0,
                    // cloudState -1 and offset 0.
                    result.resultCode = json.optInt("code", -1);
                    result.cloudState = json.optInt("cloudState", -1);
                    result.bookId = json.optString("bid", String.valueOf(request.getBookId()));
                    result.chapterId = json.optLong("chapterId");
                    result.offset = json.optInt("offset");
                    result.updateTime = json.optLong("updateTime");
                } catch (JSONException e) {
                    // Unparsable data returns here with no callback called, and the attached
                    // callback has already been removed above.
                    return;
                }
                if (target != null) {
                    target.onSyncResult(result, handled);
                }
            }
        });
        task.setUrl(UrlConfig.BASE_URL + "cloud/progress?" + request.toQuery());
        ReaderTaskExecutor.getInstance().execute(task);
    }
}
