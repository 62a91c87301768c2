/*
 * Requests a WeChat TTS auth code from the server, stores it in Config.TtsAuthConfig and reports
 * it through OnQueryCompleteCallback together with FeatureFlags.isModeTwo(). The constructor picks
 * the reporting path: if the stored code was updated under half an hour ago, the callback fires at
 * once with it and the listener never calls it. Otherwise the listener reports after the response,
 * passing an empty key on a connection error.
 */
package com.tencent.auth;

import android.os.Build;

import com.qq.reader.appconfig.Config;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.component.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FeatureFlags;
import unnamed.UrlConfig;
import unnamed.ProtocolTaskListener;

/**
 * 获取微信听书token
 *
 */
public class QueryWxTtsTokenTask extends ReaderProtocolJSONTask {

    private static final String TAG = QueryWxTtsTokenTask.class.getSimpleName();

    private static final int WX_TTS_SDK_VERSION = 123;

    private OnQueryCompleteCallback mQueryCompleteCallBack;

    public QueryWxTtsTokenTask(OnQueryCompleteCallback callback) {
        mQueryCompleteCallBack = callback;
        final boolean needCallBack; //如果很短时间内已经取过@APP key直接回调
        long lastUpdateTime = Config.TtsAuthConfig.getWxTtsAuthUpdateTime();
        // 1000 * 60 * 30 is 1,800,000 ms; e.g. an update 10 minutes ago gives 600,000, so the
        // stored code is reported now.
        if (System.currentTimeMillis() - lastUpdateTime < 1000 * 60 * 30) {//小于半个小时直接回调使用原来的app key
            needCallBack = false;
            // This runs synchronously inside the constructor, before the URL and listener are even
            // set.
            onComplete();
        } else {
            needCallBack = true;
        }
        mUrl = UrlConfig.BASE_URL
                + "common/weixin/ttsAuthCode?clientVersion=" + WX_TTS_SDK_VERSION
                + "&deviceType=" + Build.BRAND;

        mListener = new ProtocolTaskListener() {
            @Override
            public void onConnectionError(ReaderProtocolTask task, Exception e) {

                // An empty key marks failure here; the stored code is left unchanged.
                if (needCallBack && mQueryCompleteCallBack != null) {
                    mQueryCompleteCallBack.onQueryKey("", FeatureFlags.isModeTwo());
                }
                Logger.d(TAG, "onConnectionError:" + e.toString(), true);
                e.printStackTrace();
            }

            @Override
            public void onConnectionRecieveData(ReaderProtocolTask task, String str, long len) {
                try {
                    JSONObject jo = new JSONObject(str);
                    // A response without "data" stores an empty string, overwriting the previous
                    // code.
                    JSONObject data = jo.optJSONObject("data");
                    final String authCode;
                    if (data != null) {
                        authCode = data.optString("authCode");
                    } else {
                        authCode = "";
                    }
                    Config.TtsAuthConfig.setWxTtsAuthCode(authCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Being in finally, the callback fires even after a JSON error, reporting
                    // whatever code is currently stored.
                    if (needCallBack) {
                        onComplete();
                    }
                }
            }
        };

        setPriority(3);
        setFailedType(0);
    }

    /**
     * Reports the stored code rather than a parsed value, so both paths go through Config.
     */
    private void onComplete() {
        if (mQueryCompleteCallBack != null) {
            mQueryCompleteCallBack.onQueryKey(Config.TtsAuthConfig.getWxTtsAuthCode(), FeatureFlags.isModeTwo());
        }
    }

    public interface OnQueryCompleteCallback {
        void onQueryKey(String key, boolean modeTwo);
    }
}
