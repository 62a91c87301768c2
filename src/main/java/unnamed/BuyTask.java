/*
 * Sends a buy request to the address from buildUrl, then passes the outcome to the PayCallback on
 * the main thread. start builds the request and queues it on ReaderTaskExecutor. Either network
 * callback turns its outcome into a PayResult, and deliver posts that to the main looper, where
 * code 0 means success. Subclasses change the address by overriding buildUrl and change the result
 * kind by setting resultType.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;

import org.json.JSONObject;

/**
 * Buys the whole book bookId from the reader's server (BUY_BOOK_URL bid=&amp;chapterType=); the
 * answer {"code":0,...} is told to the PayCallback on the main thread: code 0 bought, else failed.
 */
public class BuyTask {
    public final Context context;
    public final String bookId;
    public int chapterType;
    public PayCallback callback;
    /**
     * This value is stamped on every PayResult this task makes; subclasses overwrite it in their
     * constructor.
     */
    public int resultType = 2;

    public BuyTask(Context context, String bookId) {
        this.context = context;
        this.bookId = bookId;
    }

    public void setChapterType(int chapterType) {
        this.chapterType = chapterType;
    }

    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }

    public String buildUrl() {
        return UrlConfig.BUY_BOOK_URL + "bid=" + bookId + "&chapterType=" + chapterType;
    }

    public void start() {
        // The handler is bound to the main looper, so callbacks reach the main thread whatever
        // thread calls start or runs the network task.
        final Handler main = new Handler(Looper.getMainLooper());
        ReaderProtocolJSONTask task = new ReaderProtocolJSONTask(new ProtocolTaskListener() {
            @Override
            public void onConnectionRecieveData(ReaderProtocolTask t, String data, long size) {
                int code;
                try {
                    // A missing "code" or unparseable data both give -1, so they are reported as
                    // failures, with the raw data still attached.
                    code = new JSONObject(data).optInt("code", -1);
                } catch (Exception e) {
                    code = -1;
                }
                deliver(main, new PayResult(code, data, resultType));
            }

            @Override
            public void onConnectionError(ReaderProtocolTask t, Exception e) {
                // A connection error is reported as code -1 with no data.
                deliver(main, new PayResult(-1, null, resultType));
            }
        });
        // The address is read from buildUrl at start time, so any setters such as setChapterType
        // must be called before start.
        task.mUrl = buildUrl();
        ReaderTaskExecutor.getInstance().execute(task);
    }

    public void deliver(Handler main, final PayResult result) {
        main.post(new Runnable() {
            @Override
            public void run() {
                // The callback is read when the posted runnable runs, not when start is called. A
                // callback set or cleared in between is therefore the one used, and null drops the
                // result.
                if (callback == null) {
                    return;
                }
                if (result.getCode() == 0) {
                    callback.onPaySuccess(result);
                } else {
                    callback.onPayFailed(result);
                }
            }
        });
    }
}
