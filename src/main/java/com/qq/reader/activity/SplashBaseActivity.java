/*
 * Base for splash screens. onCreate records the start time, logs a stat on home-key presses, turns
 * off swipe-back and transitions, and starts two background tasks: one logs a splash ad fetch and
 * one copies the current user agent into system config. onDestroy reports how long the screen
 * lived, in milliseconds and in whole seconds. The handler helpers remove any pending copy of
 * message 212 or 200 before posting it, and the back key is swallowed so it cannot close the
 * splash.
 */
package com.qq.reader.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.qq.reader.appconfig.Config;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.readertask.ordinal.ReaderShortTask;

import java.util.HashMap;
import java.util.Map;

import unnamed.ReaderApplication;
import unnamed.CardEventListener;
import unnamed.StorageUtil;
import unnamed.ReaderTaskExecutor;
import unnamed.HomeKeyWatcher;

public class SplashBaseActivity extends ReaderBaseActivity implements
        CardEventListener {

    /**
     * Ad type codes; the value 1004 is not assigned.
     */
    public final static int TYPE_SPLASH_ADV_IMAGE = 1000;

    public final static int TYPE_SPLASH_ADV_VIDEO = 1001;

    public final static int TYPE_SPLASH_ADV_HTML = 1002;

    public final static int TYPE_SPLASH_ADV_GDT = 1003;

    public final static int TYPE_SPLASH_ADV_API = 1005;

    public boolean isReady = false;

    public HomeKeyWatcher homeKeyWatcher;

    /**
     * Set in onCreate and read in onDestroy for the lifetime stat.
     */
    public long startTime = 0;

    @Override
    public void doFunction(Bundle bundle) {

    }

    @Override
    public boolean isNeedImmerseMode() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTime = System.currentTimeMillis();
        homeKeyWatcher = new HomeKeyWatcher(this);
        homeKeyWatcher
                .setOnHomePressedListener(new HomeKeyWatcher.OnHomePressedListener() {
                    @Override
                    public void onHomePressed() {
                        RDM.stat("splash_click_home", true, null,
                                ReaderApplication.getApp());
                    }

                    @Override
                    public void onHomeLongPressed() {
                        RDM.stat("splash_click_home", true,
                                null, ReaderApplication.getApp());
                    }
                });
        setSwipeBackEnable(false);
        disableUseAnimation();
        disableUseHomeSplash();
        fetchSplashAd();
        syncUserAgent();
    }

    /**
     * Truncates toward zero, e.g. 2999 ms gives 2.
     */
    public final int toSeconds(long milliseconds) {
        long second = milliseconds / 1000;
        return (int) second;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (homeKeyWatcher != null) {
            homeKeyWatcher.startWatch();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Map<String, String> data = new HashMap<String, String>();
        long time = System.currentTimeMillis() - startTime;
        data.put("time", String.valueOf(time));
        data.put("level", String.valueOf(toSeconds(time)));
        RDM.stat("splash_time", data, ReaderApplication.getContext());
        // Stops the watcher that onResume started.
        if (homeKeyWatcher != null) {
            homeKeyWatcher.stopWatch();
        }
    }

    public final void fetchSplashAd() {
        ReaderTaskExecutor.getInstance().execute(
                new ReaderShortTask() {
                    @Override
                    public void run() {
                        super.run();
                        RDM.stat("AdvSplashFetch", null,
                                ReaderApplication.getContext());
                        // The expect-show stat is logged only while the config says the splash ad
                        // has not been shown; the fetch record is updated either way.
                        if (!Config.UserConfig.isSplashAdvShown(ReaderApplication.getContext())) {
                            RDM.stat("AdvSplashExpectShow",
                                    null, ReaderApplication.getContext());
                        }
                        Config.UserConfig.updateSplashAdvFetch(ReaderApplication.getContext());
                    }
                });

    }

    public final void syncUserAgent() {
        // Read on the calling thread. The task writes it to config only when it is non-empty and
        // differs from the stored value, which avoids a redundant write.
        final String userAgent = StorageUtil.getUserAgent();
        ReaderShortTask task = new ReaderShortTask() {
            @Override
            public void run() {
                super.run();
                String ua = Config.SysConfig.getUserAgent();
                if (!TextUtils.isEmpty(userAgent)) {
                    if (!userAgent.equals(ua)) {
                        Config.SysConfig.setUserAgent(userAgent);
                    }
                }
            }
        };
        ReaderTaskExecutor.getInstance().execute(task);
    }

    @Override
    public boolean handleMessageImp(Message msg) {
        switch (msg.what) {
            // Message 214 is consumed by posting message 200; every other message goes to the base
            // handler.
            case 214:
                sendDismissMsg();
                return true;
            default:
                return super.handleMessageImp(msg);
        }
    }

    public void startCountDown() {
        // Removing first leaves a single pending message 212 instead of a queue of repeats.
        removeCountDown();
        mHandler.sendEmptyMessage(212);
    }

    public void removeCountDown() {
        if (mHandler.hasMessages(212)) {
            mHandler.removeMessages(212);
        }
    }

    public void sendDismissMsg() {
        // Same pattern as startCountDown, for message 200.
        removeDismissMsg();
        mHandler.sendEmptyMessage(200);
    }

    public void removeDismissMsg() {
        if (mHandler.hasMessages(200)) {
            mHandler.removeMessages(200);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key returns true, so it does nothing. Other keys return false without
            // calling super, so they are reported as unhandled.
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return false;
    }

    @Override
    public Activity getFromActivity() {
        // The splash itself is reported as the source activity.
        return this;
    }
}
