/*
 * Turns OkHttp's background callbacks into three main-thread callbacks: onFailure and onResponse
 * wrap each outcome in a Message on a main-looper Handler, which passes it to dispatchMessage to
 * call onError, onHttpError or onSuccess. Subclasses implement only those three.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class HttpCallback implements Callback {

    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            HttpCallback.this.dispatchMessage(msg);
        }

    };

    /**
     * arg1 carries the HTTP status and obj the body text or the exception; arg2 is set but never
     * read here, and an unknown what is ignored.
     */
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            case MSG_ERROR:
                onError((Exception) msg.obj);
                break;
            case MSG_HTTP_ERROR:
                onHttpError(msg.arg1, (String) msg.obj);
                break;
            case MSG_SUCCESS:
                onSuccess(msg.arg1, (String) msg.obj);
                break;
        }
    }


    @Override
    public final void onFailure(Call call, IOException e) {
        handler.obtainMessage(MSG_ERROR, e).sendToTarget();
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        try {
            if (response.isSuccessful()) {
                // The body is read in full on OkHttp's thread, since only the String is handed to
                // the main thread.
                String body = response.body().string();
                handler.obtainMessage(MSG_SUCCESS, response.code(), 1, body).sendToTarget();
            } else {
                // Non-2xx responses deliver the status code with the error body.
                String body = response.body().string();
                handler.obtainMessage(MSG_HTTP_ERROR, response.code(), 0, body).sendToTarget();
            }
        } catch (Exception e) {
            handler.obtainMessage(MSG_ERROR, e).sendToTarget();
        } finally {
            response.body().close();
        }
    }

    public abstract void onHttpError(int httpCode, String body);
    public abstract void onError(Exception e);
    public abstract void onSuccess(int httpCode, String body);

    protected static final int MSG_ERROR = 0;
    protected static final int MSG_HTTP_ERROR = 1;
    protected static final int MSG_SUCCESS = 2;
}
