/*
 * Fetches the download address of one book and sorts the server's reply into success, need-to-buy
 * or failure. start builds a JSON protocol task for the book id and hands it to
 * ReaderTaskExecutor. The reply is parsed straight into the shared DownloadUrlResult, and deliver
 * then posts the outcome to the callback on the main thread.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;

import org.json.JSONObject;

/**
 * Asks the reader's server where the whole book can be downloaded (DOWNLOAD_URL bid=): answer
 * {"code":0,"status","price","url","limitType","limitEndTime"}; code 0 with an address → success,
 * status 3 (to be bought) → need buy, anything else failed. Told on the main thread.
 */
public class DownloadUrlTask {
    public final Context context;
    public final DownloadUrlResult result;
    /**
     * This is read only when an outcome is delivered, so it can be set after start as long as the
     * reply has not arrived yet; if it is null, the outcome is dropped.
     */
    public DownloadUrlCallback callback;

    public DownloadUrlTask(Context context, DownloadUrlResult result) {
        this.context = context;
        this.result = result;
    }

    public void setCallback(DownloadUrlCallback callback) {
        this.callback = callback;
    }

    public void start() {
        final Handler main = new Handler(Looper.getMainLooper());
        ReaderProtocolJSONTask task = new ReaderProtocolJSONTask(new ProtocolTaskListener() {
            @Override
            public void onConnectionRecieveData(ReaderProtocolTask t, String data, long size) {
                // The codes are 0 for success, 1 for need-buy and 2 for failure, and deliver maps
                // them to the three callback methods.
                int kind;
                try {
                    JSONObject o = new JSONObject(data);
                    // The fields are filled before code is checked, so a failed reply still
                    // carries whatever values the server sent.
                    result.status = o.optInt("status");
                    result.price = o.optInt("price");
                    result.downloadUrl = o.optString("url", null);
                    result.limitType = o.optInt("limitType");
                    result.limitEndTime = o.optLong("limitEndTime");
                    // A reply with no code reads as -1 and counts as a failure.
                    if (o.optInt("code", -1) != 0) {
                        kind = 2;
                    } else if (result.status == 3) {
                        kind = 1;
                    } else {
                        kind = result.downloadUrl != null ? 0 : 2;
                    }
                } catch (Exception e) {
                    // Malformed JSON fails here, and result may be left partly filled.
                    kind = 2;
                }
                deliver(main, kind);
            }

            @Override
            public void onConnectionError(ReaderProtocolTask t, Exception e) {
                deliver(main, 2);
            }
        });
        task.mUrl = UrlConfig.DOWNLOAD_URL + "bid=" + result.getBookId();
        ReaderTaskExecutor.getInstance().execute(task);
    }

    public void deliver(Handler main, final int kind) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (kind == 0) {
                    callback.getDownloadUrlSuccess(result);
                } else if (kind == 1) {
                    callback.getDownloadUrlNeedBuy(result);
                } else {
                    callback.getDownloadUrlFailed(result);
                }
            }
        });
    }
}
