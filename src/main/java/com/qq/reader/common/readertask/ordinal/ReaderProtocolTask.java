package com.qq.reader.common.readertask.ordinal;

import android.content.Context;

import com.qq.reader.common.utils.Utility;
import com.qq.reader.component.logger.Logger;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import unnamed.NetworkRequest;
import unnamed.ReaderApplication;

/**
 * A request to the reader's server: mUrl with the headers of mHeaders, sent as GET, or with the
 * body getRequestContent() when getRequestMethod() is POST. The answer goes to the registered
 * ReaderTaskCallback: onFinish with the body stream and the time taken, or onError.
 */
public class ReaderProtocolTask extends ReaderNetListenerTask {

    private static final long serialVersionUID = 1L;
    public static final String TASKNAME = "ReaderProtocolTask";

    public transient Context mContext = ReaderApplication.getContext();
    public HashMap<String, String> mHeaders = new HashMap<String, String>();
    public String mRequest;
    public long mTaskExecTime;
    public long mStartTime;

    public ReaderProtocolTask() {
    }

    public ReaderProtocolTask(unnamed.ReaderTaskCallback listener) {
        super(listener);
    }

    public String getRequest() {
        return mRequest;
    }

    public String getRequestContent() {
        return mRequest;
    }

    public String getRequestMethod() {
        return mRequest != null ? "POST" : "GET";
    }

    public String getContentType() {
        return "application/json; charset=UTF-8";
    }

    public HashMap<String, String> getBasicHeader() {
        return mHeaders;
    }

    /**
     * Called with mHeaders just before each request; subclasses put their headers in.
     */
    public void refreshHeader(HashMap<String, String> headers) {
        HashMap<String, String> basic = getBasicHeader();
        if (basic != headers && basic != null) {
            headers.putAll(basic);
        }
    }

    public void addHeader(String key, String value) {
        mHeaders.put(key, value);
    }

    /**
     * Whether a missing network fails the task at once, without trying.
     */
    public boolean interuptNoConn() {
        return true;
    }

    public long getTaskExecTime() {
        return mTaskExecTime;
    }

    public Context getContext() {
        return mContext;
    }

    public void bindMethod(Request.Builder builder) {
        if ("POST".equalsIgnoreCase(getRequestMethod())) {
            String content = getRequestContent();
            builder.post(RequestBody.create(MediaType.parse(getContentType()), content == null ? "" : content));
        } else {
            builder.get();
        }
    }

    @Override
    public void run() {
        super.run();
        mStartTime = System.currentTimeMillis();
        try {
            if (interuptNoConn() && !Utility.isNetworkAvailable(mContext)) {
                onError(new IOException("net is unAvaiable!"));
                return;
            }
            refreshHeader(mHeaders);
            Request.Builder builder = new Request.Builder().url(getUrl()).headers(Headers.of(mHeaders));
            bindMethod(builder);
            onFinish(NetworkRequest.execute(builder.build()));
        } catch (Exception e) {
            onError(e);
        }
    }

    /**
     * A non-2xx answer is an error; otherwise the body goes to the listener.
     */
    public void onFinish(Response response) throws IOException {
        mTaskExecTime = System.currentTimeMillis() - mStartTime;
        try {
            if (!response.isSuccessful()) {
                onError(new IOException("HTTP " + response.code() + " " + getUrl()));
                return;
            }
            if (mListener != null) {
                mListener.onFinish(this, response.body().byteStream(), mTaskExecTime);
            }
        } finally {
            response.close();
        }
    }

    public void onError(Exception e) {
        mTaskExecTime = System.currentTimeMillis() - mStartTime;
        Logger.e(TASKNAME, getUrl() + " " + e);
        if (mListener != null) {
            mListener.onError(this, e);
        }
    }

    @Override
    public String getTaskName() {
        return TASKNAME;
    }
}
