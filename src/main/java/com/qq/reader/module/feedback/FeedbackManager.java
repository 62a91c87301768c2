/*
 * Static entry points for sending user feedback: postFeedbackRequest appends an optional log URL
 * to a query string, sends it to the feedback endpoint as a JSON protocol task and reports the
 * outcome through FeedbackCallback. uploadFilesAsync moves uploadFiles onto the shared task
 * executor. submitFeedback chooses between that path and a direct post without a log URL.
 * FeedbackKeys gathers distinct, non-empty keys, such as date strings for the last three days.
 */
package com.qq.reader.module.feedback;

import android.text.TextUtils;

import com.qq.reader.R;
import com.qq.reader.common.readertask.ordinal.ReaderNetTask;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.common.readertask.ordinal.ReaderShortTask;
import com.qq.reader.component.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.json.JSONObject;

import unnamed.ReaderApplication;
import unnamed.ReaderTaskExecutor;
import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class FeedbackManager {
    public static void uploadFiles(FeedbackKeys keys, final FileUploadListener listener) {
        doUpload(keys, listener);
    }

    public static void submitFeedback(FeedbackKeys keys, String url, boolean uploadFile, final FeedbackCallback callback) {
        if (uploadFile) {
            uploadFilesAsync(keys, new FileUploadListener() {
            });
        } else {
            postFeedbackRequest(url, null, callback);
        }
    }

    /**
     * url is a query fragment, not a full address; FEEDBACK_SUBMIT_URL is put in front of it at
     * the end.
     */
    public static void postFeedbackRequest(String url, String logUrl, final FeedbackCallback callback) {
        if (!TextUtils.isEmpty(logUrl)) {
            url = url + "&cosUrl=" + logUrl;
        }

        // Normalises the join; for example, "?&a=1" with logUrl "x" becomes "?&a=1&cosUrl=x", then
        // "&a=1&cosUrl=x", then "a=1&cosUrl=x" once the leading "&" is cut.
        url = url.replace("?&", "&");
        if (url.startsWith("&")) {
            url = url.substring(1);
        }

        ReaderNetTask task = new ReaderProtocolJSONTask(new ProtocolTaskListener() {
            @Override
            public void onConnectionError(ReaderProtocolTask task, Exception ex) {
                // A network failure reports the app's generic not-available string rather than a
                // server message.
                if (callback != null) {
                    callback.onFailure(ReaderApplication.getApp().getResources().getString(R.string.not_available));
                }
            }

            @Override
            public void onConnectionRecieveData(ReaderProtocolTask task, String data, long fileSize) {
                try {
                    JSONObject jObj = new JSONObject(data);
                    // A reply without "code" counts as -1, so only an explicit 0 is success.
                    int code = jObj.optInt("code", -1);
                    String message = jObj.optString("msg");
                    if (code == 0) {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailure("提交失败： " + message + "，code : " + code);
                        }
                    }
                } catch (Exception e) {
                    // The reply could not be parsed as JSON, so the callback gets a fixed message.
                    Logger.w("FeedbackManager", e.getMessage());
                    if (callback != null) {
                        callback.onFailure("提交失败：JSON 解析失败");
                    }
                }
            }
        });

        task.setUrl(UrlConfig.FEEDBACK_SUBMIT_URL + url);
        ReaderTaskExecutor.getInstance().execute(task);
    }

    public static void uploadFilesAsync(final FeedbackKeys keys, final FileUploadListener listener) {
        ReaderShortTask task = new ReaderShortTask() {
            @Override
            public void run() {
                // uploadFiles therefore runs on an executor thread rather than on the caller's
                // thread.
                super.run();
                uploadFiles(keys, listener);
            }
        };
        ReaderTaskExecutor.getInstance().execute(task);
    }

    public static void doUpload(final FeedbackKeys keys, final FileUploadListener listener) {

    }

    public interface FeedbackCallback {
        void onSuccess();

        void onFailure(String error);
    }

    public interface FileUploadListener {

    }

    public static class FeedbackKeys {
        /**
         * A set, so adding the same key twice keeps one copy.
         */
        public Set<String> keys = new HashSet<>();

        public static FeedbackKeys ofKey(String key) {
            FeedbackKeys keys = new FeedbackKeys();
            keys.addKey(key);
            return keys;
        }

        public static FeedbackKeys recentDays() {
            FeedbackKeys keys = new FeedbackKeys();

            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis());
            // The locale only affects formatting symbols; the day is taken in the device's default
            // time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
            // 最近3天
            for (int i = 0; i < 3; i ++) {
                // Steps back whole 24-hour spans from now: i = 0, 1 and 2 give today, yesterday
                // and the day before, each as a yyyyMMdd string.
                String dayStr = sdf.format(new Date(cal.getTimeInMillis() - i * 86400000L));
                keys.addKey(dayStr);
            }

            return keys;
        }

        public void addKey(String key) {
            // Null or empty keys are dropped.
            if (!TextUtils.isEmpty(key)) {
                keys.add(key);
            }
        }
    }
}
